package app.ui.callbacks;

import android.view.View;

import base.wysa.ui.BaseChatFragment;

/**
 * Runs when the 250 ms fade-out has finished and removes the faded view from the layout.
 */
public final class HideViewRunnable implements Runnable {
    public final BaseChatFragment fragment;
    public final View view;
    public final boolean animate;

    public HideViewRunnable(BaseChatFragment fragment, View view, boolean animate) {
        this.fragment = fragment;
        this.view = view;
        this.animate = animate;
    }

    @Override
    public final void run() {
        view.setVisibility(View.GONE);
    }
}
