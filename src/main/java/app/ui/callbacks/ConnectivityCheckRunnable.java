package app.ui.callbacks;

import android.app.Dialog;
import android.widget.Toast;

import app.network.BindingAdapters;

import base.wysa.ui.BaseChatFragment;

/**
 * Kind 0 animates the answer container in, scrolls to the latest message and calls
 * updateApplicationSafe(0). Any other kind reconnects only when a network is available.
 */
public final class ConnectivityCheckRunnable implements Runnable {
    public final int kind;
    public final BaseChatFragment fragment;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                this.fragment.animateViews(true, true, this.fragment.answerContainer);
                this.fragment.scrollToLatest(false);
                this.fragment.updateApplicationSafe(0);
                break;
            default:
                BaseChatFragment fragment = this.fragment;
                if (!BindingAdapters.isNetworkAvailable(fragment.hostActivity)) {
                    Toast.makeText(fragment.hostActivity, "Please check internet connectivity.", Toast.LENGTH_SHORT).show();
                    Dialog dialog = fragment.reconnectDialog;
                    if (dialog != null) {
                        // The dialog is dismissed, but fragment.reconnectDialog still refers to
                        // it.
                        dialog.dismiss();
                    }
                } else {
                    // Set before the socket connects again, so the pending payload is sent once it is up.
                    fragment.isHistoryLoaded = true;
                    fragment.connectSocket();
                }
                break;
        }
    }

    public ConnectivityCheckRunnable(BaseChatFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
