/*
 * Updates the activity's subscription for one notification item on click, using the title and
 * enabled flag fixed when the listener was created.
 */
package app.notifications;

import android.view.View;

import base.wysa.ui.notification_pack.NotificationActivity;

public final class NotificationItemClickListener implements View.OnClickListener {
    public final NotificationActivity activity;
    public final String title;
    public final Boolean enabled;

    public NotificationItemClickListener(NotificationActivity notificationActivity, String str, Boolean bool) {
        this.activity = notificationActivity;
        this.title = str;
        this.enabled = bool;
    }

    /**
     * The clicked view is ignored, so each item needs its own listener instance with its own title
     * and flag.
     */
    @Override
    public final void onClick(View view) {
        NotificationActivity activity = this.activity;
        String title = this.title;
        Boolean enabled = this.enabled;
        activity.updateSubscription(title, enabled);
    }
}
