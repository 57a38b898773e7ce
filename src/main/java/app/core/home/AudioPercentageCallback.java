package app.core.home;

import androidx.annotation.NonNull;

import base.wysa.ui.ExoPlayer;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply to the listened-percentage report. Once the server has recorded it (200), completion is
 * no longer allowed for this player, so the same audio is not reported again.
 */
public class AudioPercentageCallback implements Callback<ResponseBody> {
    public final ExoPlayer player;

    public AudioPercentageCallback(ExoPlayer player) {
        this.player = player;
    }

    @Override
    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
        if (response.code() == 200) {
            ExoPlayer.setCompletionAllowed(player, false);
        }
    }

    @Override
    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
        t.getMessage();
    }
}
