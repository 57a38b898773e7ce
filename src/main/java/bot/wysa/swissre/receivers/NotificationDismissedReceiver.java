package bot.wysa.swissre.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.ChatUtils;
import base.wysa.application.Constants;

/**
 * Told when the user swipes away one of the app's notifications (its delete intent). Logs
 * NOTIFICATION_REMOVED with the notification id and the event source the notification carried.
 */
public class NotificationDismissedReceiver extends BroadcastReceiver {

    public static final String EXTRA_NOTIFICATION_ID = "bot.touchkin.notification.dismiss";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras() != null ? new Bundle(intent.getExtras()) : new Bundle();
        int notificationId = intent.getIntExtra(EXTRA_NOTIFICATION_ID, -1);
        extras.remove(EXTRA_NOTIFICATION_ID);
        extras.putString("NOTIFICATION_ID", String.valueOf(notificationId));
        ChatUtils.sendEvent(Constants.EventProperty.NOTIFICATION_REMOVED, extras);
    }
}
