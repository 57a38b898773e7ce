/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player and the renamed
 * youtube.player.api.*, youtube.support.*, video.player.api.base.internal.* the app names), which
 * no registry serves. Written from the app's calls only: a plain player that shows the video's
 * embed page in a WebView.
 */
package youtube.player.api.client.core.internal;

import android.widget.CompoundButton;

/**
 * Passes the embedded player's fullscreen changes to a listener as a checked change (checked =
 * fullscreen), with no button.
 */
public final class FullscreenListenerProxy {

    public final VideoPlayerImpl player;
    public final CompoundButton.OnCheckedChangeListener listener;

    public FullscreenListenerProxy(VideoPlayerImpl player, CompoundButton.OnCheckedChangeListener listener) {
        this.player = player;
        this.listener = listener;
    }

    public void onFullscreen(boolean fullscreen) {
        listener.onCheckedChanged(null, fullscreen);
    }
}
