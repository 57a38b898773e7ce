/*
 * Retrofit callback that stores the privacy terms reply in the view model's privacyTerms LiveData.
 * Null stands for any non-200 response or a failed request.
 */
package app.home;

import androidx.annotation.NonNull;

import base.wysa.model.PrivacyTermsModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrivacyTermsCallback implements Callback<PrivacyTermsModel> {
    public final HomeViewModel viewModel;

    public PrivacyTermsCallback(HomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(@NonNull Call<PrivacyTermsModel> call, @NonNull Response<PrivacyTermsModel> response) {

        if (response.code() == 200) {
            // A 200 with no body also results in null.
            viewModel.privacyTerms.setValue(response.body());
        } else {
            viewModel.privacyTerms.setValue(null);

        }
    }

    @Override
    public void onFailure(@NonNull Call<PrivacyTermsModel> call, @NonNull Throwable t) {
        viewModel.privacyTerms.setValue(null);
    }
}
