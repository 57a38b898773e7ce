package runnables;

import android.os.Handler;
import android.view.View;

import app.common2.AppUtils;

import base.wysa.ui.onBoarding.ActivityGpScreen;

/**
 * Kind 1 is the last step of the partner screen's reveal, after the cards and the CTA: the texts,
 * the options and the continue button, hidden when the screen was bound, fade in.
 */
public final class RevealRunnable implements Runnable {
    public final int kind;
    public final ActivityGpScreen activity;
    public final Handler handler;

    public RevealRunnable(ActivityGpScreen activity, Handler handler, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public final void run() {
        View[] views = {activity.binding.titleText, activity.binding.subtitleText, activity.binding.hintText,
                activity.binding.optionsLayout, activity.binding.continueButton};
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
            AppUtils.fadeIn(view, 700);
        }
    }
}
