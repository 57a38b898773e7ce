/*
 * Mirrors a checkbox into an agreement option's selected flag and the screen's counter, then
 * refreshes the options with whether counter equals checkedCount.
 */
package app.listeners;

import android.widget.CompoundButton;

import base.wysa.model.AgreementOptionsItem;
import base.wysa.ui.onBoarding.ActivityGpScreen;

public final class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ActivityGpScreen activity;

    public AgreementCheckListener(ActivityGpScreen activityGpScreen) {
        this.activity = activityGpScreen;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The checkbox tag must hold the Integer index of its option in the agreement options
        // list.
        ActivityGpScreen activityGpScreen = this.activity;
        ((AgreementOptionsItem) activityGpScreen.screen.getAgreement().getAgreementOptions().get(((Integer) compoundButton.getTag()).intValue())).setSelected(isChecked);
        if (isChecked) {
            activityGpScreen.counter++;
        } else {
            activityGpScreen.counter--;
        }
        // With checkedCount 3, checking a third box passes true, and unchecking one then passes
        // false again.
        activityGpScreen.refreshOptions(activityGpScreen.checkedCount == activityGpScreen.counter);
    }
}
