package app.ui.callbacks;

import org.json.JSONObject;

import base.wysa.ui.BaseChatFragment;

/**
 * Handles one chat_message event on the UI thread: args[0] is the bot turn, a ChatModel as JSON,
 * which the fragment renders. Any other payload is ignored.
 */
public final class ChatMessageRunnable implements Runnable {
    public final BaseChatFragment fragment;
    public final Object[] args;

    public ChatMessageRunnable(BaseChatFragment fragment, Object[] args) {
        this.fragment = fragment;
        this.args = args;
    }

    @Override
    public final void run() {
        if (args != null && args.length > 0 && args[0] instanceof JSONObject) {
            fragment.handlePostback((JSONObject) args[0]);
        }
    }
}
