package app.ui.checklist;

import androidx.annotation.NonNull;

import base.wysa.model.TodoDetails;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TodoDetailsCallback implements Callback<TodoDetails> {
    public final TodoViewModel viewModel;

    public TodoDetailsCallback(TodoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(@NonNull Call<TodoDetails> call, @NonNull Response<TodoDetails> response) {
        boolean isSuccessful = response.code() == 200;
        // The non-short-circuit & still calls body() when the code is not 200; either failing
        // check leads to the null branch.
        if (isSuccessful & response.body() != null) {
            viewModel.details.setValue(response.body());
        } else {
            viewModel.details.setValue(null);
        }
    }

    @Override
    public void onFailure(@NonNull Call<TodoDetails> call, @NonNull Throwable t) {
        // Observers get null here too, so they can treat every failure the same way.
        viewModel.details.setValue(null);
    }
}
