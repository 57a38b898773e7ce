package app.ui.callbacks;

import base.wysa.ui.BaseChatFragment;

/**
 * Reveals the answer area once the option chips are in it and scrolls to the latest message.
 * For combo and long_text questions (isRecycler) the text input (the mic in voice chat) is shown
 * with the chips, as ChatLoadRunnable does for a question without options.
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
        if (isRecycler)
            fragment.animateViews(true, true, fragment.answerContainer, fragment.isVoiceChatEnabled ? fragment.micContainer : fragment.freeTextContainer);
        else
            fragment.animateViews(true, true, fragment.answerContainer);
        fragment.scrollToLatest(false);
    }
}
