package tasks;

import android.view.View;

import app.common2.AppUtils;

import base.wysa.ui.assessment.AssessmentActivity;
import base.wysa.ui.onBoarding.WelcomeActivity;

/**
 * Kind 2 needs an AssessmentActivity and 3 a WelcomeActivity.
 */
public final class HomeFragmentDelayedTask implements Runnable {
    public final int kind;
    public final Object target;

    public HomeFragmentDelayedTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                // The last step was confirmed: the assessment fades out and returns its result.
                ((AssessmentActivity) target).fadeOutAndFinish();
                break;
            default: {
                // The greeting has been typed out: the Next button fades in and moves on when
                // tapped.
                WelcomeActivity activity = (WelcomeActivity) target;
                View next = activity.binding.floatingIcon;
                next.setVisibility(View.VISIBLE);
                AppUtils.fadeIn(next, 700);
                next.setOnClickListener(activity::clickNext);
                break;
            }
        }
    }
}
