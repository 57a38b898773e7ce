/*
 * Stores each new NumberPicker value in the age activity's index field, which the age submit click
 * later reads to pick the chosen option.
 */
package app.listeners;

import android.widget.NumberPicker;

import base.wysa.ui.onBoarding.AgeActivity;

public final class AgeValueListener implements NumberPicker.OnValueChangeListener {
    public final AgeActivity activity;

    public AgeValueListener(AgeActivity ageActivity) {
        this.activity = ageActivity;
    }

    @Override
    public final void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
        this.activity.index = newVal;
    }
}
