/*
 * Turns each reply to the SDK tool-pack request into exactly one setValue on sdkElreVoData. The
 * body is published for a 200 with a body; any other reply, and a failure, publishes null, so
 * observers treat null as no list.
 */
package app.elrevo;

import androidx.annotation.NonNull;

import base.wysa.model.ElreVoModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Publishes the tool-pack list of the SDK endpoint to the view model's sdkElreVoData.
 */
public class SdkElreVoCallback implements Callback<ElreVoModel> {
    public final ElreVoViewModel viewModel;

    public SdkElreVoCallback(ElreVoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(@NonNull Call<ElreVoModel> call, @NonNull Response<ElreVoModel> response) {
        // Any other status, such as 404 or 500, also publishes null, the same as a 200 with no
        // body.
        if (response.code() == 200 && response.body() != null) {
            viewModel.sdkElreVoData.setValue(response.body());
        } else {
            viewModel.sdkElreVoData.setValue(null);
        }
    }

    @Override
    public void onFailure(@NonNull Call<ElreVoModel> call, @NonNull Throwable t) {
        viewModel.sdkElreVoData.setValue(null);
    }
}
