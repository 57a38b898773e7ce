/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player and the renamed
 * youtube.player.api.*, youtube.support.*, video.player.api.base.internal.* the app names), which
 * no registry serves. Written from the app's calls only: a plain player that shows the video's
 * embed page in a WebView.
 */
package video.player.api.base.internal;

import com.google.android.youtube.player.YouTubeInitializationResult;

/** The player seen from its host activity; it adds the failure report to the init listener. */
public interface VideoPlayer extends youtube.player.api.client.core.VideoPlayer {

    /** Told when a player has started or could not start. */
    interface InitListener extends youtube.player.api.client.core.VideoPlayer.OnInitializedListener {
        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
