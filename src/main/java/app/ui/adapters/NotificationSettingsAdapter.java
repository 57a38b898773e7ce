/*
 * Renders each NotificationItem group as a titled card whose child rows are inflated by hand into
 * a LinearLayout on every bind. An "open" group gets tappable text rows routed through
 * ClickDispatcher, and a "toggle" group gets switch rows routed through
 * NotificationToggleListener. The editable flag decides whether either kind responds to the user
 * or is dimmed to 30% alpha.
 */
package app.ui.adapters;

import app.ClickDispatcher;
import app.NotificationToggleListener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import base.wysa.R;
import base.wysa.model.NotificationItem;
import base.wysa.model.NotificationItemModel;
import base.wysa.model.NotificationModel;

import java.util.List;

public class NotificationSettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<NotificationItem> notifications;
    public final NotificationSettingsListener listener;
    /**
     * Read only during binding, so a change shows up after the rows are rebound, for example
     * through notifyDataSetChanged.
     */
    public boolean editable;

    public interface NotificationSettingsListener {

    }

    public class NotificationGroupViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemsContainer;
        public TextView titleText;

        public NotificationGroupViewHolder(@NonNull View itemView) {
            super(itemView);
            this.titleText = itemView.findViewById(R.id.nested_setting_header);
            this.itemsContainer = itemView.findViewById(R.id.nested_notification_linear_layout);
        }
    }

    public NotificationSettingsAdapter(NotificationModel model, NotificationSettingsListener listener) {
        this.listener = listener;
        notifications = model.getNotifications();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        Context context = viewHolder.itemView.getContext();
        NotificationGroupViewHolder holder = (NotificationGroupViewHolder) viewHolder;
        final NotificationItem item = notifications.get(position);
        // getTitle and getAction are dereferenced, so both must be non-null for every group.
        holder.titleText.setText(item.getTitle().toUpperCase());
        final List<NotificationItemModel> items = item.getItems();
        // A recycled holder still holds the previous group's rows; clearing first stops them
        // piling up.
        holder.itemsContainer.removeAllViews();
        if (notifications.get(position).getAction().equals("open")) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            // One params object is shared by every row of the group: full width, wrap height,
            // weight 1. Rows are inflated without a parent, so their XML layout params are not
            // applied and must be set here.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            for (NotificationItemModel notificationItem : items) {
                View view = layoutInflater.inflate(R.layout.notiifcation_setting_layout, null);
                ((TextView) view.findViewById(R.id.txt_daily_habit)).setText(notificationItem.getTitle());
                // The model is kept on the view under a resource key so the click path can read it
                // back.
                view.setTag(R.string.notification_item_model, notificationItem);
                view.setLayoutParams(layoutParams);
                holder.itemsContainer.addView(view);
                if (editable) {
                    view.setClickable(true);
                    view.setAlpha(1);
                    view.setOnClickListener(new ClickDispatcher(this, view, notificationItem, 0));
                } else {
                    view.setClickable(false);
                    view.setAlpha((float) 0.3);
                }
            }
        } else if (notifications.get(position).getAction().equals("toggle")) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.1);
            layoutParams.setMargins(5, 5, 5, 5);
            // An index loop is used because the toggle listener takes the item list and the index
            // i to update the right model, plus the group position.
            for (int i = 0; i < items.size(); i++) {
                View view = layoutInflater.inflate(R.layout.live_data_layout, null);
                TextView titleView = view.findViewById(R.id.txt_live_ama);
                Switch aSwitch = view.findViewById(R.id.switch_live_ama);
                aSwitch.setChecked(items.get(i).getStatus());
                titleView.setText(items.get(i).getTitle());
                view.setClickable(false);
                holder.itemsContainer.addView(view);
                // The listener is attached before the setChecked calls below, so those calls reach
                // it whenever they change the state, e.g. a switch for an enabled item going
                // unchecked in read-only mode.
                aSwitch.setOnCheckedChangeListener(new NotificationToggleListener(this, items, i, aSwitch, position));
                if (editable) {
                    view.setAlpha(1);
                    aSwitch.setClickable(true);
                    aSwitch.setChecked(items.get(i).getStatus());
                } else {
                    view.setAlpha((float) 0.3);
                    // In read-only mode every switch shows off, whatever the stored status.
                    aSwitch.setChecked(false);
                    aSwitch.setClickable(false);
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        return new NotificationGroupViewHolder(layoutInflater.inflate(R.layout.notification_setting_nested_layout,
                viewGroup,
                false));
    }


    @Override
    public int getItemCount() {
        return notifications.size();
    }
}
