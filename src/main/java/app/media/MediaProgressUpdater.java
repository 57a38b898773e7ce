/*
 * Runnable posted on the media screen's handler that, while audio plays, sets the seek bar in
 * whole seconds and the time labels, then reposts itself a second later. Once playback stops it no
 * longer reschedules, so it must be posted again on resume.
 */
package app.media;

import base.wysa.ui.media.ActivityTabMedia;

public class MediaProgressUpdater implements Runnable {
    public final ActivityTabMedia media;

    public MediaProgressUpdater(ActivityTabMedia media) {
        this.media = media;
    }

    @Override
    public void run() {
        if (!media.audioService.isPlaying()) return;
        // Durations are in milliseconds: 185000 ms gives a bar of 185 steps.
        media.binding.seekBar.setMax((int) media.audioService.getDuration() / 1000);
        int current = (int) media.audioService.getCurrentPosition() / 1000;
        media.binding.seekBar.setProgress(current);
        media.binding.currentTime.setText(media.formatTime((int) media.audioService.getCurrentPosition()));
        media.binding.totalTime.setText(media.formatTime((int) media.audioService.getDuration()));
        media.handler.postDelayed(this, 1000);
    }
}
