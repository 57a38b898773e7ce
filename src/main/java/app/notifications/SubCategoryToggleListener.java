/*
 * Switches one notification sub-category on or off. It sends a toggle event, enables or dims the
 * nickname, time, day and reminder controls to match, and stores the new status in the model.
 * Nothing at all happens while the model is null.
 */
package app.notifications;

import app.ChatUtils;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CompoundButton;

import base.wysa.application.Constants;
import base.wysa.model.DayModel;
import base.wysa.model.SubCategoryListModel;
import base.wysa.ui.notification_pack.NotificationSubCategory;

public final class SubCategoryToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final NotificationSubCategory subCategory;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        NotificationSubCategory subCategory = this.subCategory;
        SubCategoryListModel subCategoryListModel = subCategory.model;
        if (subCategoryListModel != null) {
            String str;
            // A missing title is sent as an empty string, so the event always has a TITLE entry.
            if (subCategoryListModel.getTitle() != null) {
                str = subCategory.model.getTitle();
            } else {
                str = "";
            }
            Bundle bundle = new Bundle();
            bundle.putString("TITLE", str);
            bundle.putString("ENABLED", Constants.getStatus(isChecked));
            ChatUtils.sendEvent("N_TOGGLED", bundle);
            // Turning on restores full opacity and clickability. Turning off, below, disables the
            // spinner and time click and dims the controls to 0.5, 0.54 and 0.3.
            if (isChecked) {
                subCategory.nameContainer.setAlpha(1.0f);
                subCategory.nicknameSpinner.setEnabled(true);
                // If no days have been chosen yet and the model has days, turning on selects every
                // day. The days text is then rebuilt from that list, so an enabled reminder never
                // starts with an empty day choice.
                if (TextUtils.isEmpty(subCategory.selectedDaysText) && subCategory.model.getDayModel() != null && subCategory.model.getDayModel().size() > 0) {
                    for (int i = 0; i < subCategory.model.getDayModel().size(); i++) {
                        ((DayModel) subCategory.model.getDayModel().get(i)).setSelected(true);
                        subCategory.dayAdapter.notifyDataSetChanged();
                    }
                    subCategory.updateDaysText(subCategory.model.getDayModel());
                }
                subCategory.timeText.setAlpha(1.0f);
                subCategory.timeContainer.setAlpha(1.0f);
                subCategory.timeText.setClickable(true);
                subCategory.reminderSwitch.setAlpha(1.0f);
                subCategory.remindMeText.setAlpha(1.0f);
                subCategory.remindArrow.setAlpha(0.5f);
                // The day adapter becomes selectable only while the switch is on. It is redrawn so
                // its rows reflect that.
                subCategory.dayAdapter.selectable = isChecked;
                subCategory.dayAdapter.notifyDataSetChanged();
                // The model status is written last, after the controls are updated.
                subCategory.model.setStatus(isChecked);
                return;
            }
            // Switching off keeps the current day selection. The days are only made unselectable,
            // not cleared.
            subCategory.nicknameSpinner.setEnabled(false);
            subCategory.nameContainer.setAlpha(0.5f);
            subCategory.timeText.setAlpha(0.5f);
            subCategory.timeContainer.setAlpha(0.5f);
            subCategory.timeText.setClickable(false);
            subCategory.remindMeText.setAlpha(0.54f);
            subCategory.remindArrow.setAlpha(0.3f);
            subCategory.dayAdapter.selectable = isChecked;
            subCategory.dayAdapter.notifyDataSetChanged();
            subCategory.model.setStatus(isChecked);
        }
    }

    /**
     * Holds the sub-category whose model and controls the toggle updates.
     */
    public SubCategoryToggleListener(NotificationSubCategory notificationSubCategory) {
        this.subCategory = notificationSubCategory;
    }
}
