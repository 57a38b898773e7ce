/*
 * Handles the server reply to a conversion request sent from QuizActivity. Success needs a 200
 * code, a body and a non-empty next-screen type. On success it records the submission, fades the
 * whole screen up and out over 700 ms, and navigates to that next screen. Any other reply, and any
 * network failure, fades the question card back in over 600 ms, clears the busy flag and tracks an
 * "ERROR" event keyed by the request's encoded path.
 */
package app.assessment.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.common2.AppUtils;

import base.wysa.R;
import base.wysa.model.UserModel;
import base.wysa.ui.assessment.QuizActivity;
import base.wysa.ui.onBoarding.ParentOnboardActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConversionCallback implements Callback<UserModel.ConversionResponse> {
    public final QuizActivity activity;

    public ConversionCallback(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(@NonNull Call<UserModel.ConversionResponse> call, @NonNull Response<UserModel.ConversionResponse> response) {
        if (response.code() == 200 && response.body() != null && !TextUtils.isEmpty(response.body().getNextScreenType())) {
            QuizActivity.sendSubmittedEvent(activity, activity.type);
            View root = activity.binding.getRoot();
            // buttonPressed is set before the fade and the navigation start, so later code that
            // checks it already sees the press.
            activity.buttonPressed = true;
            AppUtils.fadeOutUp(root, 700);
            activity.navigateAfterDelay(null, response.body().getNextScreenType(), activity.onboardingScreen);

        } else {
            Toast.makeText(activity, R.string.server_error, Toast.LENGTH_SHORT).show();
            AppUtils.fadeIn(activity.binding.questionCard, 600);
            activity.busy = false;
            // The event bundle holds the request path and the actual HTTP code, for example
            // "/some/path" with 500, so failing endpoints can be told apart.
            activity.trackEvent("ERROR", QuizActivity.createEventBundle(activity, call.request().url().encodedPath(), response.code()));
        }

    }

    @Override
    public void onFailure(@NonNull Call<UserModel.ConversionResponse> call, @NonNull Throwable t) {
        activity.showConnectionError(activity.binding.getRoot());
        AppUtils.fadeIn(activity.binding.questionCard, 600);
        activity.busy = false;
        // The assignment compiles only because QuizActivity is a ParentOnboardActivity, and
        // createStatusBundle is called through that type.
        ParentOnboardActivity parentActivity = activity;
        String requestName = call.request().url().encodedPath();
        String message = t.getMessage();
        // -1 fills the status slot because no HTTP reply exists on this path. The throwable's
        // message is added as "MESSAGE" in its place.
        Bundle bundle = parentActivity.createStatusBundle(requestName, -1);
        bundle.putString("MESSAGE", message);
        activity.trackEvent("ERROR", bundle);
    }
}
