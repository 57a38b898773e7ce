/*
 * Retrofit callback for a request made for NotificationSubCategory. A 200 response with a body
 * reloads local notifications and then runs ScreenActionRunnable(this, 3). Any other status, or a
 * network failure, hides the loading overlay and shows the retry dialog with a generic message.
 */
package base.wysa.ui.notification_pack;

import android.view.View;

import androidx.annotation.NonNull;

import app.ui.actions.ScreenActionRunnable;

import base.wysa.R;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResponseBodyCallback implements Callback<ResponseBody> {
    public final NotificationSubCategory activity;

    public ResponseBodyCallback(NotificationSubCategory activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
        if (response.code() == 200 && response.body() != null) {
            NotificationSubCategory.runAfterLoad(activity, new ScreenActionRunnable(this, 3));
        } else {
            activity.loadingContainer.setVisibility(View.GONE);
            activity.errorMessage = activity.getResources().getString(R.string.something_went_wrong);
            // The response can arrive after the user has left, so no dialog is shown on a
            // finishing activity.
            if (!activity.isFinishing())
                activity.showErrorDialog();
        }
    }

    @Override
    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
        activity.loadingContainer.setVisibility(View.GONE);
        activity.errorMessage = activity.getResources().getString(R.string.something_went_wrong);
        if (!activity.isFinishing())
            activity.showErrorDialog();
        t.getMessage();
    }
}
