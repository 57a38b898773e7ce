/*
 * Handles the server's reply to an access code submitted from the settings screen. Each outcome
 * first hides the fragment's progress indicator. A 200 reply clears any pending referral flag,
 * logs success and navigates. A 403 reply shows the server's own message. Any other status shows a
 * generic error. The callback works through the SettingFragment it is given, using its activity
 * for navigation and toasts.
 */
package app.settings.network;

import android.content.Intent;
import android.widget.Toast;

import androidx.annotation.NonNull;

import base.wysa.application.BaseChatApplication;
import base.wysa.db.ContentPreference;
import base.wysa.model.ResponseModel;
import base.wysa.model.SubscriptionStatus;
import base.wysa.ui.onBoarding.AgeActivity;
import base.wysa.ui.settings.SettingFragment;

import com.google.gson.Gson;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccessCodeCallback implements Callback<SubscriptionStatus> {

    public final SettingFragment fragment;

    public AccessCodeCallback(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(@NonNull Call<SubscriptionStatus> call, @NonNull Response<SubscriptionStatus> response) {
        switch (response.code()) {
            case 200:
                // The referral flag is removed only when it is currently true, so a reply with no
                // pending referral leaves preferences untouched.
                if (ContentPreference.getInstance().getBoolean(ContentPreference.PreferenceKey.INVITED_REFERRAL))
                    ContentPreference.getInstance().remove(ContentPreference.PreferenceKey.INVITED_REFERRAL);
                BaseChatApplication.logMessage("ACCESS_CODE_SUCCESS");
                fragment.dismissProgress();
                // The body's next screen value picks the route: "picker_selection#age_selection",
                // matched without regard to case, starts AgeActivity and finishes the current
                // activity; any other value recreates the current activity instead.
                if (response.body().getNextScreen().equalsIgnoreCase("picker_selection#age_selection")) {
                    fragment.activity.startActivity(new Intent(fragment.activity, AgeActivity.class));
                    fragment.activity.finish();
                } else {
                    fragment.activity.recreate();
                }
                break;
            // For 403 the error body is parsed as a ResponseModel and its message is shown;
            // "Invalid Code" is used when Gson yields no object, and no toast appears when the
            // error body is absent.
            case 403:
                BaseChatApplication.logMessage("ACCESS_CODE_INVALID");
                fragment.dismissProgress();
                // Read or parse errors are caught here and show the "Invalid Code" toast.
                try {
                    String error = null;
                    ResponseBody errorBody = response.errorBody();
                    if (errorBody != null)
                        error = errorBody.string();
                    if (error != null) {
                        ResponseModel data = new Gson().fromJson(error, ResponseModel.class);
                        String message = "Invalid Code";
                        if (data != null)
                            message = data.getMessage();
                        Toast.makeText(fragment.activity, message, Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.getMessage();
                    Toast.makeText(fragment.activity, "Invalid Code", Toast.LENGTH_LONG).show();
                }
                break;
            // Any other status, for example 401 or 500, gets a short generic toast.
            default:
                fragment.dismissProgress();
                BaseChatApplication.logMessage("ACCESS_CODE_FAILED");
                Toast.makeText(fragment.activity, "Server Error!", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onFailure(@NonNull Call<SubscriptionStatus> call, @NonNull Throwable t) {
        // A transport failure only hides the progress indicator.
        fragment.dismissProgress();
        String message = t.getMessage();
    }
}
