/*
 * Forwards a click on one onboarding option to ClinicalItemHolder.updateSelection. It passes the
 * holder, binding, screen, option image, position and option view captured when the listener was
 * built, and ignores the clicked view.
 */
package app;

import android.view.View;
import android.widget.ImageView;

import app.ui.adapters.OnboardingAdapter;
import app.ui.binding.SleepAssessBaseBinding;
import base.wysa.model.UserModel;

public final class OnboardingOptionClickListener implements View.OnClickListener {
    public final OnboardingAdapter.ClinicalItemHolder holder;
    public final SleepAssessBaseBinding binding;
    public final UserModel.OnboardingScreen screen;
    public final ImageView imageView;
    /**
     * position is captured at construction and is not re-read when the click happens.
     */
    public final int position;
    public final View optionView;

    public OnboardingOptionClickListener(
            OnboardingAdapter.ClinicalItemHolder holder,
            SleepAssessBaseBinding binding,
            UserModel.OnboardingScreen screen,
            ImageView imageView,
            int position,
            View optionView) {
        this.holder = holder;
        this.binding = binding;
        this.screen = screen;
        this.imageView = imageView;
        this.position = position;
        this.optionView = optionView;
    }

    @Override
    public final void onClick(View view) {
        OnboardingAdapter.ClinicalItemHolder.updateSelection(
                holder, binding, screen, imageView, position, optionView);
    }
}
