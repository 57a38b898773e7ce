package app.notification.callbacks;

import android.view.View;

import androidx.annotation.NonNull;

import base.wysa.R;
import base.wysa.model.NotificationModel;
import base.wysa.ui.notification_pack.NotificationActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply to GET /user/preferences for the notification settings screen. A 200 with a body fills
 * the screen; anything else shows the load error with its retry action.
 */
public class NotificationFetchCallback implements Callback<NotificationModel> {
    public final NotificationActivity activity;

    public NotificationFetchCallback(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(@NonNull Call<NotificationModel> call, @NonNull Response<NotificationModel> response) {
        if (response.code() == 200 && response.body() != null) {
            activity.progressBar.setVisibility(View.INVISIBLE);
            activity.bindSettings(response.body());
        } else {
            activity.errorMessage = activity.getResources().getString(R.string.something_went_wrong);
            activity.showLoadError();
        }
    }

    @Override
    public void onFailure(@NonNull Call<NotificationModel> call, @NonNull Throwable t) {
        activity.errorMessage = activity.getResources().getString(R.string.error_message);
        activity.showLoadError();
    }
}
