/*
 * Finishes an expand of an ExpandableTextView. It lifts the max-height cap and min-height floor,
 * resets the height to WRAP_CONTENT so the text sizes itself, then marks the view expanded and no
 * longer animating.
 */
package app.common2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

import base.wysa.utils.ExpandableTextView;

public class ExpandEndListener extends AnimatorListenerAdapter {
    public final ExpandableTextView view;

    public ExpandEndListener(ExpandableTextView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setMaxHeight(Integer.MAX_VALUE);
        view.setMinHeight(0);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(layoutParams);
        ExpandableTextView.setExpanded(view, true);
        ExpandableTextView.setAnimating(view, false);
    }
}
