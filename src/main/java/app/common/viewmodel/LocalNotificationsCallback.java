package app.common.viewmodel;

import androidx.annotation.NonNull;

import base.wysa.model.LocalNotification;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Publishes the local notification schedule (GET /notification/schedule/local). Only a 200 reply
 * is published; on any other reply or a failure the value held stays, so observers are not called.
 */
public class LocalNotificationsCallback implements Callback<List<LocalNotification>> {
    public final NotificationViewModel viewModel;

    public LocalNotificationsCallback(NotificationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(@NonNull Call<List<LocalNotification>> call, @NonNull Response<List<LocalNotification>> response) {
        if (response.code() == 200) {
            viewModel.localNotifications.setValue(response.body());
        }
    }

    @Override
    public void onFailure(@NonNull Call<List<LocalNotification>> call, @NonNull Throwable t) {
        t.getMessage();
    }
}
