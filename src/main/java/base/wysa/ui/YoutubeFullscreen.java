/*
 * Hosts one YouTube video in a full-window activity, cueing either a default id or the one passed
 * in the VIDEO_ID extra, and adapts the layout to the screen orientation. onCreate checks the API
 * key and passes it, with this activity as the initialization listener, to the player view. The
 * player reference stays null until onInitializationSuccess stores it, so each click handler and
 * onDestroy check it before casting to VideoPlayerImpl and calling the embedded player. Every
 * remote call catches RemoteException and rethrows it wrapped in q_2. The player is released
 * either from the cancel view or in onDestroy.
 */
package base.wysa.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import app.network.BindingAdapters;

import youtube.player.api.client.core.VideoPlayer;
import youtube.player.api.client.core.internal.FullscreenListenerProxy;
import youtube.player.api.client.core.internal.VideoPlayerImpl;

import base.wysa.R;

import com.google.android.youtube.player.YouTubePlayerView;
import com.google.android.youtube.player.internal.q_2;

public class YoutubeFullscreen extends YouTubeFailureRecoveryActivity
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
        VideoPlayer.OnInitializedListener {
    /**
     * Null until initialization succeeds; the handlers below do nothing while it is null.
     */
    public VideoPlayer youTubePlayer;
    /**
     * Default video, replaced in onCreate when the launching intent carries a VIDEO_ID extra.
     */
    public String videoId = "7gawJlzV99s";
    public YouTubePlayerView playerView;
    /**
     * onClick passes the negation of this to setFullscreen; it starts false.
     */
    public boolean fullscreen;
    public View cancelView;

    @Override
    public void onInitializationSuccess(VideoPlayer.Provider provider, VideoPlayer player, boolean wasRestored) {
        this.youTubePlayer = player;
        VideoPlayerImpl playerImpl = (VideoPlayerImpl) player;
        try {
            // Adds flag 8 to the embedded player's fullscreen control flags before the fullscreen
            // listener is attached.
            playerImpl.embeddedPlayer.addFullscreenControlFlag(8);
        } catch (RemoteException e) {
            throw new q_2(e);
        }
        try {
            // Fullscreen changes from the player reach this activity through
            // FullscreenListenerProxy.
            playerImpl.embeddedPlayer.setOnFullscreenListener(new FullscreenListenerProxy(playerImpl, this));
        } catch (RemoteException e) {
            throw new q_2(e);
        }

        // A restored player keeps its current video, so only a fresh player cues videoId, with a
        // start argument of 0.
        if (!wasRestored) {
            try {
                playerImpl.embeddedPlayer.cueVideo(videoId, 0);
            } catch (RemoteException e) {
                throw new q_2(e);
            }
        }

    }


    /**
     * Layout the activity to look nice on the device's current orientation.
     */
    public final void updateLayoutForOrientation() {
        // Only landscape edits the params: the cancel view is hidden and the player fills its
        // parent. In portrait the cancel view is shown and the params keep whatever values they
        // already have.
        LinearLayout.LayoutParams playerParams = (LinearLayout.LayoutParams) playerView.getLayoutParams();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            cancelView.setVisibility(View.GONE);
            playerParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            playerParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        } else {
            cancelView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean useFullscreenFlag) {
        if (youTubePlayer != null) {
            // Reads the current flags and toggles only bit 4, so other bits survive; e.g. flags of
            // 8 become 12 (8 | 4) when checked and go back to 8 (12 & ~4) when unchecked.
            int controlFlags;

            try {
                controlFlags = ((VideoPlayerImpl) youTubePlayer).embeddedPlayer.getFullscreenControlFlags();
            } catch (RemoteException e) {
                throw new q_2(e);
            }

            if (useFullscreenFlag) {
                // Checked locks rotation to the sensor-driven portrait orientations; unchecked
                // lets the sensor choose any orientation.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

                controlFlags |= 4;
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

                controlFlags &= ~4;
            }
            try {
                ((VideoPlayerImpl) youTubePlayer).embeddedPlayer.setFullscreenControlFlags(controlFlags);
            } catch (RemoteException e) {
                throw new q_2(e);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Requests the opposite of the stored fullscreen state; does nothing before
        // initialization.
        if (youTubePlayer != null) {
            try {
                ((VideoPlayerImpl) youTubePlayer).embeddedPlayer.setFullscreen(!fullscreen);
            } catch (RemoteException e) {
                throw new q_2(e);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The superclass runs first, then the layout is redone for the new orientation.
        super.onConfigurationChanged(newConfig);
        updateLayoutForOrientation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // An explicit VIDEO_ID overrides the default id.
        if (intent.hasExtra("VIDEO_ID")) {
            videoId = intent.getStringExtra("VIDEO_ID");
        }
        setContentView(R.layout.fullscreen_youtube);

        playerView = (YouTubePlayerView) findViewById(R.id.player);

        String apiKey = getResources().getString(R.string.google_api_key);
        // Fails early on an empty key instead of passing it on to the player view.
        BindingAdapters.checkNotEmpty(apiKey, "Developer key cannot be null or empty");
        playerView.c.a(playerView, apiKey, this);

        cancelView = findViewById(R.id.cancel_youtube_view);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Pauses, releases and finishes in that order; if any step throws, the catch
                    // still releases and finishes so the screen closes.
                    if (youTubePlayer == null) return;
                    VideoPlayerImpl playerImpl = (VideoPlayerImpl) youTubePlayer;
                    try {
                        playerImpl.embeddedPlayer.pause();
                    } catch (RemoteException remoteException) {
                        throw new q_2(remoteException);
                    }
                    ((VideoPlayerImpl) youTubePlayer).release();
                    finish();
                } catch (Exception e) {
                    ((VideoPlayerImpl) youTubePlayer).release();
                    finish();
                }
            }
        });
        // Applies the layout for the orientation at start, because onConfigurationChanged only
        // covers later changes.
        updateLayoutForOrientation();
    }


    @Override
    public void onDestroy() {
        // Releases the player only if initialization ever delivered one.
        if (youTubePlayer != null) {
            ((VideoPlayerImpl) youTubePlayer).release();
        }
        super.onDestroy();
    }

}
