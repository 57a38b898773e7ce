/*
 * Publishes a fetched JourneyModel into JourneyViewModel.journey, whose observers receive null
 * after a failed request.
 */
package app.journey;

import androidx.annotation.NonNull;

import base.wysa.model.JourneyModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JourneyCallback implements Callback<JourneyModel> {

    public final JourneyViewModel viewModel;

    public JourneyCallback(JourneyViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(@NonNull Call<JourneyModel> call, @NonNull Response<JourneyModel> response) {
        if (response.code() == 200) {
            //check if cache data is there or directly response was coming from server.
            if(response.raw().networkResponse() != null && response.raw().networkResponse().code() == 200) {
                viewModel.journey.setValue(response.body());
            }else {
                if (response.body() != null && response.body().getSessionSummary().getSummaries().size() == 0) {
                    viewModel.journey.setValue(response.body());
                }
            }
        }
    }

    @Override
    public void onFailure(@NonNull Call<JourneyModel> call, @NonNull Throwable t) {
        viewModel.journey.setValue(null);
    }
}
