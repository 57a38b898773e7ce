/*
 * Receives the outcome of a Retrofit call that returns a Map. The constructor keeps no reference
 * to the given SettingFragment, and neither onResponse nor onFailure acts on the result.
 */
package base.wysa.ui.settings;

import androidx.annotation.NonNull;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingFragmentCallback implements Callback<Map> {

    public SettingFragmentCallback(SettingFragment fragment) {
    }

    @Override
    public void onResponse(@NonNull Call<Map> call, @NonNull Response<Map> response) {
    }

    @Override
    public void onFailure(@NonNull Call<Map> call, @NonNull Throwable t) {

    }
}
