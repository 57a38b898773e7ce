/*
 * Retrofit callback that writes the SOS list reply to the view model's sosList LiveData. Any
 * non-200 response or failed request sets null.
 */
package app.home;

import androidx.annotation.NonNull;

import base.wysa.model.SosModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SosCallback implements Callback<List<SosModel>> {
    public final HomeViewModel viewModel;

    public SosCallback(HomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(@NonNull Call<List<SosModel>> call, @NonNull Response<List<SosModel>> response) {

        if (response.code() == 200) {
            // A 200 with no body also sets null.
            viewModel.sosList.setValue(response.body());
        } else {
            viewModel.sosList.setValue(null);

        }
    }

    @Override
    public void onFailure(@NonNull Call<List<SosModel>> call, @NonNull Throwable t) {
        viewModel.sosList.setValue(null);
    }
}
