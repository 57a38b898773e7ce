/*
 * Retrofit callback that publishes the resume-session reply to the view model's resumeSession
 * LiveData. Any unusable reply is turned into null.
 */
package app.home;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import base.wysa.model.ResumeSession;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResumeSessionCallback implements Callback<ResumeSession> {
    public final HomeViewModel viewModel;

    public ResumeSessionCallback(HomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(@NonNull Call<ResumeSession> call, @NonNull Response<ResumeSession> response) {

        if (response.code() == 200) {

            // A session is published only if both title and subtitle are non-empty. For example, a
            // 200 reply with an empty subtitle yields null, just as an error does.
            if (response.body() != null && !TextUtils.isEmpty(response.body().getTitle()) && !TextUtils.isEmpty(response.body().getSubtitle())) {
                viewModel.resumeSession.setValue(response.body());
            } else {
                viewModel.resumeSession.setValue(null);
            }
        } else {
            viewModel.resumeSession.setValue(null);
        }
    }

    @Override
    public void onFailure(@NonNull Call<ResumeSession> call, @NonNull Throwable t) {
        viewModel.resumeSession.setValue(null);
    }
}
