/*
 * Pulse animation that scales a view from 1 to 1.05 and back to 1 on both axes, so it briefly
 * grows by 5 percent.
 */
package app.ui.adapters;

import android.animation.ObjectAnimator;
import android.view.View;

import com.daimajia.androidanimations.library.attention.PulseAnimator;

public class ScalePulseAnimator extends PulseAnimator {

    public ScalePulseAnimator(CardsAdapter adapter) {
    }

    @Override
    public void prepare(View target) {
        // Playing the X and Y animators together keeps the view growing uniformly.
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target, "scaleY", 1, 1.05f, 1),
                ObjectAnimator.ofFloat(target, "scaleX", 1, 1.05f, 1)
        );
    }
}
