/*
 * Maps each outcome of the access-code request onto one call of the GenericCallback. Every branch,
 * network failure included, calls it exactly once, and only the 200 branch passes the status body.
 * Separate analytics messages tell success, an invalid code and other failures apart.
 */
package app.onboarding.callbacks;

import android.widget.Toast;

import androidx.annotation.NonNull;

import base.wysa.application.BaseChatApplication;
import base.wysa.db.ContentPreference;
import base.wysa.interfaceCallbacks.GenericCallback;
import base.wysa.model.ResponseModel;
import base.wysa.model.SubscriptionStatus;
import base.wysa.ui.onBoarding.NickNameActivity;

import com.google.gson.Gson;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply to the stored referrer code sent after the nickname. The callback then moves the flow on:
 * with the server's status on 200, and with null otherwise, so the user's own next screen is used.
 * A rejected code (403) shows the server's message, or "Invalid Code".
 */
public class AccessCodeCallback implements Callback<SubscriptionStatus> {
    public final NickNameActivity activity;
    public final GenericCallback callback;

    public AccessCodeCallback(NickNameActivity activity, GenericCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onResponse(@NonNull Call<SubscriptionStatus> call, @NonNull Response<SubscriptionStatus> response) {
        switch (response.code()) {
            case 200:
                // The INVITED_REFERRAL flag is removed only when it is set, and only on success.
                if (ContentPreference.getInstance().getBoolean(ContentPreference.PreferenceKey.INVITED_REFERRAL))
                    ContentPreference.getInstance().remove(ContentPreference.PreferenceKey.INVITED_REFERRAL);
                BaseChatApplication.logMessage("ACCESS_CODE_SUCCESS");
                // The body is passed on as it is, even if it is null.
                callback.callBack(response.body());
                break;
            case 403:
                BaseChatApplication.logMessage("ACCESS_CODE_INVALID");
                // This fallback text stays when the error body is missing, cannot be parsed or has
                // no message.
                String message = "Invalid Code";
                try {
                    ResponseBody errorBody = response.errorBody();
                    if (errorBody != null) {
                        // errorBody().string() consumes the body, so it can be read only once. Any
                        // parse or read error lands in the catch and keeps the fallback text.
                        ResponseModel data = new Gson().fromJson(errorBody.string(), ResponseModel.class);
                        if (data != null && data.getMessage() != null)
                            message = data.getMessage();
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
                // The user sees the message before the flow goes on with null, so the next screen
                // is decided without the server's status.
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                callback.callBack(null);
                break;
            // Any other status, for example 500, is only logged; the user gets no message before
            // the flow continues.
            default:
                BaseChatApplication.logMessage("ACCESS_CODE_FAILED");
                callback.callBack(null);
                break;
        }
    }

    @Override
    public void onFailure(@NonNull Call<SubscriptionStatus> call, @NonNull Throwable t) {
        BaseChatApplication.logMessage("ACCESS_CODE_FAILED");
        callback.callBack(null);
    }
}
