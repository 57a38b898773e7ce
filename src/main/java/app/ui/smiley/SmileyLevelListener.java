package app.ui.smiley;

import base.wysa.ui.BaseChatFragment;

/**
 * Keeps the chat's draft answer in step with the smiley: each percentage picks one of the five
 * rating labels, the highest label from 80% up and the lowest below 20%.
 */
public class SmileyLevelListener implements PercentageListener {
    public final BaseChatFragment fragment;

    public SmileyLevelListener(BaseChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPercentageChanged(float percentage) {
        String[] labels = fragment.ratingLabels;
        int index = labels.length - 1 - Math.min(labels.length - 1, (int) (percentage / (100f / labels.length)));
        fragment.draftContent.setValue(labels[Math.max(0, index)]);
    }
}
