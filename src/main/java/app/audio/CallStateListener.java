/*
 * Pauses the audio service's playback and cancels its progress ticker when the phone starts
 * ringing. It works directly on the service's mediaPlayer and progressTicker fields, and every
 * other call state passes straight to the superclass.
 */
package app.audio;

import android.media.MediaPlayer;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import base.wysa.services.AudioService;

public class CallStateListener extends PhoneStateListener {
    public final AudioService audioService;

    public CallStateListener(AudioService audioService) {
        this.audioService = audioService;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        //state=1: CALL_STATE_RINGING
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                MediaPlayer player = audioService.mediaPlayer;
                // The ticker is cancelled only when a player exists and is playing, so a ticker
                // left running while paused is untouched.
                if (player != null && player.isPlaying()) {
                    if (audioService.mediaPlayer != null && audioService.mediaPlayer.isPlaying()) {
                        audioService.mediaPlayer.pause();
                    }
                    if (audioService.progressTicker != null) {
                        audioService.progressTicker.cancel();
                    }
                }
                break;
        }
        // Runs for every state, after the ringing case has been handled.
        super.onCallStateChanged(state, incomingNumber);
    }
}
