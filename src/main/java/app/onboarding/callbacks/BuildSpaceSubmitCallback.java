package app.onboarding.callbacks;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;

import base.wysa.R;
import base.wysa.model.UserModel;
import base.wysa.ui.onBoarding.ActivityBuildSpace;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply to the "build your space" submission. On 200 the submission is tracked with the selected
 * count, the button fades out and the flow moves to the server's next screen (the screen closes
 * when that type names no onboarding screen).
 */
public class BuildSpaceSubmitCallback implements Callback<UserModel.ConversionResponse> {
    public final ActivityBuildSpace activity;

    public BuildSpaceSubmitCallback(ActivityBuildSpace activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(@NonNull Call<UserModel.ConversionResponse> call, @NonNull Response<UserModel.ConversionResponse> response) {
        if (response.code() == 200 && response.body() != null) {
            activity.trackScreenSubmitted(activity.onboardingScreen.getType(), activity.countBundle);
            activity.onButtonPressed(activity.binding.getRoot());
            activity.navigateAfterDelay(activity.user, response.body().getNextScreenType(), activity.onboardingScreen);
        } else {
            Toast.makeText(activity, R.string.server_error, Toast.LENGTH_SHORT).show();
            Bundle bundle = activity.createStatusBundle(call.request().url().encodedPath(), response.code());
            activity.trackEvent("ERROR", bundle);
        }
    }

    @Override
    public void onFailure(@NonNull Call<UserModel.ConversionResponse> call, @NonNull Throwable t) {
        Toast.makeText(activity, R.string.server_error, Toast.LENGTH_SHORT).show();
        Bundle bundle = activity.createStatusBundle(call.request().url().encodedPath(), -1, t.getMessage());
        activity.trackEvent("ERROR", bundle);
    }
}
