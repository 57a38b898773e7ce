/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player and the renamed
 * youtube.player.api.*, youtube.support.*, video.player.api.base.internal.* the app names), which
 * no registry serves. Written from the app's calls only: a plain player that shows the video's
 * embed page in a WebView.
 */
package com.google.android.youtube.player.internal;

/** Unchecked wrapper of a failed call to the embedded player. */
public final class q_2 extends RuntimeException {

    public q_2(Throwable cause) {
        super(cause);
    }
}
