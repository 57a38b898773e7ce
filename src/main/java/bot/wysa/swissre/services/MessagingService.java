/*
 * Receives Firebase Cloud Messaging callbacks. Messages that carry data are converted to a
 * JSONObject and passed, with any notification body and the message id, to the shared
 * NotificationHelper, which decides whether and how to display them; the message id is then
 * acknowledged through Wysa. New registration tokens are forwarded to Wysa.
 */
package bot.wysa.swissre.services;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import base.wysa.ui.Wysa;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Objects;

import org.json.JSONObject;

public class MessagingService extends FirebaseMessagingService {

    public MessagingService() {
    }



    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        remoteMessage.getFrom();
        // A message with an empty data map is ignored completely, even if it has a notification
        // part.
        if (remoteMessage.getData().size() > 0) {
            Objects.toString(remoteMessage.getData());
            String message = null;
            if(remoteMessage.getNotification()!=null){
                message = remoteMessage.getNotification().getBody();
            }
            JSONObject data = new JSONObject(remoteMessage.getData());
            NotificationHelper.getInstance().silentHandling(data,message,remoteMessage.getMessageId(),getApplication(),"remote");
            // The acknowledgement is sent only after silentHandling has returned, and only when
            // the message has a non-empty id.
            if(!TextUtils.isEmpty(remoteMessage.getMessageId()))
                Wysa.getInstance().ackNotification(remoteMessage.getMessageId());
        }
    }

    @Override
    public void onNewToken(@NonNull String s) {
        super.onNewToken(s);
        // Passes the refreshed registration token to Wysa so the backend can keep addressing this
        // device.
        Wysa.getInstance().updateFCM(s);
    }





}
