/*
 * After an animation ends, waits one second and then smoothly scrolls the check-in activity's
 * list. The scroll aligns the target item with the top of the list.
 */
package app.home;

import android.os.Handler;
import android.view.animation.Animation;

import androidx.recyclerview.widget.LinearSmoothScroller;

import base.wysa.ui.CheckInAssessmentActivity;

public class CheckInScrollListener implements Animation.AnimationListener {

    public final CheckInAssessmentActivity activity;

    public CheckInScrollListener(CheckInAssessmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // not using
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        //  scroll animation end
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The no-argument Handler posts to the looper of the thread that ends the
                // animation, so the scroll runs on that thread after a 1000 ms delay.
                LinearSmoothScroller smoothScroller = new LinearSmoothScroller(activity) {

                    @Override
                    public int getVerticalSnapPreference() {
                        return LinearSmoothScroller.SNAP_TO_START;
                    }
                };

                // The target is the size of assessmentModels, one past the last model's index. For
                // example, 3 models scroll to position 3.
                smoothScroller.setTargetPosition(activity.assessmentModels.size());
                activity.layoutManager.startSmoothScroll(smoothScroller);
            }
        }, 1000);

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // not using
    }
}
