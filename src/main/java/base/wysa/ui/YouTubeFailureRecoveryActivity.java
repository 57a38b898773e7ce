/*
 * Base for player activities that recover from YouTube player start-up failures. A recoverable
 * error shows the library's error dialog with request code 1, and any other error shows a long
 * toast naming the result. When request code 1 comes back, whatever its result code, the
 * subclass's player view is initialized again with the API key from resources.
 */
package base.wysa.ui;

import android.content.Intent;
import android.widget.Toast;

import app.network.BindingAdapters;

import base.wysa.R;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayerView;

import video.player.api.base.internal.PlayerBaseActivity;
import video.player.api.base.internal.VideoPlayer;

public abstract class YouTubeFailureRecoveryActivity extends PlayerBaseActivity implements VideoPlayer.InitListener {

    @Override
    public void onInitializationFailure(VideoPlayer.Provider provider, YouTubeInitializationResult result) {
        if (result.isUserRecoverableError()) {
            result.getErrorDialog(this, 1).show();
        } else {
            String errorMessage = String.format("Error: %s", result.toString());
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Retry player initialization after the recovery dialog.
        if (requestCode == 1) {
            // The subclass must be a YoutubeFullscreen, or this cast throws ClassCastException.
            YouTubePlayerView player = ((YoutubeFullscreen) this).playerView;
            String developerKey = getResources().getString(R.string.google_api_key);
            // An empty key stops the retry with that message before the player is touched.
            BindingAdapters.checkNotEmpty(developerKey, "Developer key cannot be null or empty");
            player.c.a(player, developerKey, this);
        }
    }
}
