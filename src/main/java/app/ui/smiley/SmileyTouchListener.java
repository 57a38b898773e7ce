/*
 * Lets the user drag the smiley's face up and down. Any touch hides the guide text and cancels the
 * view's pulse animation. A down event records where the finger is relative to the face. A move
 * event places the face inside a band of the container and hands SmileyView a position factor.
 */
package app.ui.smiley;

import android.animation.Animator;
import android.view.MotionEvent;
import android.view.View;

public class SmileyTouchListener implements View.OnTouchListener {
    public final SmileyView smileyView;
    public float touchOffset;

    public SmileyTouchListener(SmileyView smileyView) {
        this.smileyView = smileyView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (smileyView.textGuide != null && smileyView.textGuide.getVisibility() != View.GONE)
            smileyView.textGuide.setVisibility(View.GONE);
        Animator animator = smileyView.animator;
        if (animator != null)
            animator.cancel();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeping this offset holds the grabbed point under the finger, so the face does
                // not jump its top edge to the touch.
                touchOffset = smileyView.expressionLayout.getY() - event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Example: with a container 1000 px high the band is 150 to 450, and a top of 300
                // moves the face and passes 300 / 450 ≈ 0.67; within the band the factor runs from
                // about 0.33 to 1.
                float top = event.getRawY() + touchOffset;
                float height = smileyView.boundContainer.getHeight();
                float diff = 0.45f * height;
                float lowerLimit = height * 0.15f;
                // Only move the face while it stays between 15% and 45% of the container height
                if (top > lowerLimit && top < diff) {
                    smileyView.expressionLayout.setY(top);
                    double y = smileyView.expressionLayout.getY();
                    double bound = diff;
                    smileyView.updateFace((float) (y / bound));
                }
                return true;
        }

        // Other actions, such as ACTION_UP, are not consumed.
        return false;
    }
}
