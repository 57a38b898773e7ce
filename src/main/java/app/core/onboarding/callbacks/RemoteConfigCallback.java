package app.core.onboarding.callbacks;

import android.os.Bundle;

import androidx.annotation.NonNull;

import base.wysa.model.ResponseModel;
import base.wysa.ui.onBoarding.NickNameActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply to POST /user/config with the remote config values. The flow does not wait for it; a
 * reply other than 200, or a failure, is logged as an onboarding ERROR with the request path.
 */
public class RemoteConfigCallback implements Callback<ResponseModel> {
    public final NickNameActivity activity;

    public RemoteConfigCallback(NickNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(@NonNull Call<ResponseModel> call, @NonNull Response<ResponseModel> response) {
        if (response.code() != 200) {
            Bundle bundle = activity.createStatusBundle(call.request().url().encodedPath(), response.code());
            activity.trackEvent("ERROR", bundle);
        }
    }

    @Override
    public void onFailure(@NonNull Call<ResponseModel> call, @NonNull Throwable t) {
        Bundle bundle = activity.createStatusBundle(call.request().url().encodedPath(), -1, t.getMessage());
        activity.trackEvent("ERROR", bundle);
    }
}
