/*
 * Shrinks a view's height each frame from a starting height (held in targetHeight) to zero, then
 * hides the view and marks the owning ExpandableLayout closed.
 */
package app.common2;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import base.wysa.utils.ExpandableLayout;

public class CollapseAnimation extends Animation {
    public final ExpandableLayout layout;
    public final int targetHeight;
    public final View view;

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // On the final frame the view goes GONE instead of getting height 0, and isOpened is
        // cleared only then.
        if (interpolatedTime == 1) {
            view.setVisibility(View.GONE);
            layout.isOpened = false;
        } else {
            // Example: targetHeight 200 at interpolatedTime 0.25 gives 200 - 50 = 150 pixels.
            view.getLayoutParams().height = targetHeight - (int) (targetHeight * interpolatedTime);
            view.requestLayout();
        }
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }

    public CollapseAnimation(ExpandableLayout layout, View v, int viewHeight) {
        this.layout = layout;
        this.view = v;
        this.targetHeight = viewHeight;
    }
}
