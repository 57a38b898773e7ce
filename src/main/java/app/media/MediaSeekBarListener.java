/*
 * Keeps the media screen's audio percentage current on every seek bar change and seeks the player
 * when the user drags the bar.
 */
package app.media;

import android.widget.SeekBar;

import base.wysa.ui.media.ActivityTabMedia;

public class MediaSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final ActivityTabMedia media;

    public MediaSeekBarListener(ActivityTabMedia media) {
        this.media = media;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        media.audioPercentage = (int) media.audioService.getPercentage();

        // Changes made by MediaProgressUpdater arrive with fromUser false and must not seek, or
        // every tick would jump playback back to the whole second.
        if (!fromUser) return;
        media.logEvent("SS_AUDIO_SEEK_BAR_CLICKED");
        // progress is in seconds, the player seeks in milliseconds
        media.audioService.seekTo(progress * 1000);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
