/*
 * Handles the reply to a push-token upload. On HTTP 200 it records the current time and the
 * uploaded token in ContentPreference. On any other code, or a network failure, it only logs an
 * error and leaves the stored values unchanged.
 */
package app.common2;

import androidx.annotation.NonNull;

import base.wysa.db.ContentPreference;
import base.wysa.model.ResponseModel;

import app.network.BindingAdapters;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PushTokenCallback implements Callback<ResponseModel> {

    public final String token;

    public PushTokenCallback(String token) {
        this.token = token;
    }

    @Override
    public void onResponse(@NonNull Call<ResponseModel> call, @NonNull Response<ResponseModel> response) {
        if (response.code() == 200) {
            ContentPreference preference = ContentPreference.getInstance();
            ContentPreference.PreferenceKey key = ContentPreference.PreferenceKey.FCM_UPDATED_TIME;
            // The timestamp is written straight through the preferences editor with apply, so it
            // is saved asynchronously.
            preference.preferences.edit().putLong(key.toString(), System.currentTimeMillis()).apply();
            ContentPreference.getInstance().putString(ContentPreference.PreferenceKey.FIRE_BASE__TOKEN, token);
        } else {
            BindingAdapters.logError("/push-token failed" +
                    ", code = " + response.code());
        }
    }

    @Override
    public void onFailure(@NonNull Call<ResponseModel> call, @NonNull Throwable t) {
        // A throwable with no message still produces a log line, using a fixed fallback text that
        // is then passed through AppUtils.truncate.
        String msg = t.getMessage() == null ? "unknown error" : t.getMessage();
        BindingAdapters.logError("/push-token failed" +
                " " + AppUtils.truncate(msg));
    }
}
