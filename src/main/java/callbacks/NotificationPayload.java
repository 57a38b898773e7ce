package callbacks;

import android.app.Application;

import bot.wysa.swissre.services.NotificationHelper;

/**
 * What a remote notification with a picture needs once the picture has loaded: BigPictureLoader
 * passes these values to NotificationHelper.showNotification together with the bitmap.
 */
public final class NotificationPayload implements NotificationHelper.BigPictureLoader.NotificationCallback {
    public final NotificationHelper helper;
    public final Application application;
    public final String title;
    public final String body;
    public final String cta;

    public NotificationPayload(NotificationHelper helper, Application application, String title, String body, String cta) {
        this.helper = helper;
        this.application = application;
        this.title = title;
        this.body = body;
        this.cta = cta;
    }
}
