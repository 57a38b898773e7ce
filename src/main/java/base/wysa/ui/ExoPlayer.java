/*
 * Audio player screen that plays one clip, whose URL and title come from the "CONTENT" extra,
 * through ExoAudioService. When serviceConnection receives the binder, startAudio passes it the
 * URI and playerListener, starts playback, and then the seek bar and audio focus are set up.
 * playerListener switches the loading, play, retry and finish views as the player moves between
 * buffering, ready and ended. It also shows or hides the overlay controls, which hide again after
 * five seconds. releaseAudio is the teardown, run once under the isClosed flag from back, destroy
 * or an HTTP source error. It logs how the clip ended and cancels every pending handler task.
 */
package base.wysa.ui;

import app.ActionClickListener2;
import app.ActionRunnable;
import app.DelayedRunnable;
import app.DispatchClickListener2;
import app.MultiActionClickListener2;
import app.MultiClickListener;
import app.ViewTaskRunnable;
import app.api.ApiClient;
import app.common2.AppUtils;
import app.core.home.AudioPercentageCallback;
import app.home.ExoPlayerProgressUpdater;
import app.home.ExoPlayerSeekListener;
import app.network.BindingAdapters;
import app.ui.callbacks.ImageSlideRunnable;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.transition.ChangeBounds;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import base.wysa.R;
import base.wysa.application.BaseChatApplication;
import base.wysa.application.Constants;
import base.wysa.avi.AVLoadingIndicatorView;
import base.wysa.model.Content;
import base.wysa.services.ExoAudioService;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ExoPlayer extends AppCompatActivity implements AudioManager.OnAudioFocusChangeListener {
    /**
     * Progress milestones in percent. Keys 25, 50 and 75 each start as false in onCreate.
     */
    public Map<Integer, Boolean> percentageReached = new HashMap<>();
    public static final int ZERO = 0;
    /**
     * Checked by showControls. When true it lets one call toggle the overlays and then clears
     * itself. When false, a call only cancels the pending auto-hide.
     */
    public boolean autoHideEnabled = true;
    public ImageView playButton;
    public TextView retryButton;
    public View loadingView;
    public AVLoadingIndicatorView loadingIndicator;

    /**
     * Reporting gate: reportPercentage sends nothing while this is false.
     */
    public boolean completionAllowed = true;
    /**
     * Becomes true on the first READY with playWhenReady, so the playback notification is created
     * only once.
     */
    public boolean hasStarted = false;

    public SeekBar seekBar;
    public TextView currentTimeView;
    public TextView totalTimeView;
    public TextView titleView;
    public boolean wasPlaying;
    public boolean controlsVisible = true;
    public View topOverlay;

    public View middleOverlay;
    public View bottomOverlay;
    /**
     * Created together with the activity on the main thread. It carries the auto-hide, progress,
     * image and delayed window tasks, and releaseAudio clears them all.
     */
    public Handler handler = new Handler();
    public AudioManager audioManager;
    /**
     * Sent as "AUDIO_PERCENTAGE" in the close event, using whatever value was last stored.
     */
    public int audioPercentage;
    public Content content;

    /**
     * Fallback used when the CONTENT extra has an empty or null value.
     */
    public String audioUrl = "https://content.example/audio/Observing%20Thoughts.mp3";

    /**
     * Returns its argument, so the assignment can be used inside an expression.
     */
    public static boolean setCompletionAllowed(ExoPlayer player, boolean completionAllowed) {
        player.completionAllowed = completionAllowed;
        return completionAllowed;
    }

    public static boolean setWasPlaying(ExoPlayer player, boolean wasPlaying) {
        player.wasPlaying = wasPlaying;
        return wasPlaying;
    }

    /**
     * The delay and the fade length both equal duration. With 100, the view fades from 100 ms to
     * 200 ms. The listener sets INVISIBLE again once the fade ends.
     */
    public void fadeOut(View view, int duration) {
        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeOut.setStartOffset(duration);
        fadeOut.setDuration(duration);
        view.setAnimation(fadeOut);
        view.setVisibility(View.INVISIBLE);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
    }

    /**
     * Posted 5000 ms after the controls are shown. It does nothing if they were hidden in the
     * meantime.
     */
    public Runnable hideControlsRunnable = new Runnable() {
        @Override
        public void run() {
            if (controlsVisible) {
                hideControls();
            }
        }
    };

    public void hideControls() {
        controlsVisible = false;
        // Immersive fullscreen flags hide the status bar and navigation bar along with the
        // overlays.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        fadeOut(topOverlay, 100);
        fadeOut(titleView, 100);
        fadeOut(middleOverlay, 100);
        fadeOut(bottomOverlay, 100);
    }


    public void fadeIn(View view, int duration) {
        Animation fadeOut = new AlphaAnimation(0, 1);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeOut.setStartOffset(duration);
        fadeOut.setDuration(duration);
        view.setAnimation(fadeOut);
        view.setVisibility(View.VISIBLE);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
    }

    /**
     * Always reposts hideRunnable 300 ms from now, dropping any earlier post. It toggles the
     * overlays only when autoHideEnabled is true, and then clears the flag. Showing the overlays
     * restores the normal system bars and schedules the auto-hide for 5000 ms.
     */
    public void showControls() {
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, 300);
        if (!autoHideEnabled) {
            handler.removeCallbacks(hideControlsRunnable);
            return;
        }
        autoHideEnabled = false;
        if (controlsVisible) {
            hideControls();
        } else {
            controlsVisible = true;
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            fadeIn(titleView, 100);
            fadeIn(topOverlay, 100);
            fadeIn(middleOverlay, 100);
            fadeIn(bottomOverlay, 100);
            handler.removeCallbacks(hideControlsRunnable);
            handler.postDelayed(hideControlsRunnable, 5000);
        }
    }

    /**
     * Initialized with the activity, so it exists before showControls can run.
     */
    public Runnable hideRunnable = new ActionRunnable(this, 4);

    /**
     * Called from onServiceConnected, so the play button gets its listener only after the binder
     * is stored.
     */
    public final void bindPlayButton() {
        playButton.setOnClickListener(new MultiClickListener(this, 5));
    }

    /**
     * Posts the slide on handler after duration ms. releaseAudio cancels it if it has not run yet.
     */
    public void scheduleImage(ImageView imageView, int relative, int duration) {
        handler.postDelayed(new ImageSlideRunnable(this, imageView, relative), duration);
    }

    /**
     * The CONTENT extra must be present because its value and title are read directly. A null or
     * empty value keeps the default audioUrl.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        percentageReached.put(25, false);
        percentageReached.put(50, false);
        percentageReached.put(75, false);
        setContentView(R.layout.activity_media_player);
        retryButton = findViewById(R.id.retry);
        BindingAdapters.setFont(retryButton, R.font.quicksand_medium);
        loadingIndicator = findViewById(R.id.process);
        loadingView = findViewById(R.id.loading_media);
        playButton = findViewById(R.id.btn);
        retryButton.setOnClickListener(new ActionClickListener2(this, 2));
        // The callers pass the audio as the CONTENT extra: its value is the mp3 url and its title
        // heads the screen.
        content = (Content) getIntent().getSerializableExtra("CONTENT");
        if (!TextUtils.isEmpty(content.getValue())) {
            audioUrl = content.getValue();
        }
        titleView = findViewById(R.id.title);
        titleView.setText(content.getTitle());
        topOverlay = findViewById(R.id.top_layout);
        middleOverlay = findViewById(R.id.middle_layout);
        bottomOverlay = findViewById(R.id.bottom_layout);
        findViewById(R.id.close).setOnClickListener(new MultiActionClickListener2(this, 4));
        findViewById(R.id.media_root).setOnClickListener(new DispatchClickListener2(this, 3));
        setupWindow();
    }

    @Override
    public void onDestroy() {
        // isClosed makes teardown run once, for example when back press already released the audio
        // before destroy.
        if (!isClosed) {
            releaseAudio();
        }
        super.onDestroy();

    }

    @Override
    public void onBackPressed() {
        if (!isClosed) {
            releaseAudio();
        }
        // The super call finishes the activity after the audio has been released.
        super.onBackPressed();
    }


    /**
     * ExoPlayer's prepare(source, resetPosition=false, resetState=false) reloads the same media
     * source and keeps the current position.
     */
    public void retry(View view) {
        BaseChatApplication.logMessage("AUDIO_RETRY_CLICKED");
        audioService.player.prepare(audioService.mediaSource, false, false);
    }

    public boolean isClosed = false;

    /**
     * Stays null until onServiceConnected. onAudioFocusChange and releaseAudio check for null
     * before using it.
     */
    public ExoAudioService.PlaybackBinder audioService;

    /**
     * Stores the binder and starts playback before the seek bar and time views are looked up.
     * Audio focus is requested last, using the builder API on API 26+ and the stream-type call
     * below that. The result of the request is ignored.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {

            audioService = (ExoAudioService.PlaybackBinder) binder;
            startAudio(Uri.parse(audioUrl));
            bindPlayButton();
            seekBar = findViewById(R.id.seek_bar);
            seekBar.requestFocus();
            seekBar.setOnSeekBarChangeListener(new ExoPlayerSeekListener(ExoPlayer.this));
            seekBar.setMax(0);
            // The cast applies before the division, so milliseconds become whole seconds: 185000
            // gives 185. READY recalculates this once the duration is known.
            seekBar.setMax((int) audioService.getDuration() / 1000);
            currentTimeView = findViewById(R.id.current_audio_time);
            totalTimeView = findViewById(R.id.total_audio_time);

            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                if (Build.VERSION.SDK_INT >= 26) {
                    audioManager.requestAudioFocus(new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                            .setAudioAttributes(new AudioAttributes.Builder()
                                    .setUsage(AudioAttributes.USAGE_MEDIA )
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .build())
                            .setAcceptsDelayedFocusGain(true)
                            .setOnAudioFocusChangeListener(ExoPlayer.this)
                            .build());
                } else {
                    audioManager.requestAudioFocus(ExoPlayer.this,
                            AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                }
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };


    /**
     * The listener is set before play() so that events from the first prepare reach
     * playerListener. stopCallback is assigned only after playback has started.
     */
    public final void startAudio(Uri uri) {
        audioService.mediaUri = uri;
        audioService.contextRef = new WeakReference<>(this.getApplicationContext());
        audioService.eventListener = playerListener;
        audioService.play();
        audioService.stopCallback = new ViewTaskRunnable(ExoPlayer.this, 4);
    }

    /**
     * A focus gain calls setPlaying(true) only if the service already reports playing. A permanent
     * loss pauses playback. Transient losses are ignored. audioService is set here because focus
     * is requested only after connection.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case (AudioManager.AUDIOFOCUS_GAIN):
                if (audioService != null && audioService.isPlaying())
                    setPlaying(true);
                break;
            // Lose audio focus
            case (AudioManager.AUDIOFOCUS_LOSS):
                setPlaying(false);
                break;
        }
    }

    /**
     * Status bar colour and a 1000 ms shared-element transition apply only on Lollipop and later.
     * The DelayedRunnable is posted after 1000 ms on every version.
     */
    public void setupWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.media_status_bar));
            ChangeBounds changeBounds = new ChangeBounds();
            changeBounds.setDuration(1000);
            getWindow().setSharedElementEnterTransition(changeBounds);
        }
        handler.postDelayed(new DelayedRunnable(this, 1), 1000);
    }

    public final void setPlaying(final boolean playing) {
        if (playing) {
            audioService.play();
        } else {
            audioService.pause();
        }
    }

    public Player.EventListener playerListener = new Player.EventListener() {

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            switch (playbackState) {
                // While buffering, the spinner replaces both the play and retry buttons.
                case Player.STATE_BUFFERING:
                    loadingView.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.GONE);
                    retryButton.setVisibility(View.GONE);
                    loadingIndicator.setVisibility(View.VISIBLE);
                    break;
                case Player.STATE_READY:
                    // Hides the loader, refreshes the seek bar range and the time labels, and
                    // starts a progress updater on the handler.
                    wasPlaying = true;
                    loadingView.setVisibility(View.INVISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                    retryButton.setVisibility(View.GONE);
                    loadingIndicator.setVisibility(View.GONE);
                    seekBar.setMax((int) audioService.getDuration() / 1000);
                    currentTimeView.setText(formatTime((int) audioService.getPosition()));
                    totalTimeView.setText(formatTime((int) audioService.getDuration()));
                    if (handler == null) {
                        handler = new Handler();
                    }
                    handler.post(new ExoPlayerProgressUpdater(ExoPlayer.this));

                    if (playWhenReady && !hasStarted) {
                        // first start: attach a notification titled after the current audio
                        String title = titleView.getText().toString();
                        ExoAudioService service = audioService.outerService;
                        service.getApplication();
                        service.notification = service.new AudioNotification(title);
                    }

                    // Each play start toggles the overlays through showControls, as long as
                    // autoHideEnabled allows it.
                    if (playWhenReady) {
                        showControls();
                    }
                    // Set after the notification block, so the notification is built only on the
                    // first play start.
                    if (playWhenReady && !hasStarted) {
                        hasStarted = true;
                    }
                    // Shows the pause icon while playing and the play icon while paused, and tells
                    // the service whether it is paused.
                    playButton.setImageResource(playWhenReady ? R.drawable.pause_dr : R.drawable.play_dark);
                    audioService.setPaused(!playWhenReady);
                    break;
                case Player.STATE_ENDED:
                    // Sends 100 percent when a completion threshold exists. reportPercentage posts
                    // only if completionAllowed is true and 100 is at least the threshold.
                    if (content.getMarkCompletePercentage() != null) {
                        reportPercentage(ExoPlayer.this, content.getQuestionId(), 100, content.getMarkCompletePercentage());
                    }
                    TextView quotes = findViewById(R.id.quotes);
                    TextView quotee = findViewById(R.id.author);
                    loadingView.setVisibility(View.INVISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                    retryButton.setVisibility(View.GONE);
                    loadingIndicator.setVisibility(View.GONE);
                    // Releases the player, then pauses and seeks back to the start.
                    audioService.release();
                    audioService.pause();
                    audioService.seekTo(0);
                    // The quote and author labels are filled only for the keys present in the
                    // quotation map.
                    if (content.getQuotation() != null) {
                        if (content.getQuotation().containsKey("author")) {
                            quotee.setText(content.getQuotation().get("author"));
                        }
                        if (content.getQuotation().containsKey("quote")) {
                            quotes.setText(content.getQuotation().get("quote"));
                        }
                    }
                    BindingAdapters.setFont(quotee,R.font.quicksand_medium);
                    View finish = findViewById(R.id.audio_finish_id);
                    // Fades in the finish panel and logs the full-completion event.
                    AppUtils.fadeIn(finish, 300);
                    logEvent("AUDIO_100_PERCENT_COMPLETE");
                    finish.setVisibility(View.VISIBLE);
                    break;
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            // Only HTTP source failures close the screen, after a toast. Other errors show the
            // retry button.
            if (error.type == ExoPlaybackException.TYPE_SOURCE) {
                IOException cause = error.getSourceException();
                if (cause instanceof HttpDataSource.HttpDataSourceException) {
                    Toast.makeText(getApplicationContext(), "Playback error, internet connectivity issue", Toast.LENGTH_LONG).show();
                    releaseAudio();
                    finish();
                    return;
                }
            }
            // The loading container stays visible with its spinner hidden, so the retry button
            // appears in its place.
            loadingView.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.GONE);
            loadingIndicator.setVisibility(View.GONE);
            retryButton.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
        }
    };


    /**
     * Converts milliseconds to whole seconds. It uses "H:MM:SS" once there is at least one hour,
     * otherwise "MM:SS". Example: 3723000 becomes 3723 s, shown as "1:02:03". 65000 gives "01:05".
     * If formatting throws, it returns "0:00".
     */
    public final String formatTime(int time) {
        try {
            StringBuilder formatBuilder = new StringBuilder();
            Formatter mFormatter = new Formatter(formatBuilder, Locale.getDefault());
            time = time / 1000;
            int hours, minutes, seconds;
            seconds = time % 60;
            minutes = time / 60 % 60;
            hours = time / 3600;

            formatBuilder.setLength(0);
            return hours > 0 ? mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() : mFormatter.format("%02d:%02d", minutes, seconds).toString();
        } catch (Exception ignored) {
        }
        return "0:00";
    }

    public void releaseAudio() {
        // Set first, so onDestroy and onBackPressed skip a second teardown.
        isClosed = true;
        try {
            if (audioService != null) {
                audioService.release();
                stopService(new Intent(this, ExoAudioService.class));
                // Android's unbindService throws IllegalArgumentException for a connection that is
                // not bound. The catch below swallows it, and teardown continues.
                unbindService(serviceConnection);
            }
        } catch (IllegalArgumentException e) {
            e.getMessage();
        }
        Bundle bundle = new Bundle();
        // The close event records the clip's file name without its extension and the last stored
        // audioPercentage.
        bundle.putString("AUDIO_NAME", AppUtils.fileNameWithoutExtension(audioUrl));
        bundle.putInt("AUDIO_PERCENTAGE", audioPercentage);
        BaseChatApplication.logEvent(new Constants.EventProperty("AUDIO_CLOSED", bundle));
        if (audioManager != null) {
            audioManager.abandonAudioFocus(this);
        }
        // Removes every pending task on the handler, including auto-hide, progress updates and
        // image slides.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Logs eventMessage with the clip's file name without its extension.
     */
    public void logEvent(String eventMessage) {
        Bundle bundle = new Bundle();
        bundle.putString("AUDIO_NAME", AppUtils.fileNameWithoutExtension(audioUrl));
        BaseChatApplication.logEvent(new Constants.EventProperty(eventMessage, bundle));
    }

    /**
     * Posts only when reporting is allowed and percentage reaches markComplete. For example, 100
     * against 90 posts, while 80 against 90 does nothing. The request body carries only
     * questionId, and the response goes to AudioPercentageCallback with the activity.
     */
    public static void reportPercentage(final ExoPlayer ref, String questionId, int percentage, int markComplete) {
        if (ref.completionAllowed && percentage >= markComplete) {
            HashMap<String, String> metaData = new HashMap<>();
            metaData.put("questionId", questionId);
            ApiClient.instance.botApi.postAudioPercentage(metaData).enqueue(new AudioPercentageCallback(ref));
        }
    }
}
