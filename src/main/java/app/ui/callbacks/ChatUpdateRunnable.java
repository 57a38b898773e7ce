/*
 * Kind 0 appends an empty Content through addMessage with true. Any other kind clears the session
 * flag and starts the session again, as SocketUiThreadListener does with kind 1.
 */
package app.ui.callbacks;

import base.wysa.model.Content;
import base.wysa.ui.BaseChatFragment;

public final class ChatUpdateRunnable implements Runnable {
    public final int kind;
    public final BaseChatFragment fragment;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                BaseChatFragment fragment = this.fragment;
                fragment.addMessage(new Content(), true);
                break;
            default:
                BaseChatFragment fragment2 = this.fragment;
                // Cleared first, so onSessionStart runs with the session marked inactive.
                fragment2.isSessionActive = false;
                fragment2.onSessionStart();
                break;
        }
    }

    public ChatUpdateRunnable(BaseChatFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
