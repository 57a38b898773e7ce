/*
 * Handles seek bar changes for an audio player. Every change, including programmatic ones from the
 * progress updater, reads the service's progress percentage. It reports that percentage when the
 * content defines a completion threshold and logs milestone events at 25, 50 and 75 percent, each
 * guarded by a flag in the player's percentageReached map. Only changes made by the user move the
 * audio to the chosen second.
 */
package app.home;

import android.widget.SeekBar;

import base.wysa.ui.ExoPlayer;

public class ExoPlayerSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ExoPlayer player;

    public ExoPlayerSeekListener(ExoPlayer player)
    {
        this.player = player;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        player.audioPercentage = (int) player.audioService.getProgressPercentage();
        // Reporting needs both a content object and a completion threshold; without either, only
        // the milestone logging runs.
        if (player.content != null && player.content.getMarkCompletePercentage() != null) {
            ExoPlayer.reportPercentage(player, player.content.getQuestionId(), player.audioPercentage, player.content.getMarkCompletePercentage());
        }
        if (player.audioPercentage > 25) {
            int audioPercent = (int) player.audioService.getProgressPercentage();
            // Each milestone is checked on its own, so a jump from 20 to 80 percent logs all three
            // events in one call.
            if (audioPercent > 25 && !player.percentageReached.get(25)) {
                player.logEvent("AUDIO_25_PERCENT_COMPLETE");
                player.percentageReached.put(25, true);
            }
            if (audioPercent > 50 && !player.percentageReached.get(50)) {
                player.logEvent("AUDIO_50_PERCENT_COMPLETE");
                player.percentageReached.put(50, true);
            }
            if (audioPercent > 75 && !player.percentageReached.get(75)) {
                player.logEvent("AUDIO_75_PERCENT_COMPLETE");
                player.percentageReached.put(75, true);
            }
        }
        if (!fromUser) {
            // We're not interested in programmatically generated changes to
            // the progress bar's position.
            return;
        }
        // Progress is in seconds because the maximum was set from duration / 1000, so it is
        // converted back to milliseconds: progress 42 seeks to 42000 ms.
        player.audioService.seekTo(progress * 1000);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
