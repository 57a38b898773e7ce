/*
 * Plays one audio file through an ExoPlayer kept in the binder and shows a media notification for
 * it while the service lives. A bound screen fills in the binder's fields (uri, optional SRT
 * subtitle url, listeners, callbacks) and then calls play(), which builds the player on first use
 * and only resumes it after that. Subtitle cues go to the cue callback, and a notification
 * dismissed by the user runs the stop callback. Creating a DescriptionAdapter is what puts the
 * notification up. release() removes only the notification, and the player is released in
 * onDestroy.
 */
package base.wysa.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.MimeTypes;

import java.lang.ref.WeakReference;

import base.wysa.interfaceCallbacks.GenericCallback;

/**
 * Plays one audio (optionally with an SRT subtitle track whose cues go to the cue callback) for the
 * bound audio screens, and shows a media notification titled after the audio while it plays.
 * The screens set the binder's fields, then call play().
 */
public class ExoAudioService extends Service {

    /**
     * On API 26 and above the notification is posted to this channel, and showNotification creates
     * the channel the first time.
     */
    public static final String CHANNEL_ID = "audio_playback";
    public static final int NOTIFICATION_ID = 4232;

    public final PlaybackBinder binder = new PlaybackBinder();
    public AudioNotification notification;
    public DescriptionAdapter descriptionAdapter;
    public PlayerNotificationManager notificationManager;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // Detaches the notification first and then releases the player, so the notification never
        // holds a player that has been released.
        binder.release();
        if (binder.player != null) {
            binder.player.release();
            binder.player = null;
        }
        super.onDestroy();
    }

    /** Shows the media notification for the player, described by the given adapter. */
    public void showNotification(PlayerNotificationManager.MediaDescriptionAdapter adapter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Returns a channel that already exists, so the channel is created only once per
            // install, with low importance so there is no sound.
            if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Audio",
                        NotificationManager.IMPORTANCE_LOW));
            }
        }
        // Detaching the old manager's player takes down the previous notification before a new
        // manager with the same id replaces it.
        if (notificationManager != null) notificationManager.setPlayer(null);
        notificationManager = new PlayerNotificationManager.Builder(this, NOTIFICATION_ID, CHANNEL_ID, adapter)
                .setNotificationListener(new PlayerNotificationManager.NotificationListener() {
                    @Override
                    public void onNotificationCancelled(int notificationId, boolean dismissedByUser) {
                        // Dismissing the notification stops the audio screen.
                        if (dismissedByUser && binder.stopCallback != null) binder.stopCallback.run();
                    }
                })
                .build();
        // Adds a stop button to the notification.
        notificationManager.setUseStopAction(true);
        // If play() has not run yet the player is null here, and play() attaches it later.
        notificationManager.setPlayer(binder.player);
    }

    /** Describes the playing audio to the notification: its title, and a tap reopens the app. */
    public class DescriptionAdapter implements PlayerNotificationManager.MediaDescriptionAdapter {
        public final String title;

        public DescriptionAdapter(String title) {
            this.title = title;
            // The title is assigned first, so the notification built here already reads it;
            // constructing any adapter shows the notification straight away.
            showNotification(this);
        }

        @Override
        public CharSequence getCurrentContentTitle(Player player) {
            return title;
        }

        @Nullable
        @Override
        public PendingIntent createCurrentContentIntent(Player player) {
            // Opens the app's launcher activity. With no launch intent the notification has no tap
            // action.
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (intent == null) return null;
            // FLAG_IMMUTABLE exists from API 23; newer Android versions require the mutability of
            // a PendingIntent to be declared.
            int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
            return PendingIntent.getActivity(ExoAudioService.this, 0, intent, flags);
        }

        @Nullable
        @Override
        public CharSequence getCurrentContentText(Player player) {
            return null;
        }

        @Nullable
        @Override
        public Bitmap getCurrentLargeIcon(Player player, PlayerNotificationManager.BitmapCallback callback) {
            return null;
        }
    }

    /** The notification of the audio player screen, titled after the audio. */
    public class AudioNotification extends DescriptionAdapter {
        public AudioNotification(String title) {
            super(title);
        }
    }

    /** What the bound screens use: the player and its state. */
    public class PlaybackBinder extends Binder {
        public final ExoAudioService outerService = ExoAudioService.this;
        public Uri mediaUri;
        public String subtitleUrl;
        /**
         * A weak reference, so the binder does not keep a closed screen from being garbage
         * collected.
         */
        public WeakReference<Context> contextRef;
        public Player.EventListener eventListener;
        public Runnable stopCallback;
        public GenericCallback cueCallback;
        public SimpleExoPlayer player;
        public MediaSource mediaSource;
        public boolean paused;

        public ExoAudioService getService() {
            return ExoAudioService.this;
        }

        /**
         * Falls back to the application context when the screen was never set or has been
         * collected.
         */
        private Context context() {
            Context context = contextRef != null ? contextRef.get() : null;
            return context != null ? context : getApplicationContext();
        }

        /** Starts the audio of mediaUri (with subtitleUrl's cues), or resumes it. */
        @SuppressWarnings("unchecked")
        public void play() {
            // mediaUri, subtitleUrl and eventListener are read only while the player is being
            // built, so they must be set before the first play(); changing them later has no
            // effect on this player.
            if (player == null) {
                Context context = context();
                player = new SimpleExoPlayer.Builder(context).build();
                if (eventListener != null) player.addListener(eventListener);
                // Subtitle cues from the merged text track go straight to cueCallback. A null
                // cueCallback drops them.
                player.addTextOutput(cues -> {
                    if (cueCallback != null) cueCallback.callBack(cues);
                });
                DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context);
                MediaSource audio = new ProgressiveMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(mediaUri));
                if (!TextUtils.isEmpty(subtitleUrl)) {
                    MediaSource subtitles = new SingleSampleMediaSource.Factory(dataSourceFactory).createMediaSource(
                            new MediaItem.Subtitle(Uri.parse(subtitleUrl), MimeTypes.APPLICATION_SUBRIP, "en"),
                            C.TIME_UNSET);
                    // Merges the audio and the subtitle track into one source, so the subtitle
                    // cues follow the audio's clock.
                    mediaSource = new MergingMediaSource(audio, subtitles);
                } else {
                    mediaSource = audio;
                }
                player.setMediaSource(mediaSource);
                player.prepare();
            } else if (player.getPlaybackState() == Player.STATE_IDLE) {
                // After a stop or an error the player is idle. The same source is set again with
                // resetPosition false, so playback resumes where it left off.
                player.setMediaSource(mediaSource, false);
                player.prepare();
            }
            paused = false;
            player.setPlayWhenReady(true);
            // A no-op after release(), which nulls notificationManager; only a new adapter brings
            // the notification back.
            if (notificationManager != null) notificationManager.setPlayer(player);
        }

        public void pause() {
            paused = true;
            if (player != null) player.setPlayWhenReady(false);
        }

        public void setPaused(boolean paused) {
            this.paused = paused;
        }

        /**
         * The paused flag is checked alongside the player's own state, so a finished or idle
         * player counts as not playing even when it still wants to play.
         */
        public boolean isPlaying() {
            return player != null && !paused && player.getPlayWhenReady()
                    && player.getPlaybackState() != Player.STATE_ENDED
                    && player.getPlaybackState() != Player.STATE_IDLE;
        }

        public void seekTo(int positionMs) {
            if (player != null) player.seekTo(positionMs);
        }

        /** The duration in ms, 0 while unknown. */
        public long getDuration() {
            if (player == null) return 0;
            long duration = player.getDuration();
            // For example, before the media is prepared getDuration() returns C.TIME_UNSET, so
            // this gives 0.
            return duration == C.TIME_UNSET ? 0 : duration;
        }

        public long getCurrentPosition() {
            return player == null ? 0 : player.getCurrentPosition();
        }

        public long getPosition() {
            return getCurrentPosition();
        }

        /** How much of the audio has played, 0 to 100. */
        public double getProgressPercentage() {
            long duration = getDuration();
            // For example, position 50000 of duration 200000 gives 25.0. An unknown duration gives
            // 0, so there is no division by zero.
            return duration <= 0 ? 0 : getCurrentPosition() * 100.0 / duration;
        }

        public double getPercentage() {
            return getProgressPercentage();
        }

        /** Takes the notification away; the player stays for a replay until the service ends. */
        public void release() {
            if (notificationManager != null) {
                notificationManager.setPlayer(null);
                notificationManager = null;
            }
        }
    }
}
