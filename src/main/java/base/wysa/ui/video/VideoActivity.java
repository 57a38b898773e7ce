package base.wysa.ui.video;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.util.MimeTypes;

import java.util.Collections;

import app.MultiActionClickListener2;
import app.api.ApiClient;
import app.ui.binding.VideoPlayerBinding;
import app.video.ui.VideoCardActionCallback;
import app.video.ui.VideoResponseCallback;
import base.wysa.R;
import base.wysa.model.UserModel;
import base.wysa.model.VideoDataModel;
import base.wysa.ui.onBoarding.ParentOnboardActivity;

/**
 * Plays one video full screen. The video comes from the "video_url" extra (with "subtitle_url"),
 * from a VideoDataModel in the "model" extra, or is fetched by its "type" extra
 * (GET /interactive/video). At the end the model's option cards are shown with a replay button;
 * a card runs its action, close goes on to the model's next screen.
 */
public class VideoActivity extends ParentOnboardActivity {

    public VideoPlayerBinding binding;
    public SimpleExoPlayer player;
    public VideoDataModel videoModel;
    public String videoUrl;
    public String subtitleUrl;
    public String nextScreen;
    /** Opened from the chat or the journey: closing just returns there. */
    public boolean isFromChat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding = DataBindingUtil.setContentView(this, R.layout.video_activitiy);
        setupScreen();
    }

    @Override
    public void setupScreen() {
        isFromChat = getIntent().getBooleanExtra("isFromChat", false);
        binding.topLayout.setOnClickListener(new MultiActionClickListener2(this, 9));
        binding.controlsLayout.setOnClickListener(v -> startPlayback(this));
        binding.loadingLayout.setVisibility(View.GONE);
        binding.errorView.setVisibility(View.GONE);

        Object model = getIntent().getSerializableExtra("model");
        String type = getIntent().getStringExtra("type");
        if (model instanceof VideoDataModel) {
            playVideoModel((VideoDataModel) model);
        } else if (!TextUtils.isEmpty(getIntent().getStringExtra("video_url"))) {
            videoUrl = getIntent().getStringExtra("video_url");
            subtitleUrl = getIntent().getStringExtra("subtitle_url");
            startPlayback(this);
        } else if (!TextUtils.isEmpty(type)) {
            binding.progressBar.setVisibility(View.VISIBLE);
            ApiClient.instance.botApi.getVideoData(type).enqueue(new VideoResponseCallback(this));
        } else {
            finish();
        }
    }

    /** Takes the video, subtitles and next screen of a fetched model and plays it. */
    public void playVideoModel(VideoDataModel model) {
        videoModel = model;
        videoUrl = model.getVideoUrl();
        subtitleUrl = model.getSubTitleUrl();
        nextScreen = model.getNextScreen();
        startPlayback(this);
    }

    /** Plays the activity's video from the start, hiding the end screen. */
    public static void startPlayback(VideoActivity activity) {
        if (TextUtils.isEmpty(activity.videoUrl)) return;
        activity.releasePlayer();
        activity.binding.loadingLayout.setVisibility(View.GONE);
        activity.binding.errorView.setVisibility(View.GONE);
        activity.binding.progressBar.setVisibility(View.VISIBLE);

        MediaItem.Builder item = new MediaItem.Builder().setUri(Uri.parse(activity.videoUrl));
        if (!TextUtils.isEmpty(activity.subtitleUrl)) {
            String mimeType = activity.subtitleUrl.toLowerCase().endsWith(".vtt")
                    ? MimeTypes.TEXT_VTT : MimeTypes.APPLICATION_SUBRIP;
            item.setSubtitles(Collections.singletonList(new MediaItem.Subtitle(
                    Uri.parse(activity.subtitleUrl), mimeType, "en", C.SELECTION_FLAG_DEFAULT)));
        }
        SimpleExoPlayer player = new SimpleExoPlayer.Builder(activity).build();
        activity.player = player;
        activity.binding.playerView.setPlayer(player);
        player.addListener(activity.new PlaybackListener());
        player.setMediaItem(item.build());
        player.prepare();
        player.setPlayWhenReady(true);
    }

    /** Shows the end screen: the replay button and the model's option cards. */
    public void showEndScreen() {
        binding.progressBar.setVisibility(View.GONE);
        binding.loadingLayout.setVisibility(View.VISIBLE);
        if (videoModel != null && videoModel.getOptions() != null && !videoModel.getOptions().isEmpty()) {
            renderCards(binding.loadingLayout, videoModel.getOptions(), new VideoCardActionCallback(this), true);
        }
    }

    /** Goes on to the given onboarding screen; with none, the screen just closes. */
    public void navigateTo(UserModel user, String type, UserModel.OnboardingScreen screen) {
        if (TextUtils.isEmpty(type)) {
            finish();
            return;
        }
        UserModel current = user != null ? user : (this.user != null ? this.user : new UserModel());
        navigateAfterDelay(current, type, screen);
    }

    /** Stops the video and leaves: back to the chat, or on to the next screen of the flow. */
    public void closeVideo() {
        releasePlayer();
        if (!isFromChat && !TextUtils.isEmpty(nextScreen)) {
            navigateTo(null, nextScreen, null);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        closeVideo();
    }

    public void releasePlayer() {
        if (player != null) {
            binding.playerView.setPlayer(null);
            player.release();
            player = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) player.setPlayWhenReady(false);
    }

    @Override
    protected void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }

    public final class PlaybackListener implements Player.Listener {
        @Override
        public void onPlaybackStateChanged(int state) {
            if (state == Player.STATE_READY) {
                binding.progressBar.setVisibility(View.GONE);
            } else if (state == Player.STATE_BUFFERING) {
                binding.progressBar.setVisibility(View.VISIBLE);
            } else if (state == Player.STATE_ENDED) {
                showEndScreen();
            }
        }

        @Override
        public void onPlayerError(@NonNull ExoPlaybackException error) {
            binding.progressBar.setVisibility(View.GONE);
            binding.errorView.setText(R.string.error_connect);
            binding.errorView.setVisibility(View.VISIBLE);
            binding.loadingLayout.setVisibility(View.VISIBLE);
        }
    }
}
