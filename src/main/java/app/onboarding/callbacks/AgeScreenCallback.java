/*
 * Handles the reply to the age screen's content request. The activity supplies both the rendering
 * and the error path: a status bundle, an "ERROR" event and the connection-error view.
 */
package app.onboarding.callbacks;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;

import base.wysa.R;
import base.wysa.model.UserModel;
import base.wysa.ui.onBoarding.AgeActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Renders the picker screen once it arrives. Errors are logged with the request path and the
 * status (-1 when no response came) and show the connection error with its retry.
 */
public class AgeScreenCallback implements Callback<UserModel.OnboardingScreen> {
    public final AgeActivity activity;

    public AgeScreenCallback(AgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(@NonNull Call<UserModel.OnboardingScreen> call, @NonNull Response<UserModel.OnboardingScreen> response) {
        // A 200 with an empty body takes the error branch like any other status.
        if (response.code() == 200 && response.body() != null) {
            AgeActivity.updateScreen(activity, response.body());
        } else {
            // Only the HTTP-error branch shows a toast; a network failure goes straight to the
            // connection error.
            Toast.makeText(activity, R.string.server_error, Toast.LENGTH_SHORT).show();
            // The bundle carries the encoded request path and the HTTP status, for example 500.
            Bundle bundle = activity.createStatusBundle(call.request().url().encodedPath(), response.code());
            activity.trackEvent("ERROR", bundle);
            activity.showConnectionError(activity.binding.getRoot());
        }
    }

    @Override
    public void onFailure(@NonNull Call<UserModel.OnboardingScreen> call, @NonNull Throwable t) {
        // This overload also adds the throwable's message, which may be null.
        Bundle bundle = activity.createStatusBundle(call.request().url().encodedPath(), -1, t.getMessage());
        activity.trackEvent("ERROR", bundle);
        activity.showConnectionError(activity.binding.getRoot());
    }
}
