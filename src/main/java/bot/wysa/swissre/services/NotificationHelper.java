/*
 * Turns a push or local payload into a system notification. silentHandling is the entry point: it
 * resets the singleton's title, channel and source, may derive a new notificationId from
 * collapseId, and then routes "trigger-update" to showUpdateNotification and every other type to
 * buildAndShowNotification. That method fills the tap-intent extras and either posts a big-text
 * notification at once or, for remote notifications with an image or CTA, starts a
 * BigPictureLoader whose onPostExecute calls showNotification. Per-message state is carried in the
 * singleton's mutable fields and the static notificationId, so each silentHandling call overwrites
 * what the previous one set.
 */
package bot.wysa.swissre.services;

import app.AppUtils;
import app.StringBuilders;

import callbacks.NotificationPayload;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import base.wysa.application.Constants;

import bot.wysa.swissre.R;
import bot.wysa.swissre.acitivities.NavigationActivity;
import bot.wysa.swissre.receivers.NotificationDismissedReceiver;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationHelper {


    /**
     * Lazily created by getInstance; its fields hold the current message's title, channel, source
     * and tap extras.
     */
    public static NotificationHelper instance;
    /**
     * Starts at Constants.NOTIFY_ID and is replaced only when a payload carries collapseId, so
     * later messages without collapseId reuse the last value. It serves as both the notification
     * id and the PendingIntent request code, so a new notification with the same id replaces the
     * shown one.
     */
    public static int notificationId = Constants.NOTIFY_ID;


    /**
     * Reset to "Assure" on each silentHandling call, then possibly overridden by the payload
     * "channel" or by the tone1.mp3 sound.
     */
    public String channelId = "Assure";
    public String notificationTitle = "Assure";
    public String source = "remote";
    /**
     * Extras for the tap intent of image/CTA notifications; written just before the loader starts
     * and read later in showNotification.
     */
    private Bundle tapExtras = new Bundle();


    public static NotificationHelper getInstance(){
        if(instance ==null) {
            instance = new NotificationHelper();
        }
        return instance;
    }



    /**
     * Called from BigPictureLoader.onPostExecute. bitmap is null when the image load failed, in
     * which case the big-text style stays in place. The channel and tap extras are read from the
     * helper when this runs, not when the load was queued.
     */
    public static void showNotification(NotificationHelper notificationHelper, Application application, String title, String text, String cta, Bitmap bitmap){

        Objects.requireNonNull(notificationHelper);

        BitmapFactory.decodeResource(application.getResources(),
                R.drawable.app_notif_icon);

        Intent notificationIntent = new Intent(application.getApplicationContext(), NavigationActivity.class);
        notificationIntent.putExtras(notificationHelper.tapExtras);

        // With FLAG_UPDATE_CURRENT, an existing PendingIntent with the same request code gets
        // these extras in place of its old ones.
        PendingIntent contentIntent = PendingIntent.getActivity(application.getApplicationContext(), notificationId,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Bundle source = Constants.EventProperty.getSource("REMOTE_NOTIFICATION");

        NotificationManager notificationManager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                application.getApplicationContext(), notificationHelper.channelId).setContentTitle(title)
                .setContentText(text).setSmallIcon(R.drawable.notification_small_icon)
                .setLargeIcon(BitmapFactory.decodeResource(application.getResources(), R.drawable.app_notif_icon))
                .setOnlyAlertOnce(true).setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setDeleteIntent(notificationHelper.createDismissIntent(application.getApplicationContext(),notificationId,source))
                .setContentIntent(contentIntent)
                .setColor(application.getResources().getColor(
                        R.color.colorPrimary)).setAutoCancel(true);

        if (bitmap != null) {
            // The builder keeps only the last style set, so a loaded picture replaces the big-text
            // style.
            builder.setStyle((new NotificationCompat.BigPictureStyle().bigPicture(bitmap)));
        }
        if(!TextUtils.isEmpty(cta)){
            // The CTA button opens the same intent as tapping the notification.
            builder.addAction(R.drawable.app_notif_icon,cta,contentIntent);
        }

        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(notificationHelper.channelId, notificationHelper.channelId, NotificationManager.IMPORTANCE_HIGH);
            mChannel.enableLights(true);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(mChannel);
            }
            builder.setChannelId(notificationHelper.channelId);
        } else {
            // Before API 26 there are no channels, so the default sound is set on the notification
            // itself.
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        }
        notification = builder.build();

        if (notificationManager != null) {
            notificationManager.notify(notificationId, notification);
        }

    }


    /**
     * Builds a broadcast to NotificationDismissedReceiver that carries the notification id under
     * the dismiss key plus the event source properties. Using id as the request code gives each
     * notification id its own delete intent.
     */
    public final PendingIntent createDismissIntent(Context context, int id, Bundle source) {
        Intent intent = new Intent(context, NotificationDismissedReceiver.class);
        intent.putExtra("bot.touchkin.notification.dismiss", id);
        intent.putExtras(source);
        return PendingIntent.getBroadcast(context.getApplicationContext(), id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * trigger is the payload "type", or empty when the payload has none; bundle becomes the extras
     * of the activity opened on tap.
     */
    public final void buildAndShowNotification(Application application, JSONObject data, String message, String trigger) {


        Bundle bundle = AppUtils.createBundle("action", trigger);
        bundle.putString("source",source);
        bundle.putString("channel",channelId);
        Bundle source = Constants.EventProperty.getSource("NORMAL");
        Intent intent = new Intent(application.getApplicationContext(), NavigationActivity.class);




        if(data.has("type")){
            String value = data.optString("type");
            if(!TextUtils.isEmpty(value))
                source.putString("TYPE",value);
        }
        // Fires before the empty-body check, so the receipt event is created even for payloads
        // that end up not shown. A source of "remote" in any letter case gives
        // NOTIFICATION_RECEIVED; any other source gives LOCAL_NOTIFICATION_RECEIVED.
        new Constants.EventProperty(this.source.equalsIgnoreCase("remote") ? "NOTIFICATION_RECEIVED" : "LOCAL_NOTIFICATION_RECEIVED", source);
        if(data.has("messageId")){
            bundle.putString("google.message_id",data.optString("messageId"));
        }
        if(data.has("taskId")){
            bundle.putString("taskId",data.optString("taskId"));
        }
        if(data.has("uri")){
            // A payload uri becomes the intent's data, so the opened activity can route on it.
            intent.setData(Uri.parse(data.optString("uri")));
        }
        if(data.has("questionId")){
            bundle.putString("questionId",data.optString("questionId"));
        }
        intent.putExtras(bundle);

        PendingIntent contentIntent = PendingIntent.getActivity(application, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Precedence is payload "body" (used even if empty when the key exists), then message,
        // then "desc" if the result is still empty. Example: {"body":"","desc":"Hi"} gives "",
        // which falls through to "Hi"; without a "body" key, message "Hello" is used.
        String body = data.has("body") ? data.optString("body") : message;
        if (TextUtils.isEmpty(body) && data.has("desc"))
            body = data.optString("desc");

        // Nothing is shown when all three sources are empty.
        if (TextUtils.isEmpty(body))
            return;

        // The title stays in the field until the next silentHandling call resets it.
        if (data.has("title"))
            notificationTitle = data.optString("title");
        // optString returns an empty string when "image" is absent.
        String img = data.optString("image");
        String cta = null;
        if(data.has("CTA")){
            cta = data.optString("CTA");
        }

        int soundId = 0;
        // tone1.mp3 switches to the "SESSION REMINDER" channel and the bundled tone, overriding
        // any payload channel.
        if(data.has("sound") && data.optString("sound").equals("tone1.mp3")) {
            channelId = "SESSION REMINDER";
            soundId = 1;
        }



        // Only remote-notification payloads with an image or a CTA take the loader path. Example:
        // img "" and cta "Open" give !(true && false), which is true, so the loader runs; img ""
        // and cta null give false, so the notification is posted directly.
        if (trigger.equals("remote-notification") && !(TextUtils.isEmpty(img) && TextUtils.isEmpty(cta))) {
            String title = notificationTitle;
            // Stored on the helper because showNotification reads the tap extras from it once the
            // image arrives.
            tapExtras = bundle;
            // The image is loaded in the background before the notification is shown
            new NotificationHelper.BigPictureLoader(application.getApplicationContext(), new NotificationPayload(this,application,title,body,cta)).execute(new String[]{img});
        } else {
            String title = notificationTitle;
            NotificationManager notificationManager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder( application,channelId)
                    .setSmallIcon(R.drawable.notification_small_icon)
                    .setContentTitle(title).setContentText(body)
                    .setLargeIcon(BitmapFactory.decodeResource(application.getResources(), R.drawable.app_notif_icon))
                    .setAutoCancel(true).setOnlyAlertOnce(true)
                    .setDeleteIntent(createDismissIntent(application.getApplicationContext(),notificationId,source))
                    .setContentIntent(contentIntent);
            Notification notification;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel mChannel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH);
                // Builds an android.resource URI that points at the bundled tone1 sound.
                Uri path = Uri.parse(StringBuilders.startBuilder("android.resource://").append(application.getPackageName()).append("/").append(R.raw.tone1).toString());
                AudioAttributes attributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build();
                Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                // Any sound other than tone1.mp3 leaves soundId 0, so the channel gets the default
                // notification sound.
                if(soundId == 0)
                    path = soundUri;
                // Sound and importance on a channel take effect when the channel is first created;
                // later creates with the same id keep the original settings.
                mChannel.setSound(path, attributes);
                mChannel.enableVibration(true);
                mChannel.enableLights(true);
                if (notificationManager != null)
                    notificationManager.createNotificationChannel(mChannel);
                builder.setStyle(new NotificationCompat.BigTextStyle().bigText(body));
                builder.setChannelId(channelId);
            } else {
                Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                Uri path = soundUri;
                // Before API 26 the sound is set on each notification, so tone1 applies per
                // message.
                if(soundId == 1)
                    path = Uri.parse(StringBuilders.startBuilder("android.resource://").append(application.getPackageName()).append("/").append(R.raw.tone1).toString());
                builder.setStyle(new NotificationCompat.BigTextStyle().bigText(body)).setSound(path);
            }
            notification = builder.build();
            if (notificationManager != null) {
                notificationManager.notify(notificationId, notification);
            }
        }
    }


    /**
     * Posts an update prompt whose tap opens the app's store page through a market URI; the
     * payload "txt" replaces the default message.
     */
    public final void showUpdateNotification(JSONObject data,Context context) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(StringBuilders.startBuilder("market://details?id=").append(context.getPackageName()).toString()));
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Bundle source = Constants.EventProperty.getSource("NORMAL");
        String body = context.getString(R.string.app_update_message, context.getString(R.string.app_name));
        if (data != null && data.has("txt")) {
            body = data.optString("txt");
        }
        // The id comes from the body text, so repeated update prompts with the same text replace
        // each other. Example: hashCode -42 gives id 42; a hashCode of 0 falls back to
        // notificationId.
        int hashCode = body.hashCode();
        int id = Math.abs(hashCode != 0 ? hashCode : notificationId);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,"App-Update")
                .setSmallIcon(R.drawable.notification_small_icon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_notif_icon))
                .setContentTitle(context.getString(R.string.app_name) + " Update").setContentText(body)
                .setAutoCancel(true).setSound(soundUri).setOnlyAlertOnce(true)
                .setDeleteIntent(createDismissIntent(context.getApplicationContext(),id,source))
                .setContentIntent(contentIntent);

        // From API 26 a notification on a channel that does not exist is not shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(new NotificationChannel("App-Update", "App-Update", NotificationManager.IMPORTANCE_HIGH));
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, builder.build());
    }


    /**
     * src is "remote" when called from MessagingService; it decides which receipt event
     * buildAndShowNotification creates.
     */
    public void silentHandling(JSONObject data, String message, String messageId, Application application,String src) {
        try {
            notificationTitle = application.getString(R.string.app_name);
            channelId = "Assure";
            source = src;
            // Stored in the payload so buildAndShowNotification copies it into the tap extras as
            // google.message_id.
            if(!TextUtils.isEmpty(messageId))
                data.put("messageId",messageId);
            if (data.has("collapseId")) {
                // Messages with the same collapseId get the same notification id and so replace
                // each other. The fallback applies only when the value is JSON null, because the
                // key is known to exist here.
                String collapseId = data.optString("collapseId", "" + notificationId);
                int hashCode = collapseId.hashCode();
                notificationId = Math.abs(hashCode != 0 ? hashCode : notificationId);
            }
            // May still be overridden later by the tone1.mp3 sound check.
            if (data.has("channel"))
                channelId = data.optString("channel", channelId);

            if (data.has("type")) {
                // A type key with an empty value stops without any notification, while a missing
                // key is handled below with an empty trigger; "feed" is used only when the value
                // is JSON null.
                String trigger = data.optString("type", "feed");
                if (TextUtils.isEmpty(trigger))
                    return;
                if ("trigger-update".equals(trigger)) {
                    showUpdateNotification(data,application);
                } else {
                    buildAndShowNotification(application,data, message, trigger);
                }
            } else {
                buildAndShowNotification(application,data, message, "");
            }

        } catch (JSONException e) {
            // Only data.put can throw here; the exception is swallowed and nothing is shown.
            e.getMessage();
        }
    }

    /**
     * Downloads the notification image off the main thread, then posts the notification from
     * onPostExecute with whatever bitmap it got.
     */
    public final static class BigPictureLoader extends AsyncTask<String, Void, Bitmap> {
        public RequestManager requestManager;
        public NotificationCallback callback;

        public interface NotificationCallback {

        }

        public BigPictureLoader(Context context, NotificationCallback notificationCallback) {
            // Glide requests are tied to the context passed in at construction.
            this.requestManager = Glide.with(context);
            this.callback = notificationCallback;
        }

        @Override
        public final Bitmap doInBackground(String[] urls) {
            try {
                if (urls[0] != null) {
                    RequestManager requestManager = this.requestManager;
                    if (requestManager != null) {
                        // submit(512, 256).get() blocks this background thread until Glide returns
                        // the image at that target size or fails.
                        return requestManager.asBitmap().load(urls[0]).submit(512, 256).get();
                    }
                }
            } catch (Exception e) {
                // Any load failure returns null, so the notification is still posted without a
                // picture.
                e.getMessage();
            }
            return null;
        }


        @Override
        public final void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // The cast relies on the callback being a NotificationPayload, which is what
            // buildAndShowNotification passes.
            NotificationPayload notificationPayload = (NotificationPayload)callback;
            NotificationHelper.showNotification(notificationPayload.helper,notificationPayload.application,notificationPayload.title,notificationPayload.body,notificationPayload.cta,bitmap);
        }
    }




}
