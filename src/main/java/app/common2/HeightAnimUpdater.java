/*
 * Copies each Integer a ValueAnimator emits into an ExpandableTextView's height; animating
 * anything but ints fails the cast.
 */
package app.common2;

import android.animation.ValueAnimator;

import base.wysa.utils.ExpandableTextView;

public class HeightAnimUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final ExpandableTextView view;

    public HeightAnimUpdater(ExpandableTextView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.setHeight((Integer) animation.getAnimatedValue());
    }
}
