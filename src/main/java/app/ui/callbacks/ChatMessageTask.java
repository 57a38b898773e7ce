/*
 * Runnable that, when run, asks the chat fragment to show chip options for the stored chat model.
 */
package app.ui.callbacks;

import base.wysa.model.ChatModel;
import base.wysa.ui.BaseChatFragment;

/**
 * Chat Message Task
 */
public final class ChatMessageTask implements Runnable {
    public final BaseChatFragment fragment;
    public final ChatModel model;
    /**
     * Passed unchanged as the second argument of showChipOptions, and decides whether the chips
     * appear with animation.
     */
    public final boolean animate;

    public ChatMessageTask(BaseChatFragment fragment, ChatModel model, int determineHeight, boolean animate) {
        this.fragment = fragment;
        this.model = model;
        this.animate = animate;
    }

    @Override
    public final void run() {
        fragment.showChipOptions(model, animate);
    }
}
