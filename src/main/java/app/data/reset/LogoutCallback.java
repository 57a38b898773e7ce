/*
 * Handles the result of the logout request. It decides whether the server accepted the logout,
 * wipes local data through LogoutHelper.clearAllData when it did, and reports the outcome to the
 * listener that LogoutHelper.performLogout supplies.
 */
package app.data.reset;

import android.content.Context;

import androidx.annotation.NonNull;

import base.wysa.model.ResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogoutCallback implements Callback<ResponseModel> {
    public final Context context;
    public final LogoutHelper.LogoutListener listener;

    public LogoutCallback(Context context, LogoutHelper.LogoutListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onResponse(@NonNull Call<ResponseModel> call, @NonNull Response<ResponseModel> response) {
        response.code();
        if (response.code() == 200) {
            LogoutHelper.clearAllData(context);
            if (listener != null) listener.onResult(true);
        } else if (response.code() == 401) {
            LogoutHelper.clearAllData(context);
            if (listener != null) listener.onResult(true);
        } else {
            // Other codes succeed only if the body status is 200 or 401, and local data is
            // cleared then.
            boolean loggedOut = response.body() != null &&
                    (response.body().getStatus() == 401 ||
                            response.body().getStatus() == 200);
            if (loggedOut) LogoutHelper.clearAllData(context);
            listener.onResult(loggedOut);
        }
    }

    @Override
    public void onFailure(@NonNull Call<ResponseModel> call, @NonNull Throwable t) {
        if (listener != null) listener.onResult(false);
    }
}
