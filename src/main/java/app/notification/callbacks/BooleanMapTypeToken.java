package app.notification.callbacks;

import base.wysa.ui.notification_pack.NotificationActivity;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Gson type of the stored Firebase topic map: topic name to subscribed flag.
 */
public final class BooleanMapTypeToken extends TypeToken<Map<String, Boolean>> {
    public final NotificationActivity activity;

    public BooleanMapTypeToken(NotificationActivity activity) {
        this.activity = activity;
    }
}
