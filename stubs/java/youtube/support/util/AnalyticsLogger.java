/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player and the renamed
 * youtube.player.api.*, youtube.support.*, video.player.api.base.internal.* the app names), which
 * no registry serves. Written from the app's calls only: a plain player that shows the video's
 * embed page in a WebView.
 */
package youtube.support.util;

import android.content.Context;
import android.content.pm.PackageManager;

/** The calling app's version, sent along to the standalone player. */
public final class AnalyticsLogger {

    private AnalyticsLogger() {
    }

    public static String getAppVersion(Context context) {
        try {
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return version != null ? version : "";
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("Cannot retrieve calling Context's PackageInfo", e);
        }
    }
}
