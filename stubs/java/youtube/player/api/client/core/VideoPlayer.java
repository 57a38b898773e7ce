/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player and the renamed
 * youtube.player.api.*, youtube.support.*, video.player.api.base.internal.* the app names), which
 * no registry serves. Written from the app's calls only: a plain player that shows the video's
 * embed page in a WebView.
 */
package youtube.player.api.client.core;

/** A started player. */
public interface VideoPlayer {

    void release();

    /** A view that can start a player. */
    interface Provider {
    }

    /** Told when a player has started. */
    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, VideoPlayer player, boolean wasRestored);
    }
}
