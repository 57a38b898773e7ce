/*
 * Handles the server reply after an onboarding answer is submitted from an AgeActivity for one
 * screen. On HTTP 200 it records the screen as submitted, calls the activity's onButtonPressed
 * with the layout root, then navigates to the screen type named in the reply body. Any other
 * status, or a call that fails outright, shows the server_error toast and logs an ERROR event
 * built from the request path.
 */
package base.wysa.ui.onBoarding;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;

import base.wysa.R;
import base.wysa.model.UserModel;


import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConversionCallback implements Callback<UserModel.ConversionResponse> {
    public final AgeActivity activity;
    public final UserModel.OnboardingScreen screen;


    @Override
    public void onFailure(@NonNull Call<UserModel.ConversionResponse> call, @NonNull Throwable t) {
        Toast.makeText(activity.context, R.string.server_error, Toast.LENGTH_SHORT).show();
        // -1 stands in the status slot because no HTTP response arrived; the exception message is
        // added instead.
        Bundle bundle=activity.createStatusBundle(call.request().url().encodedPath(), -1,t.getMessage());
        activity.trackEvent("ERROR", bundle);
    }


    @Override
    public void onResponse(@NonNull Call<UserModel.ConversionResponse> call, @NonNull Response<UserModel.ConversionResponse> response) {
        // Only exactly 200 counts as success; a 201 or 204 takes the error branch.
        if (response.code() == 200) {
            activity.trackScreenSubmitted(screen.getType(), new Bundle());
            activity.onButtonPressed(activity.binding.getRoot());
            activity.navigateAfterDelay(activity.user, response.body().getNextScreenType(), screen);
        } else {
            Toast.makeText(activity.context, R.string.server_error, Toast.LENGTH_SHORT).show();
            // Unlike the failure path, this bundle carries the real HTTP status and no message.
            Bundle bundle=activity.createStatusBundle(call.request().url().encodedPath(), response.code());
            activity.trackEvent("ERROR", bundle);
        }

    }




    public ConversionCallback(AgeActivity activity, UserModel.OnboardingScreen screen) {
        this.activity = activity;
        this.screen = screen;
    }
}
