/*
 * Kind 0 brings the free-text container in through animateViews with both flags true, the same
 * call ConnectivityCheckRunnable makes for the answer container. Any other kind calls
 * onChatRestored.
 */
package app.ui.callbacks;

import base.wysa.ui.BaseChatFragment;

public final class FragmentDelayedRunnable implements Runnable {
    public final int kind;
    public final BaseChatFragment fragment;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                this.fragment.animateViews(true, true, this.fragment.freeTextContainer);
                break;
            default:
                this.fragment.onChatRestored();
                break;
        }
    }

    public FragmentDelayedRunnable(BaseChatFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
