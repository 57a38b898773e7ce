/*
 * Runnable that sets one view's visibility on behalf of a chat fragment, and does nothing once the
 * fragment has no context.
 */
package app.ui.callbacks;

import android.view.View;

import base.wysa.ui.BaseChatFragment;

/**
 * View Visibility Task
 */
public final class FragmentViewVisibilityTask implements Runnable {
    public final BaseChatFragment fragment;
    public final View view;
    public final boolean visible;

    public FragmentViewVisibilityTask(BaseChatFragment fragment, View view, boolean visible) {
        this.fragment = fragment;
        this.view = view;
        this.visible = visible;
    }

    @Override
    public final void run() {
        // Only touch the view while the fragment is still attached
        if (fragment.getContext() != null) {
            // Hiding uses INVISIBLE rather than GONE, so the view keeps its layout space and its
            // neighbours do not shift when it toggles.
            view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
