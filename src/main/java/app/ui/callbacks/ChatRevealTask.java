/*
 * Runnable that reveals the chat's answer area by calling the fragment's animateViews with both
 * flags true and a set of views chosen from voice mode and the expanded flag.
 */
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
        // With voice chat enabled, the answer and mic containers animate whatever expanded is;
        // otherwise expanded adds the free-text container and collapsed animates the answer
        // container alone.
        if (expanded) {
            if (fragment.isVoiceChatEnabled) {
                fragment.animateViews(true, true, fragment.answerContainer, fragment.micContainer);
            } else {
                fragment.animateViews(true, true, fragment.answerContainer, fragment.freeTextContainer);
            }
        } else if (fragment.isVoiceChatEnabled) {
            fragment.animateViews(true, true, fragment.answerContainer, fragment.micContainer);
        } else {
            fragment.animateViews(true, true, new View[]{fragment.answerContainer});
        }
    }
}
