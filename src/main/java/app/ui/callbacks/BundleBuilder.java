package app.ui.callbacks;

import base.wysa.model.Content;
import base.wysa.ui.BaseChatFragment;

/**
 * Kind 1 runs on the UI thread once the server has acknowledged a "post": the typing indicator
 * shows until the bot's reply arrives.
 */
public final class BundleBuilder implements Runnable {
    public final int kind;
    public final BaseChatFragment fragment;

    public BundleBuilder(BaseChatFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.isChatVisible()) {
            fragment.insertMessage(new Content());
        }
    }
}
