/*
 * Handles the server reply that loads an assessment into an AssessmentActivity. A 200 reply whose
 * assessment type is "single" hands the body to QuizActivity. Any other 200 reply logs an
 * "AT_OPENED" event, recolours the window, hides the loading indicator, stores the assessment
 * models on the activity and refreshes its selection. Exceptions thrown inside the try block and
 * network failures both go to onFailure, which marks the activity completed. Non-200 replies
 * change nothing.
 */
package app.assessment.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import base.wysa.R;
import base.wysa.application.BaseChatApplication;
import base.wysa.application.Constants;
import base.wysa.model.AssessmentRoot;
import base.wysa.ui.assessment.AssessmentActivity;
import base.wysa.ui.assessment.QuizActivity;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AssessmentCallback implements Callback<AssessmentRoot> {
    public final AssessmentActivity activity;

    public AssessmentCallback(AssessmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(@NonNull Call<AssessmentRoot> call, @NonNull Response<AssessmentRoot> response) {
        String responseString = new Gson().toJson(response.body());
        Bundle bundle = new Bundle();

        if (response.code() == 200) {
            // The isEmpty check runs first, so equals is never called on a null type.
            if (response.body() != null && !TextUtils.isEmpty(response.body().getAssessmentType()) && response.body().getAssessmentType().equals("single")) {
                Intent intent = new Intent(activity, QuizActivity.class);
                intent.putExtra("path", activity.path);
                intent.putExtra("ASSESSMENT_MODEL", response.body());
                // OnboardingCallback launches QuizActivity with the same request code 946, so both
                // launches report their results under one code.
                activity.startActivityForResult(intent, 946);
                // Passing 0 for both animations turns off the transition, so the quiz replaces
                // this screen without a visible animation.
                activity.overridePendingTransition(0, 0);
                return;
            }
            bundle.putString("type", response.body().assessmentType);
            BaseChatApplication.logEvent(new Constants.EventProperty("AT_OPENED", bundle));
            try {
                // setStatusBarColor exists only from API 21 (Lollipop), so older devices keep
                // their default colours.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    activity.getWindow().setBackgroundDrawableResource(R.color.colorPrimary);
                    activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                }
                activity.findViewById(R.id.loading_indicator).setVisibility(View.GONE);
                activity.models = response.body().getAssessmentModel();
                // get(0) needs at least one model. An empty list throws IndexOutOfBoundsException,
                // which is caught below and ends in onFailure. If the first model has no options,
                // the activity switches to its alternate Next handling.
                if (activity.models.get(0).getOptions() == null) {
                    AssessmentActivity.setAlternateNext(activity, true);
                }
                AssessmentActivity.applyRootText(activity, response.body());
                activity.updateSelection();

            } catch (Exception e) {
                e.printStackTrace();
                // Calling onFailure directly makes a broken body end the same way as a network
                // failure: the activity is marked completed.
                onFailure(call, e);
            }
        }
    }

    @Override
    public void onFailure(@NonNull Call<AssessmentRoot> call, @NonNull Throwable t) {
        String path = activity.path;
        AssessmentActivity.setCompleted(activity, true);
    }
}
