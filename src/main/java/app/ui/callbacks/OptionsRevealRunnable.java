package app.ui.callbacks;

import base.wysa.ui.BaseChatFragment;

/**
 * Reveals the answer area once the option chips are in it and scrolls to the latest message.
 * Options rebuilt from the restored list (isRecycler) appear without the fade.
 */
public final class OptionsRevealRunnable implements Runnable {
    public final BaseChatFragment fragment;
    public final boolean isRecycler;

    public OptionsRevealRunnable(BaseChatFragment fragment, boolean isRecycler) {
        this.fragment = fragment;
        this.isRecycler = isRecycler;
    }

    @Override
    public final void run() {
        fragment.animateViews(true, !isRecycler, fragment.answerContainer);
        fragment.scrollToLatest(false);
    }
}
