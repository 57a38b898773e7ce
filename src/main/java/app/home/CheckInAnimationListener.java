/*
 * Closes the check-in screen when an animation finishes. The end callback hides the root view,
 * finishes the activity and turns off its exit transition. The start and repeat callbacks do
 * nothing.
 */
package app.home;

import android.view.View;
import android.view.animation.Animation;

import base.wysa.R;
import base.wysa.ui.CheckInAssessmentActivity;

public class CheckInAnimationListener implements Animation.AnimationListener{
    public final CheckInAssessmentActivity activity;

    public CheckInAnimationListener(CheckInAssessmentActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.findViewById(R.id.root).setVisibility(View.INVISIBLE);
        activity.finish();
        // Passing 0 for both animation resources suppresses the default activity exit transition,
        // so the finished animation is the last thing shown.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
