/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player and the renamed
 * youtube.player.api.*, youtube.support.*, video.player.api.base.internal.* the app names), which
 * no registry serves. Written from the app's calls only: a plain player that shows the video's
 * embed page in a WebView.
 */
package video.player.api.base.internal;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Host activity of player views: pauses its players when it pauses, releases them when it ends. */
public abstract class PlayerBaseActivity extends Activity {

    private final List<youtube.player.api.client.core.internal.VideoPlayerImpl> players = new ArrayList<>();

    /** Called by a player started in this activity. */
    public void addPlayer(youtube.player.api.client.core.internal.VideoPlayerImpl player) {
        players.add(player);
    }

    @Override
    protected void onPause() {
        for (youtube.player.api.client.core.internal.VideoPlayerImpl player : players) {
            player.embeddedPlayer.pauseQuietly();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        for (youtube.player.api.client.core.internal.VideoPlayerImpl player : new ArrayList<>(players)) {
            player.release();
        }
        players.clear();
        super.onDestroy();
    }
}
