/*
 * Refreshes a player's seek bar and time labels from its audio service once a second while audio
 * plays. Each run reposts itself on the player's handler, so the loop stops the first time it
 * finds playback inactive and must be posted again to resume.
 */
package app.home;

import base.wysa.ui.ExoPlayer;

public class ExoPlayerProgressUpdater implements Runnable {
    public final ExoPlayer player;

    public ExoPlayerProgressUpdater(ExoPlayer player)
    {
        this.player = player;
    }

    @Override
    public void run() {
        if (player.audioService.isPlaying()) {
            // The seek bar counts whole seconds, so a 125400 ms track gives a maximum of 125.
            player.seekBar.setMax((int) player.audioService.getDuration() / 1000);
            int mCurrentPosition = (int) player.audioService.getCurrentPosition() / 1000;
            player.seekBar.setProgress(mCurrentPosition);
            player.currentTimeView.setText(player.formatTime((int) player.audioService.getCurrentPosition()));
            player.totalTimeView.setText(player.formatTime((int) player.audioService.getDuration()));
            player.handler.postDelayed(this, 1000);
        }
    }
}
