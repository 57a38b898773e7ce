/*
 * Applies the server's data sharing state to the settings screen. A 200 reply whose body has a
 * "granted" entry stores that boolean under DATA_SHARING, then updates the fragment's label, so
 * the preference and the label match.
 */
package app.settings.network;

import androidx.annotation.NonNull;

import base.wysa.db.ContentPreference;
import base.wysa.ui.settings.SettingFragment;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DataSharingCallback implements Callback<Map<String, Object>> {
    public final SettingFragment fragment;

    public DataSharingCallback(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(@NonNull Call<Map<String, Object>> call, @NonNull Response<Map<String, Object>> response) {
        Map<String, Object> data = response.body();
        // All three checks must pass; a non-200 code, a missing body or a body without "granted"
        // changes nothing.
        if (response.code() == 200 && data != null && data.containsKey("granted")) {
            boolean value = (boolean) data.get("granted");
            ContentPreference.getInstance().putBoolean(ContentPreference.PreferenceKey.DATA_SHARING, value);
            fragment.updateDataSharingLabel(value);
        }
    }

    /**
     * Failures leave the stored preference and the label as they were.
     */
    @Override
    public void onFailure(@NonNull Call<Map<String, Object>> call, @NonNull Throwable t) {

    }
}
