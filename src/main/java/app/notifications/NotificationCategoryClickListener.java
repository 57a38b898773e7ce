/*
 * Opens a notification category's sub-categories on click, passing along the bundle captured when
 * the listener was made.
 */
package app.notifications;

import android.os.Bundle;
import android.view.View;

import base.wysa.ui.notification_pack.NotificationCategory;

public final class NotificationCategoryClickListener implements View.OnClickListener {
    public final NotificationCategory category;
    public final Bundle bundle;

    public NotificationCategoryClickListener(NotificationCategory notificationCategory, Bundle bundle) {
        this.category = notificationCategory;
        this.bundle = bundle;
    }

    /**
     * The same captured bundle is passed on every click. It is never rebuilt from the clicked
     * view.
     */
    @Override
    public final void onClick(View view) {
        NotificationCategory notificationCategory = this.category;
        Bundle bundle = this.bundle;
        notificationCategory.loadSubCategories(bundle);
    }
}
