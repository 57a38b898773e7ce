package app.ui.callbacks;

import android.content.SharedPreferences;
import android.widget.Toast;

import base.wysa.ui.BaseChatFragment.ConnectionTimeoutTask;

import prefs.StringListStore;

/**
 * Runs one of two unrelated actions chosen by kind. Kind 0 needs a ConnectionTimeoutTask as target
 * and any other kind a StringListStore, or the cast throws.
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
            default:
                StringListStore store = (StringListStore) target;
                // Persist all items as one string, each followed by the separator
                synchronized (store.items) {
                    SharedPreferences.Editor editor = store.preferences.edit();
                    String key = store.key;
                    StringBuilder builder = new StringBuilder();
                    for (String item : store.items) {
                        builder.append(item);
                        builder.append(store.separator);
                    }
                    // Items ["a", "b"] with separator "," are stored as "a,b,". commit() writes
                    // synchronously, while still holding the lock on items.
                    editor.putString(key, builder.toString()).commit();
                }
                break;
        }
    }

    public DialogDismissRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
