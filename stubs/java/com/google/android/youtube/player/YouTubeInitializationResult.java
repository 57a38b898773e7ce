/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player and the renamed
 * youtube.player.api.*, youtube.support.*, video.player.api.base.internal.* the app names), which
 * no registry serves. Written from the app's calls only: a plain player that shows the video's
 * embed page in a WebView.
 */
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/** Why a player could or could not start. */
public enum YouTubeInitializationResult {
    SUCCESS,
    INTERNAL_ERROR,
    UNKNOWN_ERROR,
    SERVICE_MISSING,
    SERVICE_VERSION_UPDATE_REQUIRED,
    SERVICE_DISABLED,
    SERVICE_INVALID,
    ERROR_CONNECTING_TO_SERVICE,
    CLIENT_LIBRARY_UPDATE_REQUIRED,
    NETWORK_ERROR,
    DEVELOPER_KEY_INVALID,
    INVALID_APPLICATION_SIGNATURE;

    static final String YOUTUBE_PACKAGE = "com.google.android.youtube";

    /** The YouTube app is missing, outdated or disabled: the user can install or enable it. */
    public boolean isUserRecoverableError() {
        return this == SERVICE_MISSING || this == SERVICE_VERSION_UPDATE_REQUIRED || this == SERVICE_DISABLED;
    }

    /**
     * A dialog that sends the user to install, update or enable the YouTube app; the activity gets
     * requestCode back in onActivityResult.
     */
    public Dialog getErrorDialog(Activity activity, int requestCode) {
        String message;
        String button;
        Intent intent;
        if (this == SERVICE_DISABLED) {
            message = "The YouTube app is disabled. Enable it to play this video.";
            button = "Enable";
            intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", YOUTUBE_PACKAGE, null));
        } else {
            message = this == SERVICE_MISSING ? "Get the YouTube app to play this video."
                    : "Update the YouTube app to play this video.";
            button = this == SERVICE_MISSING ? "Get YouTube" : "Update";
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + YOUTUBE_PACKAGE));
        }
        final Intent target = intent;
        return new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(button, (dialog, which) -> {
                    try {
                        activity.startActivityForResult(target, requestCode);
                    } catch (ActivityNotFoundException e) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
