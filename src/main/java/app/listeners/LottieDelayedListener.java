/*
 * When a Lottie composition has loaded, posts a DispatchRunnable2 of mode 4 on the nickname
 * activity's handler, holding the activity and the composition, to run 700 ms later.
 */
package app.listeners;

import app.DispatchRunnable2;

import base.wysa.ui.onBoarding.NickNameActivity;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

public final class LottieDelayedListener implements LottieListener {
    public final NickNameActivity activity;

    public LottieDelayedListener(NickNameActivity nickNameActivity) {
        this.activity = nickNameActivity;
    }

    @Override
    public final void onResult(Object result) {
        NickNameActivity nickNameActivity = this.activity;
        LottieComposition lottieComposition = (LottieComposition) result;
        nickNameActivity.handler.postDelayed(new DispatchRunnable2(nickNameActivity, lottieComposition, 4), 700L);
    }
}
