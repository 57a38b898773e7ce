/*
 * Runs a single MediaPlayer in a bound service and reports the progress of one item at a time.
 * Clients bind through LocalBinder, set listener and call play: the same URL toggles pause or
 * resume, while a new URL resets the player and prepares it asynchronously, with playback
 * beginning in onPrepared. While playing, a ProgressTicker on its own thread reads the player
 * position and pushes it to the listener at an interval of one hundredth of the duration. Every
 * path that stops or replaces playback (play, completion, error, unbind, destroy) cancels the
 * current ticker first, so the service thread and ticker thread share mediaPlayer, currentUrl and
 * currentId.
 */
package base.wysa.services;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.audio.CallStateListener;
import base.wysa.R;
import base.wysa.application.BaseChatApplication;

import audiofocus.AudioFocusListener;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

/*
 * Plays chat audio and reports the playback state to the listener,
 * using a background ticker thread for progress updates.
 */
public class AudioService extends Service implements MediaPlayer.OnPreparedListener,
    MediaPlayer.OnErrorListener,
    MediaPlayer.OnCompletionListener {
  /**
   * Fallback position used when a start intent carries no position extra.
   */
  public static final int DEFAULT_MODE =0;

  /**
   * URL loaded into the player; null means nothing is loaded, so any URL takes the load path in
   * play.
   */
  public String currentUrl = null;
  public ProgressTicker progressTicker;
  public MediaPlayer mediaPlayer;
  public final IBinder binder = new LocalBinder();
  public AudioManager.OnAudioFocusChangeListener  audioFocusListener= new AudioFocusListener(this);
  public PlaybackListener listener;
  /**
   * Item position sent with every progress report; position below holds the last player position
   * read by the ticker.
   */
  public int currentId;
  public int position;

  /**
   * url must not be null, since url.equals is called on it.
   */
  public void play(String url, int position) {
    // Runs before currentId changes, so the reset goes to the previously playing item.
    if(listener!=null)listener.onStateChanged(currentId);
    // Cancelled before either branch, so the old ticker stops before any new one starts.
    if (progressTicker != null) {
      progressTicker.cancel();
    }

    if (url.equals(currentUrl)) {
      if (mediaPlayer.isPlaying()) {
        mediaPlayer.pause();
        if (listener != null) listener.onProgress(mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration(), "Pause", url, position);
      } else {
        // For a 180000 ms track this gives 1800 ms, about one hundred updates over the whole
        // track.
        int progressTickMs = mediaPlayer.getDuration() / 100;
        progressTicker = new ProgressTicker(progressTickMs);
        new Thread(progressTicker).start();
        // Reported before start, so the listener sees PLAYING at the resume point.
        if (listener !=null) listener.onProgress(mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration(), "PLAYING", url, position);
        mediaPlayer.start();
      }
    } else {
      currentUrl = url;
      // MediaPlayer accepts setDataSource only in its Idle state, which reset restores after any
      // earlier source.
      mediaPlayer.reset();
      try {
        mediaPlayer.setDataSource(getApplicationContext(), Uri.parse(url));
        // prepareAsync returns at once; playback and the ticker start in onPrepared.
        mediaPlayer.prepareAsync();
      } catch (Exception e) {
        // A source that fails to open stays unloaded, so the next tap on it tries it again.
        currentUrl = null;
      }
    }
    currentId = position;
    AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
    // Focus is requested on every call, including one that only pauses.
    if (audioManager != null)
      audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

  }

  @Override @Nullable public IBinder onBind(Intent intent) {
    return binder;
  }

  /**
   * Hands in-process clients the service instance itself, so they call its methods directly.
   */
  public class LocalBinder extends Binder {
    public AudioService getService() {
      return AudioService.this;
    }
  }

  /**
   * Only the ticker stops; currentUrl is kept, so playing the same URL again takes the resume
   * branch, and start after completion plays from the beginning.
   */
  @Override public void onCompletion(MediaPlayer mp) {
    if (progressTicker != null) {
      progressTicker.cancel();
    }
  }

  @Override public void onLowMemory() {

  }

  @Override public void onCreate() {
    super.onCreate();
    mediaPlayer = new MediaPlayer();
    // Keeps the CPU awake while playing; MediaPlayer needs the WAKE_LOCK permission for this.
    mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    mediaPlayer.setOnPreparedListener(this);
    mediaPlayer.setOnCompletionListener(this);
    mediaPlayer.setOnErrorListener(this);
    CallStateListener callStateListener = new CallStateListener(this);
    TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Service.TELEPHONY_SERVICE);
    if (telephonyManager != null)
      telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
  }

  @Override public void onDestroy() {
    if (progressTicker != null) {
      progressTicker.cancel();
    }
    if (mediaPlayer != null) {
      mediaPlayer.release();
      mediaPlayer = null;
    }
    super.onDestroy();
  }

  @Override public boolean onError(MediaPlayer mp, int what, int extra) {
    if (progressTicker != null) {
      progressTicker.cancel();
    }
    // Returning false makes MediaPlayer also call onCompletion.
    return false;
  }

  @Override public int onStartCommand(Intent intent, int flags, int startId) {
    if (intent != null) {
      String url = intent.getStringExtra("URL_BUNDLE_KEY");
      String action = intent.getAction();

      // play runs with the previous currentId; only afterwards is currentId replaced by the
      // intent's position extra, or DEFAULT_MODE without it.
      play(url, currentId);
      currentId = intent.getIntExtra(getString(R.string.position), DEFAULT_MODE);
    }
    // With START_STICKY the system may recreate the service and pass a null intent, which the
    // check above skips.
    return START_STICKY;
  }

  @Override public void onPrepared(MediaPlayer mp) {
    int progressTickMS = mediaPlayer.getDuration() / 100;
    progressTicker = new ProgressTicker(progressTickMS);
    new Thread(progressTicker).start();
    mp.start();
    // Throws NullPointerException if the application instance is not set.
    Objects.requireNonNull(BaseChatApplication.getInstance());

    Intent notificationIntent = new Intent(this, AppCompatActivity.class);
    notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

    PendingIntent.getActivity(this, 0,
        notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

    Notification.Builder builder = new Notification.Builder(this);
    builder.setSmallIcon(R.drawable.place_holer)
        .setTicker("Companion")
        .setOngoing(true)
        .setContentTitle("Playing")
        .setContentText("hey");
    builder.build();
  }

  /**
   * Playback reports for the item at position: progress and duration in ms with the play state
   * ("PLAYING" or "Pause"), and the state change of an item whose playback was reset.
   */
  public interface PlaybackListener {
    void onProgress(long progress, long duration, String state, String url, int position);

    void onStateChanged(int position);
  }

  // Reports playback progress to the listener at a fixed interval until cancelled.
  public class ProgressTicker implements Runnable {
    public int intervalMillis;
    /**
     * Set on the service's thread and read on the ticker thread; the atomic flag makes the change
     * visible across threads.
     */
    public AtomicBoolean cancelled = new AtomicBoolean(false);

    public ProgressTicker(int intervalMillis) {
      this.intervalMillis = intervalMillis;
    }

    @Override
    public void run() {
      // The flag is checked once per pass, so after cancel at most one more report is sent.
      while (!cancelled.get()) {
        position = mediaPlayer.getCurrentPosition();
        if (listener != null) {
          listener.onProgress(mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration(), "PLAYING", currentUrl, currentId);
        }
        try {
          // Sleeps only off the main thread, so running the ticker there would not block the main
          // looper.
          if (Looper.myLooper() != Looper.getMainLooper()) {
            Thread.sleep(intervalMillis);
          }
        } catch (InterruptedException e) {
          e.getMessage();
          // Restores the interrupt flag; the loop itself ends only through cancel.
          Thread.currentThread().interrupt();
        }
      }
    }

    /**
     * Does not wait for the thread, so a report already under way can still reach the listener.
     */
    public void cancel() {
      cancelled.set(true);
    }

  }

  @Override public boolean onUnbind(Intent intent) {
    super.onUnbind(intent);
    if (progressTicker != null) {
      progressTicker.cancel();
    }

    if (mediaPlayer != null) {
      // stop is called only while playing; reset then returns the player to Idle either way.
      if (mediaPlayer.isPlaying())
        mediaPlayer.stop();
      // The player is emptied for a client that binds again, and released when the service is destroyed.
      mediaPlayer.reset();
      currentUrl = null;
    }

    // Returning false means onRebind is not called when a client binds again.
    return false;
  }

}
