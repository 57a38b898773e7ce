/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player and the renamed
 * youtube.player.api.*, youtube.support.*, video.player.api.base.internal.* the app names), which
 * no registry serves. Written from the app's calls only: a plain player that shows the video's
 * embed page in a WebView.
 */
package youtube.player.api.client.core.internal;

import youtube.player.api.client.core.VideoPlayer;

/** The player handed to the init listener; its calls go to the embedded player. */
public final class VideoPlayerImpl implements VideoPlayer {

    public final EmbeddedPlayer embeddedPlayer;

    public VideoPlayerImpl(EmbeddedPlayer embeddedPlayer) {
        this.embeddedPlayer = embeddedPlayer;
    }

    @Override
    public void release() {
        embeddedPlayer.release();
    }
}
