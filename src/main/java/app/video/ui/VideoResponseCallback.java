/*
 * Receives the video data for a VideoActivity. A 200 reply stores the body in the activity's
 * videoModel and starts playing it. Other codes and network failures are ignored, so the screen
 * stays as it is.
 */
package app.video.ui;

import androidx.annotation.NonNull;

import base.wysa.model.VideoDataModel;
import base.wysa.ui.video.VideoActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoResponseCallback implements Callback<VideoDataModel> {
    public final VideoActivity activity;

    @Override
    public void onResponse(@NonNull Call<VideoDataModel> call, @NonNull Response<VideoDataModel> response) {
        if (response.code() == 200) {
            // With a 200 reply and no body, response.body() is null, and that null is stored and
            // passed to playVideoModel.
            activity.videoModel = response.body();
            activity.playVideoModel(activity.videoModel);

        }
    }

    @Override
    public void onFailure(@NonNull Call<VideoDataModel> call, @NonNull Throwable t) {

    }

    public VideoResponseCallback(VideoActivity activity) {
        this.activity = activity;
    }

}
