package app.ui.callbacks;

import android.widget.Toast;

import base.wysa.ui.BaseChatFragment.ConnectionTimeoutTask;

/**
 * Kind 0 needs a ConnectionTimeoutTask as target. (The other kind, which wrote the string queue of
 * the messaging library's SharedPreferencesQueue, reached that library's internals and is cut.)
 */
public final class DialogDismissRunnable implements Runnable {
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ConnectionTimeoutTask task = (ConnectionTimeoutTask) target;
                task.fragment.onChatCleared();
                // The chat is always cleared. The dialog is dismissed, its field nulled and the
                // toast shown only when a reconnect dialog exists.
                if (task.fragment.reconnectDialog != null) {
                    task.fragment.reconnectDialog.dismiss();
                    task.fragment.reconnectDialog = null;
                    Toast.makeText(task.fragment.hostActivity, "Please try after sometime...", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public DialogDismissRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
