/*
 * Finishes a collapse of an ExpandableTextView. It marks the view collapsed and not animating,
 * restores its line limit from its maxLines field, and resets its height to WRAP_CONTENT so the
 * animator's fixed height no longer applies.
 */
package app.common2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

import base.wysa.utils.ExpandableTextView;

public class CollapseEndListener extends AnimatorListenerAdapter {
    public final ExpandableTextView view;

    public CollapseEndListener(ExpandableTextView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ExpandableTextView.setExpanded(view, false);
        ExpandableTextView.setAnimating(view, false);
        view.setMaxLines(view.maxLines);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(layoutParams);
    }
}
