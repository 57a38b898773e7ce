/*
 * Builds the signup JSON, sends it, and reports the outcome through a new LiveData for each call.
 * Either callback sets that LiveData exactly once, so an observer gets one value per request. The
 * returned tokens are written to ContentPreference before the model is set.
 */
package app.onboarding.callbacks;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.api.ApiClient;
import app.network.BindingAdapters;

import base.wysa.application.Constants;
import base.wysa.db.ContentPreference;
import base.wysa.model.UserModel;
import base.wysa.storage.ConfigPreferences;
import base.wysa.ui.onBoarding.NickNameActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-up of the name screen: POST /sdk/v4/user/signup with the name and the device details. A 200
 * reply stores the user's token, chat token, coach token and id and is posted; any other outcome posts null.
 */
public class OnboardingViewModel extends ViewModel {

    public LiveData<UserModel> fetchUser(String name, NickNameActivity activity, String screenName) {
        // A new LiveData for each call, so an observer of one sign-up never gets the result of
        // another.
        MutableLiveData<UserModel> user = new MutableLiveData<>();
        JSONObject body = new JSONObject();
        try {
            body.put("nickname", name);
            // APP_VERSION is sent as a string, whatever its declared type.
            body.put("app_version", String.valueOf(Constants.APP_VERSION));
            body.put("mobile_os", "android");
            body.put("mobile_os_version", Build.VERSION.RELEASE);
            body.put("manufacturer", Build.MANUFACTURER);
            body.put("model", Build.MODEL);
            body.put("product", Build.PRODUCT);
            body.put("timezone", TimeZone.getDefault().getID());
            // getOffset returns milliseconds, including daylight saving at the current instant;
            // dividing by 60000 gives whole minutes. For example, 19800000 ms becomes 330 and
            // -18000000 ms becomes -300.
            body.put("timezone_offset", TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000);
            // referrer is added only when one is stored, and screen_name only when the caller
            // passes one; otherwise the key is left out of the body.
            if (ConfigPreferences.getInstance().contains(ConfigPreferences.PreferenceKey.REFERRER))
                body.put("referrer", ConfigPreferences.getInstance().getValue(ConfigPreferences.PreferenceKey.REFERRER));
            if (screenName != null)
                body.put("screen_name", screenName);
        } catch (JSONException e) {
            e.getMessage();
        }
        // The JSON is sent as an application/json body built by the shared helper.
        ApiClient.instance.apiServices.authV3(BindingAdapters.toRequestBody(body)).enqueue(new Callback<UserModel>() {
            @Override
            public void onResponse(@NonNull Call<UserModel> call, @NonNull Response<UserModel> response) {
                UserModel model = response.body();
                // A non-200 status or an empty body sets null and leaves the stored tokens as they
                // were.
                if (response.code() != 200 || model == null) {
                    user.setValue(null);
                    return;
                }
                ContentPreference preference = ContentPreference.getInstance();
                // Each field is written only when it is non-empty, so a reply that lacks one keeps
                // the value stored before.
                if (!TextUtils.isEmpty(model.getToken()))
                    preference.putString(ContentPreference.PreferenceKey.TOKEN, model.getToken());
                if (!TextUtils.isEmpty(model.getChatToken()))
                    preference.putString(ContentPreference.PreferenceKey.CHAT_TOKEN, model.getChatToken());
                if (!TextUtils.isEmpty(model.coach_token))
                    preference.putString(ContentPreference.PreferenceKey.COACH_TOKEN, model.coach_token);
                if (!TextUtils.isEmpty(model.id))
                    preference.putString(ContentPreference.PreferenceKey.ID, model.id);
                // The model is set after the writes above.
                user.setValue(model);
            }

            @Override
            public void onFailure(@NonNull Call<UserModel> call, @NonNull Throwable t) {
                // A network failure sets null, the same as a rejected signup.
                user.setValue(null);
            }
        });
        // The LiveData is returned before the request completes and holds no value until one of
        // the callbacks runs.
        return user;
    }
}
