/*
 * Opens QuizActivity from an AssessmentActivity once the onboarding-screen request returns. The
 * quiz starts only for a 200 reply whose body carries assessment data. It receives the activity's
 * path, type and onboarding flag as extras, together with the whole reply body. Every other reply
 * and every failure is ignored, so the current screen stays as it is.
 */
package app.assessment.ui;

import android.content.Intent;

import androidx.annotation.NonNull;

import base.wysa.model.UserModel;
import base.wysa.ui.assessment.AssessmentActivity;
import base.wysa.ui.assessment.QuizActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OnboardingCallback implements Callback<UserModel.OnboardingScreen> {
    public final AssessmentActivity activity;

    public OnboardingCallback(AssessmentActivity assessmentActivity) {
        this.activity = assessmentActivity;
    }

    @Override
    public void onResponse(@NonNull Call<UserModel.OnboardingScreen> call, @NonNull Response<UserModel.OnboardingScreen> response) {
        if (response.code() == 200 && response.body() != null && response.body().getAssessmentData() != null) {
            Intent intent = new Intent(activity, QuizActivity.class);
            intent.putExtra("path", activity.path);
            intent.putExtra("type", activity.type);
            intent.putExtra("from_onb", activity.fromOnboarding);
            intent.putExtra("onboarding_assessment", response.body());
            // Uses the same request code 946 as AssessmentCallback, so the result returns under
            // one code whichever way the quiz was opened.
            activity.startActivityForResult(intent, 946);
            activity.overridePendingTransition(0, 0);

        }

    }

    @Override
    public void onFailure(@NonNull Call<UserModel.OnboardingScreen> call, @NonNull Throwable t) {

    }
}
