/*
 * Handles a Lottie loading result, chosen by mode. Mode 0 treats it as a load failure on the
 * nickname screen: it shows a fallback view and logs the failure. Any other mode plays the loaded
 * composition on the shield screen. The result must match the mode: a Throwable for 0, a
 * LottieComposition otherwise.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import base.wysa.application.BaseChatApplication;
import base.wysa.application.Constants;
import base.wysa.ui.onBoarding.NickNameActivity;
import base.wysa.ui.shield.ActivityShield;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieListener;

import app.common2.AppUtils;

public final class LottieResultHandler implements LottieListener {
    public final int mode;
    public final AppCompatActivity activity;

    public LottieResultHandler(AppCompatActivity appCompatActivity, int mode) {
        this.mode = mode;
        this.activity = appCompatActivity;
    }

    @Override
    public final void onResult(Object result) {
        switch (this.mode) {
            case 0:
                NickNameActivity nickNameActivity = (NickNameActivity) this.activity;
                Throwable error = (Throwable) result;
                View view = nickNameActivity.binding.fallbackView;
                // Shows the fallback view in place of the animation.
                view.setVisibility(View.VISIBLE);
                AppUtils.fadeIn(view, 700);
                // The event bundle records the failed animation's label both as URI and, without
                // its extension, as FILENAME.
                Bundle bundle = new Bundle();
                bundle.putString("FILENAME", AppUtils.fileNameWithoutExtension(nickNameActivity.label));
                bundle.putString("URI", nickNameActivity.label);
                // DOMAIN is added only when a host can be extracted from the label, so a label
                // without one logs no DOMAIN key.
                if (AppUtils.extractHost(nickNameActivity.label) != null) {
                    bundle.putString("DOMAIN", AppUtils.extractHost(nickNameActivity.label));
                }
                bundle.putString("STATUS", "failure");
                // REASON holds the truncated localized message, or an empty string when the error
                // has none.
                bundle.putString("REASON", error.getLocalizedMessage() != null ? AppUtils.truncate(error.getLocalizedMessage()) : "");
                BaseChatApplication.logEvent(new Constants.EventProperty("LOTTIE_LOADING_FAILED", bundle));
                return;
            default:
                ActivityShield activityShield = (ActivityShield) this.activity;
                LottieComposition lottieComposition = (LottieComposition) result;
                activityShield.binding.animationView.setComposition(lottieComposition);
                // The animation loops without end.
                activityShield.binding.animationView.setRepeatCount(LottieDrawable.INFINITE);
                activityShield.binding.animationView.playAnimation();
                return;
        }
    }
}
