package app.ui.callbacks;

import android.view.View;

import base.wysa.ui.BaseChatFragment;

/**
 * Chat Reveal Task
 */
public final class ChatRevealTask implements Runnable {
    public final BaseChatFragment fragment;
    public final boolean expanded;

    public ChatRevealTask(BaseChatFragment fragment, boolean expanded) {
        this.fragment = fragment;
        this.expanded = expanded;
    }

    @Override
    public final void run() {
        // Keyboard mode always reveals the keyboard container whatever expanded is; otherwise
        // expanded adds the options container and collapsed reveals only the input.
        if (expanded) {
            if (fragment.keyboardMode) {
                fragment.revealViews(true, true, fragment.inputContainer, fragment.keyboardContainer);
            } else {
                fragment.revealViews(true, true, fragment.inputContainer, fragment.optionsContainer);
            }
        } else if (fragment.keyboardMode) {
            fragment.revealViews(true, true, fragment.inputContainer, fragment.keyboardContainer);
        } else {
            fragment.revealViews(true, true, new View[]{fragment.inputContainer});
        }
    }
}
