package blocks;

import base.wysa.ui.BaseChatFragment;

/**
 * Kind 3 reveals the number picker placed in the answer area and scrolls to the latest message.
 */
public final class PickerRevealRunnable implements Runnable {
    public final int kind;
    public final BaseChatFragment fragment;

    public PickerRevealRunnable(BaseChatFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.animateViews(true, true, fragment.answerContainer);
        fragment.scrollToLatest(false);
    }
}
