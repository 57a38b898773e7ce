/*
 * When the welcome animation's Lottie composition loads, sets it on the animation view and posts a
 * FragmentActionRunnable of mode 7 on the activity's handler to run one second later.
 */
package app.listeners;

import app.ui.actions.FragmentActionRunnable;

import base.wysa.ui.onBoarding.WelcomeActivity;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

public final class WelcomeAnimationListener implements LottieListener {
    public final WelcomeActivity activity;

    public WelcomeAnimationListener(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    @Override
    public final void onResult(Object result) {
        WelcomeActivity welcomeActivity = this.activity;
        LottieComposition lottieComposition = (LottieComposition) result;
        welcomeActivity.binding.animationView.setComposition(lottieComposition);
        // 1000L is in milliseconds, as postDelayed expects.
        welcomeActivity.handler.postDelayed(new FragmentActionRunnable(welcomeActivity, 7), 1000L);
    }
}
