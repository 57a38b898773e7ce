/*
 * Shows a full-screen player for one plan item read from the serialized "ITEM" extra. onCreate
 * styles the window and picks a path: an item with an audio url starts and binds ExoAudioService,
 * whose connection callback starts playback and requests audio focus; an item with only a subtitle
 * url plays its cues through a local ExoPlayer whose text output fills the description view.
 * Player state callbacks drive the loading view, the progress bar, the wake lock and the
 * play/pause icon, and the end of playback leads to stopAndFinish. The released flag, shared by
 * onDestroy, stopAudioService and stopAndFinish, keeps teardown from running twice.
 */
package base.wysa.ui.media;

import app.ui.actions.ActivityActionRunnable;
import animation.LottieLoadListener;
import app.ActionRunnable;
import app.ActivityRunnable;
import app.ChatUtils;
import app.DelayedRunnable;
import app.DispatchClickListener;
import app.DispatchClickListener2;
import app.MultiActionClickListener2;
import app.ExpandableStateListener;
import app.ui.binding.ActivityTabMediaBinding;
import app.network.BindingAdapters;
import app.media.MediaProgressUpdater;
import app.media.MediaSeekBarListener;
import app.common2.AppUtils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.text.Html;
import android.text.TextUtils;
import android.transition.ChangeBounds;
import android.transition.Transition;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import base.wysa.R;
import base.wysa.application.BaseChatApplication;
import base.wysa.application.Constants;
import base.wysa.model.PlansModel;
import base.wysa.services.ExoAudioService;

import com.airbnb.lottie.LottieCompositionFactory;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;

import java.lang.ref.WeakReference;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

public class ActivityTabMedia extends AppCompatActivity implements AudioManager.OnAudioFocusChangeListener {
    public static final int DEFAULT_FLAG = 0;
    public ExoAudioService.PlaybackBinder audioService;
    /**
     * Only released has an explicit initializer; audioStarted and controlsVisible start false by
     * Java default, and controlsVisible is set true in onCreate once the controls are laid out.
     */
    public boolean audioStarted, controlsVisible, released = false;
    public ActivityTabMediaBinding binding;
    public Handler handler = new Handler();
    public AudioManager audioManager;
    public PlansModel.Detail planDetail;
    public SimpleExoPlayer player;
    /**
     * srtUrl defaults to null and audioUrl to ""; both are overwritten from the plan item in
     * onCreate, and every check on them uses TextUtils.isEmpty, so null and empty behave the same.
     */
    public String srtUrl, audioUrl = "";
    public ImageView artworkView;
    public boolean resumeAfterFocus = false;
    public int audioPercentage;
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) { }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder must be stored before startAudio and setupAudio run, since both call
            // straight into it.
            audioService = (ExoAudioService.PlaybackBinder) service;
            // Subtitle-only items play a bell sound instead of the audio url
            if (!TextUtils.isEmpty(srtUrl)) {
                // This branch is taken whenever srtUrl is non-empty, even when an audio url is
                // present, because the service is bound only for items that have an audio url.
                startAudio(RawResourceDataSource.buildRawResourceUri(R.raw.zapsplat_bell));
            } else {
                startAudio(Uri.parse(audioUrl));
            }
            setupAudio();
        }
    };
    public final Player.EventListener playerListener = new Player.EventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            switch (playbackState) {
                case Player.STATE_BUFFERING:
                    artworkView.setVisibility(View.GONE);
                    AppUtils.fadeIn(binding.loadingView, 100);
                    break;
                case Player.STATE_READY:
                    // Set only here and never cleared in this class, so a later audio-focus gain
                    // resumes playback only after the player has reached READY at least once.
                    resumeAfterFocus = true;
                    binding.loadingView.setVisibility(View.GONE);
                    // The artwork, hidden while buffering, is the play/pause control again.
                    if (controlsVisible) artworkView.setVisibility(View.VISIBLE);
                    AppUtils.fadeOut(binding.loadingView, 100);
                    // The cast applies before the division, so a duration of 185,400 ms becomes
                    // the int 185,400 and then 185 whole seconds for the seek bar maximum.
                    binding.progressBar.setMax((int) audioService.getDuration() / 1000);
                    binding.duration.setText(formatTime((int) audioService.getPosition()));
                    binding.totalDuration.setText(formatTime((int) audioService.getDuration()));
                    if (handler == null) {
                        handler = new Handler();
                    }
                    // A new progress updater is posted on every transition into READY, including
                    // after each pause and resume.
                    handler.post(new MediaProgressUpdater(ActivityTabMedia.this));
                    // This block must come before the next one: the next one sets audioStarted, so
                    // reversing them would skip installing the notification description with the
                    // title.
                    if (playWhenReady && !audioStarted) {
                        String title = binding.buttonText.getText().toString();
                        ExoAudioService service = audioService.getService();
                        service.getApplication();
                        service.descriptionAdapter = service.new DescriptionAdapter(title);
                    }
                    if (playWhenReady && !audioStarted) {
                        audioStarted = true;
                        // Runs only on the first READY with playWhenReady, so the large animation
                        // is fetched once, 500 ms after audio first starts.
                        handler.postDelayed(ActivityTabMedia.this::loadLottieAnimation, 500);
                    }
                    updatePlayState(playWhenReady);
                    break;
                case Player.STATE_ENDED:
                    trackEvent(ActivityTabMedia.this, "SS_AUDIO_COMPLETED");
                    // The service is released here and again by stopAndFinish through
                    // stopAudioService, because released is still false at this point.
                    audioService.release();
                    setPlaying(false);
                    // setPlaying(false) also logs a pause-click event and pauses the animation
                    // before the position is rewound to 0.
                    audioService.seekTo(0);
                    updatePlayState(false);
                    stopAndFinish();
                    break;
            }

        }

        @Override
        public void onPositionDiscontinuity(int reason) {

        }

        @Override
        public void onPlayerError(ExoPlaybackException e) {
            e.getMessage();
        }
    };
    public PowerManager.WakeLock wakeLock = null;
    public boolean toggleReady = true;
    public Runnable debounceRunnable = new ActivityRunnable(this, 3);
    public Runnable autoHideRunnable = new ActivityActionRunnable(this, 2);

    @Override
    public void onCreate(Bundle paramBundle) {
        // requestFeature has to run before super.onCreate and setContentView, since window
        // features cannot be requested once content exists.
        int i = Build.VERSION.SDK_INT;
        if (i >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        }
        super.onCreate(paramBundle);
        Bundle localBundle = getIntent().getExtras();
        // Without an "ITEM" extra nothing is bound or inflated and the activity finishes at once.
        if ((localBundle != null) && (localBundle.containsKey("ITEM"))) {
            planDetail = (PlansModel.Detail) localBundle.getSerializable("ITEM");
            audioUrl = planDetail.getAudioUrl();
            srtUrl = planDetail.getSrt();

            if (!TextUtils.isEmpty(audioUrl)) {
                // Swaps one host name for another and turns every '+' into '%20', so spaces
                // encoded as plus signs reach the server as percent escapes.
                audioUrl = audioUrl.replace("content.legacy-host.example", "cdn.media-host.example");
                audioUrl = audioUrl.replace("+", "%20");
            }
            if (i >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    // A failure building the gradient is swallowed, but the status bar color on
                    // the next line reads the same color list outside the try.
                    getWindow().setBackgroundDrawable(BindingAdapters.createGradient(planDetail.getBackground().getGradient().getColors()));
                } catch (Exception e) {
                    e.getMessage();
                }
                getWindow().setStatusBarColor(Color.parseColor(planDetail.getBackground().getGradient().getColors().get(0)));
                Transition t = new ChangeBounds();
                // Shared-element enter transitions animate bounds over 100 ms.
                t.setDuration(100);
                getWindow().setSharedElementEnterTransition(t);
            }
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            binding = DataBindingUtil.setContentView(this, R.layout.activity_tab_media);
            binding.buttonText.setText(planDetail.getButtonTitle());
            if (!TextUtils.isEmpty(planDetail.getDescription())) {
                binding.textView.setText(Html.fromHtml(planDetail.getDescription()));
            }
            artworkView = binding.artwork;
            String scaleType = planDetail.getScaleType();
            // Only "centerCrop" and "fitCenter" are recognised; any other value keeps the scale
            // type from the layout.
            if (!TextUtils.isEmpty(scaleType) && binding.lottieView != null) {
                if (scaleType.equals("centerCrop")) {
                    binding.lottieView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else if (scaleType.equals("fitCenter")) {
                    binding.lottieView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
            }
            if (binding.lottieView != null) {
                handler.postDelayed(new DelayedRunnable(this, 3), 200);
            }
            binding.buttonText.setVisibility(View.VISIBLE);
            AppUtils.fadeIn(binding.buttonText, 1000);
            // Subtitle items reuse textView for cues, so it gets a larger 18 sp font.
            if (!TextUtils.isEmpty(srtUrl)) {
                BindingAdapters.setFont(binding.textView, R.font.quicksand_medium);
                binding.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            }
            controlsVisible = true;
            binding.close.setOnClickListener(new DispatchClickListener2(this, 4));
            binding.rootLayout.setOnClickListener(new MultiActionClickListener2(this, 8));
            // An audio url plays through the bound service (onServiceConnected starts it); a
            // subtitle-only item plays its cues through the local player, as onDestroy expects.
            if (!TextUtils.isEmpty(audioUrl)) {
                Intent intent = new Intent(this, ExoAudioService.class);
                startService(intent);
                bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            } else if (!TextUtils.isEmpty(srtUrl)) {
                initPlayer();
            }
        } else {
            finish();
        }
    }

    /**
     * Static entry point that the local player's end-of-playback listener in initPlayer calls.
     */
    public static void onPlaybackEnded(ActivityTabMedia mediaActivity) {
        mediaActivity.stopAndFinish();
    }

    @Override
    public void onDestroy() {
        // released is set by stopAudioService or by the subtitle branch here, so a teardown
        // already done by stopAndFinish is not repeated.
        if (!released) {
            if (!TextUtils.isEmpty(audioUrl)) {
                stopAudioService();
            } else if (!TextUtils.isEmpty(srtUrl)) {
                released = true;
                // The local player exists only on the subtitle-only path, which is why it is
                // touched only in this branch.
                player.stop();
                player.release();
            }
        }
        super.onDestroy();
    }

    public final void stopAudioService() {
        // Set first so that onDestroy, reached after finish, skips a second teardown.
        released = true;
        try {
            if (audioService != null) {
                audioService.release();
            }
            stopService(new Intent(this, ExoAudioService.class));
            // unbindService throws IllegalArgumentException when the connection is not bound; the
            // catch skips only the rest of this try, so the close event and focus cleanup below
            // still run.
            unbindService(serviceConnection);
        } catch (IllegalArgumentException e) {
            e.getMessage();
        }
        Bundle bundle = new Bundle();
        bundle.putString("AUDIO_NAME", AppUtils.fileNameWithoutExtension(audioUrl));
        // audioPercentage is not assigned anywhere in this class; it is logged as whatever value
        // other code has stored.
        bundle.putInt("AUDIO_PERCENTAGE", audioPercentage);
        BaseChatApplication.logEvent(new Constants.EventProperty("AUDIO_CLOSED", bundle));
        if (audioManager != null) {
            audioManager.abandonAudioFocus(this);
        }
        // Passing null removes every pending callback on this handler, including progress updates
        // and the delayed animation load.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        logEvent("SS_AUDIO_BACK_CLICKED");
        try {
            // The finally block calls the framework back handling even when teardown throws
            // IllegalStateException.
            stopAndFinish();
        } catch (IllegalStateException e) {
            e.getMessage();
            e.getMessage();
        } finally {
            super.onBackPressed();
        }
    }

    /**
     * Only the audio path is torn down here; a subtitle player stays alive until onDestroy, which
     * finds released still false and stops it.
     */
    public final void stopAndFinish() {
        if (!released) {
            if (!TextUtils.isEmpty(audioUrl)) {
                stopAudioService();
            }
        }
        finish();
    }

    public void closeActivity(View view) {
        // Routes through onBackPressed so the back-click event is logged before closing.
        onBackPressed();
    }

    public void onScreenTapped() {
        // Each tap pushes debounceRunnable 300 ms further out, so it runs only after taps stop.
        handler.removeCallbacks(debounceRunnable);
        handler.postDelayed(debounceRunnable, 300);
        // This method sets toggleReady to false but never back to true; a tap while it is false
        // only cancels the pending auto-hide.
        if (!toggleReady) {
            handler.removeCallbacks(autoHideRunnable);
            return;
        }
        toggleReady = false;
        if (controlsVisible) {
            hideControls();
        } else {
            showControls();
            handler.removeCallbacks(autoHideRunnable);
            // Controls shown by a tap hide themselves after 5000 ms unless another tap cancels the
            // callback first.
            handler.postDelayed(autoHideRunnable, 5000);
        }
    }

    public void showControls() {
        // Returns early when controls are already shown, so repeated calls do not restart the
        // fade.
        if (controlsVisible) {
            return;
        }
        controlsVisible = true;
        binding.buttonText.setVisibility(View.VISIBLE);
        AppUtils.fadeIn(binding.buttonText, 100);
        AppUtils.fadeIn(binding.container, 100);
        AppUtils.fadeIn(binding.close, 100);
        artworkView.setVisibility(View.VISIBLE);
        AppUtils.fadeIn(artworkView, 100);
        // For subtitle items textView carries the cues and the timer is not used, so both stay out
        // of the show/hide toggle.
        if (TextUtils.isEmpty(srtUrl)) {
            AppUtils.fadeIn(binding.textView, 100);
        }
        if (TextUtils.isEmpty(srtUrl)) {
            binding.timerLayout.setVisibility(View.VISIBLE);
            AppUtils.fadeIn(binding.timerLayout, 100);
        }
    }

    public void hideControls() {
        // Returns early when already hidden, mirroring showControls.
        if (!controlsVisible) {
            return;
        }
        controlsVisible = false;
        binding.buttonText.setVisibility(View.GONE);
        AppUtils.fadeOut(binding.buttonText, 100);
        AppUtils.fadeOut(binding.container, 100);
        AppUtils.fadeOut(binding.close, 100);
        artworkView.setVisibility(View.GONE);
        AppUtils.fadeOut(artworkView, 100);
        if (TextUtils.isEmpty(srtUrl)) {
            AppUtils.fadeOut(binding.textView, 100);
        }
        if (TextUtils.isEmpty(srtUrl)) {
            binding.timerLayout.setVisibility(View.GONE);
            AppUtils.fadeOut(binding.timerLayout, 100);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    public final void setupAudio() {
        // Called from onServiceConnected after startAudio, so the binder is set by the time the
        // duration is read.
        binding.artwork.setOnClickListener(new DispatchClickListener(this, 4));
        binding.progressBar.requestFocus();
        binding.progressBar.setOnSeekBarChangeListener(new MediaSeekBarListener(this));
        // The maximum is reset to 0 before the duration is applied; the STATE_READY callback sets
        // it again from the then-known duration.
        binding.progressBar.setMax(0);
        binding.progressBar.setMax((int) audioService.getDuration() / 1000);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // From Android O the focus request is built with media usage and music content and
            // accepts delayed focus gain; older versions use the stream-based request.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                audioManager.requestAudioFocus(new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                .build()).setAcceptsDelayedFocusGain(true).setOnAudioFocusChangeListener(this).build());
            } else {
                audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }
        }
    }

    /**
     * Every call logs a play-click or pause-click event, including calls from focus changes and
     * end of playback, not only user clicks.
     */
    public final void setPlaying(boolean s) {
        if (s) {
            logEvent("SS_AUDIO_PLAY_CLICKED");
            if (binding.lottieView != null) {
                binding.lottieView.resumeAnimation();
            }
            audioService.play();
        } else {
            logEvent("SS_AUDIO_PAUSE_CLICKED");
            if (binding.lottieView != null) {
                binding.lottieView.pauseAnimation();
            }
            audioService.pause();
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                // A gain before the first READY state does nothing, because resumeAfterFocus is
                // still false.
                if (resumeAfterFocus) {
                    setPlaying(true);
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
            // Both permanent and transient losses pause; a later gain resumes only through the
            // resumeAfterFocus check above.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                setPlaying(false);
                break;
            // A duckable transient loss leaves playback running.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                break;
        }
    }

    public void loadLottieAnimation() {
        // Replaces "_small" with "_large" in the animation url to fetch the larger variant; a load
        // failure is ignored and leaves the view without that animation.
        LottieCompositionFactory.fromUrl(this, planDetail.getLottieUrl().replace("_small", "_large"))
                .addListener(new LottieLoadListener(this))
                .addFailureListener(e -> { });
    }

    public final void startAudio(Uri uri) {
        // The media uri, subtitle url and listener are assigned before play() so the service has
        // them when it starts.
        audioService.mediaUri = uri;
        audioService.subtitleUrl = srtUrl;
        audioService.contextRef = new WeakReference<>(getApplicationContext());
        audioService.eventListener = playerListener;
        audioService.play();
        // These two callbacks are assigned only after play() has been called.
        audioService.stopCallback = new ActionRunnable(this, 8);
        audioService.cueCallback = new ExpandableStateListener(this, 2);
    }

    public void updatePlayState(boolean playWhenReady) {
        if (playWhenReady) {
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            if (powerManager != null) {
                // A new timed lock is created on every play, replacing any lock still held, and
                // expires by itself after 2 × 60 × 1000 = 120,000 ms. Releasing on pause reaches
                // the lock held in this field.
                if (wakeLock != null && wakeLock.isHeld()) {
                    wakeLock.release();
                }
                wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "mediaplayer:wakelock");
                wakeLock.acquire(2 * 60 * 1000L);
            }
        } else {
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
        // While playing, the artwork shows the pause icon and pause description, so a click on it
        // toggles to the opposite state.
        artworkView.setImageResource(playWhenReady ? R.drawable.material_pause : R.drawable.material_play);
        artworkView.setContentDescription(getResources().getString(playWhenReady ? R.string.pause : R.string.play));
        audioService.setPaused(!playWhenReady);
    }

    /**
     * Despite its name the argument is in milliseconds: 3,725,000 gives 3725 s, so 5 s, 2 min and
     * 1 h, formatted "1:02:05", while 65,000 has no hours and gives "01:05".
     */
    public final String formatTime(int seconds) {
        try {
            StringBuilder mFormatBuilder = new StringBuilder();
            Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
            seconds /= 1000;
            int secs = seconds % 60;
            int minutes = (seconds / 60) % 60;
            int hours = seconds / (60 * 60);
            mFormatBuilder.setLength(0);
            if (hours > 0) {
                return mFormatter.format("%d:%02d:%02d", hours, minutes, secs).toString();
            }
            return mFormatter.format("%02d:%02d", minutes, secs).toString();
        } catch (Exception e) {
            // Any formatting exception falls back to "0:00", which has a different shape from the
            // two-digit "%02d:%02d" output.
            return "0:00";
        }
    }

    public final void logEvent(String eventName) {
        Bundle bundle = new Bundle();
        bundle.putString("TEXT", planDetail.getButtonTitle());
        bundle.putString("SOURCE", planDetail.getTitle());
        // TYPE is "SRT" with no audio url, "AUDIO" with audio and no subtitle, and "MEDIA" when
        // both exist; the url comes from the plan item, not the rewritten audioUrl field.
        if (TextUtils.isEmpty(planDetail.getAudioUrl())) {
            bundle.putString("TYPE", "SRT");
            bundle.putString("URL", planDetail.getSrt());
        } else if (!TextUtils.isEmpty(planDetail.getAudioUrl()) && TextUtils.isEmpty(planDetail.getSrt())) {
            bundle.putString("URL", planDetail.getAudioUrl());
            bundle.putString("TYPE", "AUDIO");
        } else {
            bundle.putString("URL", planDetail.getAudioUrl());
            bundle.putString("TYPE", "MEDIA");
        }
        ChatUtils.sendEvent(eventName, bundle);
    }

    public static void trackEvent(ActivityTabMedia mediaActivity, String event) {
        mediaActivity.logEvent(event);
    }

    public void initPlayer() {
        // The builder is assembled on every call but built only when no player exists yet, so a
        // second call reuses the existing player.
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(this);
        DefaultLoadControl loadControl = new DefaultLoadControl();
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this);
        SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(this, renderersFactory).setTrackSelector(trackSelector).setLoadControl(loadControl)
                .setBandwidthMeter(DefaultBandwidthMeter.getSingletonInstance(this)).setLooper(Util.getCurrentOrMainLooper()).setAnalyticsCollector(new AnalyticsCollector(Clock.DEFAULT)).setUseLazyPreparation(true).setClock(Clock.DEFAULT);

        if (player == null) {
            player = builder.build();
        }
        DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(
                this, Util.getUserAgent(this, "exoplayer2example"), null);
        Uri subtitleUri = Uri.parse(srtUrl);
        // Declares the subtitle stream as SubRip text in English with no bitrate value.
        Format subtitleFormat = Format.createTextSampleFormat(
                null,
                MimeTypes.APPLICATION_SUBRIP,
                Format.NO_VALUE,
                "en");
        // TIME_UNSET leaves the cue stream's duration unknown to the player.
        SingleSampleMediaSource mediaSource = new SingleSampleMediaSource.Factory(
                defaultDataSourceFactory).createMediaSource(subtitleUri, subtitleFormat,
                com.google.android.exoplayer2.C.TIME_UNSET
        );
        // Wraps the single subtitle source so it plays on its own without an accompanying audio
        // stream.
        MergingMediaSource mediaSourceWithText = new MergingMediaSource(
                mediaSource);

        player.prepare(mediaSourceWithText);
        player.setPlayWhenReady(true);
        // A new end-of-playback listener is added on each call; reaching ENDED closes the activity
        // through onPlaybackEnded.
        player.addListener(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                if (playbackState == Player.STATE_ENDED) {
                    onPlaybackEnded(ActivityTabMedia.this);
                }
            }
        });
        // The subtitle path has no play/pause control, so the artwork stays hidden.
        artworkView.setVisibility(View.GONE);
        player.addTextOutput(this::showSubtitle);
    }

    public void showSubtitle(List<Cue> cues) {
        // Only the first cue is displayed; an empty list, sent when a cue ends, fades the text out
        // over 1000 ms.
        if (cues.size() > 0) {
            String text = cues.get(0).text.toString();
            binding.textView.setVisibility(View.VISIBLE);
            AppUtils.fadeIn(binding.textView, 2000);
            binding.textView.setText(text);
        } else {
            AppUtils.fadeOut(binding.textView, 1000);
        }
    }
}
