/*
 * Ignores both outcomes of a request whose response body is a Map, so the call runs with no effect
 * on the screen.
 */
package app.home;

import androidx.annotation.NonNull;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NoOpMapCallback implements Callback<Map>{
    public NoOpMapCallback(SosDialogFragment dialogFragment)
    {

    }

    @Override
    public void onResponse(@NonNull Call<Map> call, @NonNull Response<Map> response) {
        // do nothing
    }

    @Override
    public void onFailure(@NonNull Call<Map> call, @NonNull Throwable t) {
        // do nothing
    }
}
