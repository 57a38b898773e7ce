package app;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.ChatAdapter;

import base.wysa.ui.BaseChatFragment;
import base.wysa.ui.media.ActivityTabMedia;

/**
 * Kind 0 needs a chat row ViewHolder, 2 a BaseChatFragment and 3 an ActivityTabMedia.
 */
public final class ActivityRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActivityRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // The newest chat row takes input and accessibility focus.
                ChatAdapter.requestFocusAndAnnounce((RecyclerView.ViewHolder) target);
                break;
            case 2: {
                // The socket has connected: a reconnect in progress is over, and the chat stream
                // is requested with the fragment's launch arguments.
                BaseChatFragment fragment = (BaseChatFragment) target;
                if (fragment.reconnectDialog != null) {
                    fragment.reconnectDialog.dismiss();
                    fragment.reconnectDialog = null;
                }
                fragment.requestChatStream(fragment.arguments);
                break;
            }
            case 3:
                // End of the 300 ms tap debounce: the next tap may toggle the controls again.
                ((ActivityTabMedia) target).toggleReady = true;
                break;
        }
    }
}
