/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player and the renamed
 * youtube.player.api.*, youtube.support.*, video.player.api.base.internal.* the app names), which
 * no registry serves. Written from the app's calls only: a plain player that shows the video's
 * embed page in a WebView.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import video.player.api.base.internal.PlayerBaseActivity;
import video.player.api.base.internal.VideoPlayer;
import youtube.player.api.client.core.internal.EmbeddedPlayer;
import youtube.player.api.client.core.internal.VideoPlayerImpl;

/** The view a player plays in. Its host activity must be a PlayerBaseActivity. */
public class YouTubePlayerView extends FrameLayout implements VideoPlayer.Provider {

    /** Starts the player: {@code c.a(view, developerKey, listener)}. */
    public final Initializer c = new Initializer();

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static final class Initializer {
        /**
         * Starts a player in the view and tells the listener: success with the new player, or
         * failure when the developer key is empty.
         */
        public void a(YouTubePlayerView view, String developerKey, VideoPlayer.InitListener listener) {
            if (TextUtils.isEmpty(developerKey)) {
                listener.onInitializationFailure(view, YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
                return;
            }
            view.removeAllViews();
            VideoPlayerImpl player = new VideoPlayerImpl(new EmbeddedPlayer(view));
            if (view.getContext() instanceof PlayerBaseActivity) {
                ((PlayerBaseActivity) view.getContext()).addPlayer(player);
            }
            listener.onInitializationSuccess(view, player, false);
        }
    }
}
