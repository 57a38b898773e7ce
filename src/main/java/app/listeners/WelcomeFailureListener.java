/*
 * When the welcome animation fails to load, posts an ActionRunnable2 of mode 4 on the activity's
 * handler to run after one second, and logs a loading-failure event describing the animation
 * address and the error.
 */
package app.listeners;

import android.os.Bundle;
import android.text.TextUtils;

import base.wysa.application.BaseChatApplication;
import base.wysa.application.Constants;
import base.wysa.ui.onBoarding.WelcomeActivity;

import com.airbnb.lottie.LottieListener;

import app.ActionRunnable2;
import app.common2.AppUtils;

public final class WelcomeFailureListener implements LottieListener {
    public final WelcomeActivity activity;
    public final String domain;

    public WelcomeFailureListener(WelcomeActivity welcomeActivity, String str) {
        this.activity = welcomeActivity;
        this.domain = str;
    }

    @Override
    public final void onResult(Object result) {
        WelcomeActivity welcomeActivity = this.activity;
        String str = this.domain;
        Throwable error = (Throwable) result;
        welcomeActivity.handler.postDelayed(new ActionRunnable2(welcomeActivity, 4), 1000L);
        Bundle bundle = new Bundle();
        // FILENAME and URI describe the hard-coded animation address, not anything taken from the
        // error.
        bundle.putString("FILENAME", AppUtils.fileNameWithoutExtension("https://cdn.app.example/assets/animation/onboarding_wave.json"));
        bundle.putString("URI", "https://cdn.app.example/assets/animation/onboarding_wave.json");
        // DOMAIN comes from the string passed in and is left out when that string is null or
        // empty.
        if (!TextUtils.isEmpty(str)) {
            bundle.putString("DOMAIN", str);
        }
        bundle.putString("STATUS", "failure");
        // REASON is empty when the error has no localized message.
        bundle.putString("REASON", error.getLocalizedMessage() != null ? AppUtils.truncate(error.getLocalizedMessage()) : "");
        BaseChatApplication.logEvent(new Constants.EventProperty("LOTTIE_LOADING_FAILED", bundle));
    }
}
