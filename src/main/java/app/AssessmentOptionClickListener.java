/*
 * Sends the answer for one clinical assessment screen once an option is chosen. On click it asks
 * the item holder whether the binding shows a selected option. If so, it passes the screen to the
 * ClinicalAssessment that hosts the holder's view, along with a CallbackAdapter of kind 0. That
 * callback later hands the Boolean reply to revealPanel for the same binding.
 */
package app;

import android.view.View;

import app.ui.adapters.OnboardingAdapter;
import app.ui.binding.SleepAssessBaseBinding;
import base.wysa.R;
import base.wysa.model.UserModel;
import base.wysa.ui.assessment.ClinicalAssessment;

import java.util.Objects;

/**
 * Submits the current clinical assessment screen when an option is clicked. The holder's view must
 * belong to a ClinicalAssessment.
 */
public final class AssessmentOptionClickListener implements View.OnClickListener {
    public final OnboardingAdapter.ClinicalItemHolder holder;
    public final UserModel.OnboardingScreen screen;
    public final SleepAssessBaseBinding binding;
    public final OnboardingAdapter.OnboardingListener listener;

    public AssessmentOptionClickListener(
            OnboardingAdapter.ClinicalItemHolder holder,
            UserModel.OnboardingScreen screen,
            SleepAssessBaseBinding binding,
            OnboardingAdapter.OnboardingListener listener) {
        this.holder = holder;
        this.screen = screen;
        this.binding = binding;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        OnboardingAdapter.ClinicalItemHolder holder = this.holder;
        UserModel.OnboardingScreen screen = this.screen;
        SleepAssessBaseBinding binding = this.binding;
        OnboardingAdapter.OnboardingListener listener = this.listener;
        // holder must be non-null; a null holder throws NullPointerException here before anything
        // is sent.
        Objects.requireNonNull(holder);
        if ("multi".equals(screen.getSelectionType())) {
            for (int i = 0; i < binding.buttonLayout.getChildCount(); i++) {
                binding.buttonLayout.getChildAt(i).getTag(R.string.object_key).equals("selected");
            }
        }
        // Nothing is sent until an option is selected. The cast below throws ClassCastException if
        // the view's context is not a ClinicalAssessment.
        if (holder.hasSelectedOption(binding)) {
            holder.getAdapterPosition();
            // Kind 0 makes the callback call revealPanel with this binding and the Boolean it
            // receives, so the reply acts on the panel of this same screen.
            CallbackAdapter callbackAdapter = new CallbackAdapter(binding, 0);
            ((ClinicalAssessment) holder.itemView.getContext()).sendOnbResponse(
                    screen, callbackAdapter);
        }
    }
}
