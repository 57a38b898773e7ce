package app;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

import app.ui.adapters.NotificationSettingsAdapter;

import base.wysa.application.BaseChatApplication;
import base.wysa.application.Constants;
import base.wysa.model.NotificationItemModel;
import base.wysa.ui.notification_pack.NotificationActivity;

import java.util.List;

/**
 * One notification toggle of a settings group: the item's status follows the switch, the change
 * is logged, and the settings screen saves the whole model with the item's title as the topic.
 */
public final class NotificationToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final NotificationSettingsAdapter adapter;
    public final List<NotificationItemModel> items;
    public final int index;
    public final Switch toggle;
    public final int position;

    public NotificationToggleListener(NotificationSettingsAdapter adapter, List<NotificationItemModel> items, int index,
                                      Switch toggle, int position) {
        this.adapter = adapter;
        this.items = items;
        this.index = index;
        this.toggle = toggle;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // While the group is not editable the switches only show "off"; nothing is saved.
        if (!adapter.editable) return;
        NotificationItemModel item = items.get(index);
        item.setStatus(checked);
        Bundle bundle = new Bundle();
        bundle.putString("TITLE", item.getTitle());
        bundle.putString("ENABLED", Constants.getStatus(checked));
        BaseChatApplication.logEvent(new Constants.EventProperty("N_TOGGLED", bundle));
        NotificationActivity activity = findActivity(toggle.getContext());
        if (activity != null) {
            activity.updateSubscription(item.getTitle(), checked);
        }
    }

    public static NotificationActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof NotificationActivity) return (NotificationActivity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
