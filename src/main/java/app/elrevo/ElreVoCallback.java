package app.elrevo;

import androidx.annotation.NonNull;

import base.wysa.model.ElreVoModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Publishes the tool-pack list of the non-SDK endpoint to the view model. The fragment observes
 * elreVoData. refresh is the flag ElreVoFragment.loadToolPacks was called with.
 */
public class ElreVoCallback implements Callback<ElreVoModel> {
    public final ElreVoViewModel viewModel;
    public final boolean refresh;

    public ElreVoCallback(ElreVoViewModel viewModel, boolean refresh) {
        this.viewModel = viewModel;
        this.refresh = refresh;
    }

    @Override
    public void onResponse(@NonNull Call<ElreVoModel> call, @NonNull Response<ElreVoModel> response) {
        // Only a 200 with a body is published; anything else publishes null, as on failure.
        if (response.code() == 200 && response.body() != null) {
            viewModel.elreVoData.setValue(response.body());
        } else {
            viewModel.elreVoData.setValue(null);
        }
    }

    @Override
    public void onFailure(@NonNull Call<ElreVoModel> call, @NonNull Throwable t) {
        viewModel.elreVoData.setValue(null);
    }
}
