/*
 * Handles the master notifications switch. It logs the toggle, makes the settings list editable or
 * read-only to match, dims the switch when off, stores the status in the model and pushes the
 * change through the activity's subscription update.
 */
package app.notifications;

import app.ui.adapters.NotificationSettingsAdapter;

import android.os.Bundle;
import android.widget.CompoundButton;

import base.wysa.application.BaseChatApplication;
import base.wysa.application.Constants;
import base.wysa.ui.notification_pack.NotificationActivity;

import java.util.Objects;

public final class NotificationToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final NotificationActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        NotificationActivity notificationActivity = this.activity;
        Boolean bool;
        Objects.requireNonNull(notificationActivity);
        bool = Boolean.valueOf(isChecked);
        Bundle bundle = new Bundle();
        // The event's ENABLED value comes from Constants.getStatus for the new checked state.
        bundle.putString("ENABLED", Constants.getStatus(bool));
        BaseChatApplication.logEvent(new Constants.EventProperty("NOTIFICATIONS_TOGGLED", bundle));
        NotificationSettingsAdapter notificationSettingsAdapter = notificationActivity.adapter;
        // The adapter's editable flag follows the switch, and the list is redrawn so each row
        // picks up the new state.
        notificationSettingsAdapter.editable = isChecked;
        notificationSettingsAdapter.notifyDataSetChanged();
        // Full opacity when on, 0.54 when off.
        notificationActivity.allSwitch.setAlpha(isChecked ? 1.0f : 0.54f);
        notificationActivity.notificationModel.setStatus(isChecked);
        // The model status is set before the subscription update, so that call sees the new state.
        notificationActivity.updateSubscription("", bool);
    }

    public NotificationToggleListener(NotificationActivity notificationActivity) {
        this.activity = notificationActivity;
    }
}
