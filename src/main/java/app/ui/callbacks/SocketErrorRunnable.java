package app.ui.callbacks;

import base.wysa.ui.BaseChatFragment;

/**
 * Kind 0 handles a socket connect error: a reconnect dialog still showing is closed and the retry
 * dialog is offered (request 3221, whose result closes the chat or reconnects).
 */
public final class SocketErrorRunnable implements Runnable {
    public final int kind;
    public final BaseChatFragment fragment;

    public SocketErrorRunnable(BaseChatFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.reconnectDialog != null) {
            fragment.reconnectDialog.dismiss();
            fragment.reconnectDialog = null;
        }
        fragment.timeOut(null);
    }
}
