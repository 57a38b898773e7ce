package audiofocus;

import android.media.AudioManager;
import android.media.MediaPlayer;

import base.wysa.services.AudioService;

/**
 * Pauses the chat's voice playback when another app takes the audio focus, the way a ringing call
 * does (CallStateListener); a regained focus leaves it paused.
 */
public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    public final AudioService audioService;

    public AudioFocusListener(AudioService audioService) {
        this.audioService = audioService;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            MediaPlayer player = audioService.mediaPlayer;
            if (player != null && player.isPlaying()) {
                player.pause();
                if (audioService.progressTicker != null) {
                    audioService.progressTicker.cancel();
                }
            }
        }
    }
}
