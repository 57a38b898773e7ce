/*
 * Receives the reply to the screen-open event that SosDialogFragment logs in onCreate and ignores
 * both success and failure, so event logging never changes what the dialog shows.
 */
package app.home;

import androidx.annotation.NonNull;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SosLogEventCallback implements Callback<Map>{

    public SosLogEventCallback(SosDialogFragment dialogFragment)
    {

    }

    @Override
    public void onResponse(@NonNull Call<Map> call, @NonNull Response<Map> response) {
        //no action required
    }

    @Override
    public void onFailure(@NonNull Call<Map> call, @NonNull Throwable t) {
        //no action required
    }
}
