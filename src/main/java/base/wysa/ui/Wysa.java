/*
 * Singleton entry point through which a host app drives the SDK. libraryInit stores the
 * application context and initializes BaseChatApplication, and each chat or tool launcher calls
 * ensureInitialized, which throws until that context is set. Those launchers also need a stored
 * chat token; they start BaseContainerActivity or BaseToolActivity, with extras that choose what
 * opens. The other methods build fragments for host screens, sync the push token, check onboarding
 * status with a chat-token fallback, turn deep-link JSON into stored referral values, and upload
 * health data, reporting its progress through obsWbsStatus.
 */
package base.wysa.ui;

import app.ActionRunnable;
import app.api.ApiClient;
import app.common2.AppUtils;
import app.common2.PushTokenCallback;
import app.data.reset.LogoutHelper;
import app.journey.JourneyFragment;
import app.network.BindingAdapters;
import app.elrevo.ui.ElreVoFragment;
import app.ui.adapters.ToolsAdapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import base.wysa.R;
import base.wysa.application.BaseChatApplication;
import base.wysa.db.ContentPreference;
import base.wysa.interfaceCallbacks.FirebaseCallback;
import base.wysa.interfaceCallbacks.GenericCallback;
import base.wysa.interfaceCallbacks.GoFitCallback;
import base.wysa.interfaceCallbacks.SettingsCallback;
import base.wysa.model.CardsItem;
import base.wysa.model.FitModel;
import base.wysa.model.PlansModel;
import base.wysa.model.StatusModel;
import base.wysa.model.WBSStatus;
import base.wysa.model.WellbeingData;
import base.wysa.storage.ConfigPreferences;
import base.wysa.ui.onBoarding.ParentOnboardActivity;
import base.wysa.ui.settings.CustomDrawer;
import base.wysa.ui.therapist.BaseTherapistFragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Wysa {

    /**
     * Compared case-insensitively with the server's nextScreen, so "Feed" and "FEED" both count as
     * the feed screen.
     */
    public static final String FEED_SCREEN = "feed";

    /**
     * Set by libraryInit; while it is null every launcher that calls ensureInitialized throws
     * ExceptionInInitializerError.
     */
    public Context applicationContext;

    /**
     * Created on the first getInstance call and reused after that.
     */
    public static Wysa navigationInstance;

    /**
     * Every launcher that starts from an AppCompatActivity passes this code, so the host's
     * onActivityResult can recognize a return from SDK screens.
     */
    public static final int WYSA_CHAT_REQUEST_CODE = 3312;
    /**
     * Static, so libraryInit logs APP_OPENED only once, however often it runs.
     */
    public static boolean openEventLogged = false;

    /**
     * Written with postValue, so network callback threads can update it; observers receive the
     * value on the main thread.
     */
    public MutableLiveData<WBSStatus> obsWbsStatus = new MutableLiveData<>();

    public static Wysa getInstance() {
        if (navigationInstance == null) {
            navigationInstance = new Wysa();
            openEventLogged = false;
        }
        return navigationInstance;
    }

    /**
     * Logs FEED_REACHED on every call and returns a new fragment each time, never a cached one.
     */
    public HomeFragment getFeedView() {
        BaseChatApplication.logMessage("FEED_REACHED");
        return new HomeFragment();
    }

    public JourneyFragment getJournalView() {
        JourneyFragment journeyFragment = new JourneyFragment();
        Bundle args = new Bundle();
        journeyFragment.setArguments(args);
        return journeyFragment;
    }

    public BaseTherapistFragment getCoachView() {
        return new BaseTherapistFragment();
    }

    /**
     * The activity must implement ToolsAdapter.ToolActions, or the cast throws ClassCastException.
     */
    public ElreVoFragment getToolsView(AppCompatActivity activity) {
        ElreVoFragment elreVoFragment = new ElreVoFragment();
        elreVoFragment.elreVoListener = (ToolsAdapter.ToolActions) activity;
        elreVoFragment.useSdkData = true;
        return elreVoFragment;
    }

    public CustomDrawer getSettingsView(Context activity, SettingsCallback callback) {
        return new CustomDrawer(activity, true).configure();
    }

    public void updateFCM(String token) {
        // Without a user token the push token is only stored locally.
        if (TextUtils.isEmpty(ContentPreference.getInstance().getString(ContentPreference.PreferenceKey.TOKEN))) {
            // The stored value is not sent from here; only the branch below, taken when a user
            // token exists, uploads a token.
            ContentPreference.getInstance().setValue(ContentPreference.PreferenceKey.FIRE_BASE__TOKEN, token);
        } else {
            try {
                String userToken = ContentPreference.getInstance().getString(ContentPreference.PreferenceKey.TOKEN);
                // The token is sent only when both tokens are non-empty, as the JSON body
                // {"device_token": token}; PushTokenCallback receives the token for the reply.
                if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(userToken)) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("device_token", token);
                    ApiClient.instance.apiServices.updateGcmToken(BindingAdapters.requestBody(jsonObject)).enqueue(new PushTokenCallback(token));
                } else if (TextUtils.isEmpty(token)) {
                    BindingAdapters.logError("Firebase token is empty");
                } else {
                    if (TextUtils.isEmpty(userToken))
                        BindingAdapters.logError("User Token is empty");
                }
            } catch (Exception ex) {
                // A null exception message becomes "unknown error", and the text is shortened by
                // AppUtils.truncate before logging.
                String message = "unknown error";
                if (ex.getMessage() != null)
                    message = ex.getMessage();
                ex.getMessage();
                BindingAdapters.logError(AppUtils.truncate(message));
            }
        }
    }

    /**
     * Tells the callback whether the user should land on the feed. Without a usable 200 reply, on
     * an exception or on a network failure, the answer is true exactly when a non-empty chat token
     * is stored.
     */
    public void checkOnbStatus(GenericCallback<Boolean> callback) {
        ApiClient.instance.botApi.checkStatus().enqueue(new Callback<StatusModel>() {
            @Override
            public void onResponse(@NonNull Call<StatusModel> call, @NonNull Response<StatusModel> response) {
                try {
                    if (response.code() == 200 && response.body() != null) {
                        String nextScreen = response.body().nextScreen;
                        // The whole status reply is kept as JSON under STATUS_DATA before the
                        // callback runs, so the callback can read it from preferences.
                        ContentPreference.getInstance().setValue(ContentPreference.PreferenceKey.STATUS_DATA, new Gson().toJson(response.body()));
                        boolean isFeedScreen = FEED_SCREEN.equalsIgnoreCase(nextScreen);
                        // The callback hears the result before the chat is opened; for nextScreen
                        // "Feed" it gets true.
                        callback.callBack(isFeedScreen);
                        if (isFeedScreen) {
                            if (response.body().openWysaChatByDefault()) {
                                // applicationContext is not an AppCompatActivity, so openWysaChat
                                // takes its FLAG_ACTIVITY_NEW_TASK branch and no result comes
                                // back.
                                openWysaChat(applicationContext, false, new Bundle());
                            }
                        }
                    } else {
                        callback.callBack(!TextUtils.isEmpty(ContentPreference.getInstance().getString(ContentPreference.PreferenceKey.CHAT_TOKEN)));
                    }
                } catch (Exception ignore) {
                    ignore.printStackTrace();
                    callback.callBack(!TextUtils.isEmpty(ContentPreference.getInstance().getString(ContentPreference.PreferenceKey.CHAT_TOKEN)));
                }
            }

            @Override
            public void onFailure(@NonNull Call<StatusModel> call, @NonNull Throwable t) {
                callback.callBack(!TextUtils.isEmpty(ContentPreference.getInstance().getString(ContentPreference.PreferenceKey.CHAT_TOKEN)));
            }
        });
    }

    /**
     * The activity must implement both FirebaseCallback and GoFitCallback, or a cast throws
     * ClassCastException; both are stored in static fields of BaseChatApplication.
     */
    public void setCallbackActivity(Activity activity) {
        BaseChatApplication.firebaseCallback = (FirebaseCallback) activity;
        BaseChatApplication.goFitCallback = (GoFitCallback) activity;
    }

    /**
     * A PIN counts as set when LOCK_PIN holds a non-empty string.
     */
    public boolean isPinSet() {
        return !TextUtils.isEmpty(ContentPreference.getInstance().getString(ContentPreference.PreferenceKey.LOCK_PIN));
    }

    /**
     * Throws unless libraryInit has already run; otherwise it replaces the stored context with the
     * application context of the one passed in.
     */
    public final void ensureInitialized(Context applicationContext) throws ExceptionInInitializerError {
        if (this.applicationContext == null) {
            throw new ExceptionInInitializerError("please initialize the sdk first");
        }
        this.applicationContext = applicationContext.getApplicationContext();
    }

    /**
     * The pin screen opens in CHECK mode, and its result comes back to the activity under the
     * given request code.
     */
    public void openPinScreen(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ApplicationPinScreen.class);
        intent.putExtra("REQUEST", "CHECK");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * All launchers below follow one pattern. From an AppCompatActivity, the screen starts for a
     * result with code WYSA_CHAT_REQUEST_CODE and fades in. From any
     * other context, Android requires FLAG_ACTIVITY_NEW_TASK to start an activity.
     */
    public void startTool(Context context, String toolId) {
        // The payload asks the chat for "/sdk/ext/tasks" with the given tool id and travels under
        // the "sdk_trigger_tools" key.
        ensureInitialized(context);
        if (ContentPreference.getInstance().contains(ContentPreference.PreferenceKey.CHAT_TOKEN)) {
            CardsItem cardsItem = new CardsItem();
            Map<String, Object> payload = new HashMap<>();
            payload.put("target_url", "/sdk/ext/tasks");
            payload.put("tool_id", toolId);
            cardsItem.setPayload(payload);
            Intent chatActivityIntent = new Intent(context, BaseContainerActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("open_wysa_chat", true);
            bundle.putSerializable("sdk_trigger_tools", cardsItem);
            chatActivityIntent.putExtras(bundle);
            if (context instanceof AppCompatActivity) {
                AppCompatActivity appCompatActivity = (AppCompatActivity) context;
                appCompatActivity.startActivityForResult(chatActivityIntent, WYSA_CHAT_REQUEST_CODE);
                appCompatActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            } else {
                // EXCLUDE_FROM_RECENTS keeps the chat screen out of the recent-apps list when it
                // runs in its own task.
                chatActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                context.startActivity(chatActivityIntent);
            }
        } else {
            // Without a chat token nothing starts, and the user sees the internal server error
            // text.
            Toast.makeText(context, R.string.internal_server_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes into the caller's map, so it must be mutable, since an immutable map throws
     * UnsupportedOperationException. tool_id is always forced to "offload_worries", replacing any
     * caller value, and the item travels under "cardItem" rather than "sdk_trigger_tools".
     */
    public void startTool(Context context, Map<String, Object> payload) {
        ensureInitialized(context);
        if (ContentPreference.getInstance().contains(ContentPreference.PreferenceKey.CHAT_TOKEN)) {
            CardsItem cardsItem = new CardsItem();
            payload.put("target_url", "/sdk/ext/tasks");
            payload.put("tool_id", "offload_worries");
            cardsItem.setPayload(payload);
            Intent chatActivityIntent = new Intent(context, BaseContainerActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("open_wysa_chat", true);
            bundle.putSerializable("cardItem", cardsItem);
            chatActivityIntent.putExtras(bundle);
            if (context instanceof AppCompatActivity) {
                AppCompatActivity appCompatActivity = (AppCompatActivity) context;
                appCompatActivity.startActivityForResult(chatActivityIntent, WYSA_CHAT_REQUEST_CODE);
                appCompatActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            } else {
                chatActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                context.startActivity(chatActivityIntent);
            }
        } else {
            Toast.makeText(context, R.string.internal_server_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hands the plan item to the chat unchanged under "trigger_tools"; a missing chat token shows
     * "Token not found".
     */
    public void openWysaToolChat(Context context, PlansModel.Item cardItem) {
        ensureInitialized(context);
        if (ContentPreference.getInstance().contains(ContentPreference.PreferenceKey.CHAT_TOKEN)) {
            Intent chatActivityIntent = new Intent(context, BaseContainerActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("open_wysa_chat", true);
            bundle.putSerializable("trigger_tools", cardItem);
            chatActivityIntent.putExtras(bundle);
            if (context instanceof AppCompatActivity) {
                AppCompatActivity appCompatActivity = (AppCompatActivity) context;
                appCompatActivity.startActivityForResult(chatActivityIntent, WYSA_CHAT_REQUEST_CODE);
                appCompatActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            } else {
                chatActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                context.startActivity(chatActivityIntent);
            }
        } else {
            Toast.makeText(context, "Token not found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The caller's bundle, which may be null, is copied into the intent's extras; SESSION_RESUMED
     * is added only when isResume is true.
     */
    public void openWysaChat(Context context, boolean isResume, @Nullable Bundle bundle) {
        ensureInitialized(context);
        if (ContentPreference.getInstance().contains(ContentPreference.PreferenceKey.CHAT_TOKEN)) {
            Intent chatActivityIntent = new Intent(context, BaseContainerActivity.class);
            if (bundle != null) {
                chatActivityIntent.putExtras(bundle);
            }
            if (isResume) {
                chatActivityIntent.putExtra("SESSION_RESUMED", true);
            }
            if (context instanceof AppCompatActivity) {
                AppCompatActivity appCompatActivity = (AppCompatActivity) context;
                appCompatActivity.startActivityForResult(chatActivityIntent, WYSA_CHAT_REQUEST_CODE);
                appCompatActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            } else {
                chatActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                context.startActivity(chatActivityIntent);
            }
        } else {
            Toast.makeText(context, "Token not found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens BaseToolActivity, not the chat container, with the given id and flags marking a
     * tools-list start from the SDK.
     */
    public void openToolsList(Context context, String elreVoId) {
        ensureInitialized(context);
        if (ContentPreference.getInstance().contains(ContentPreference.PreferenceKey.CHAT_TOKEN)) {
            Intent chatActivityIntent = new Intent(context, BaseToolActivity.class);
            chatActivityIntent.putExtra("ELREVO_ID", elreVoId);
            chatActivityIntent.putExtra("TOOLS_LIST", true);
            chatActivityIntent.putExtra("isFromSdk", true);
            if (context instanceof AppCompatActivity) {
                AppCompatActivity appCompatActivity = (AppCompatActivity) context;
                appCompatActivity.startActivityForResult(chatActivityIntent, WYSA_CHAT_REQUEST_CODE);
                appCompatActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            } else {
                chatActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                context.startActivity(chatActivityIntent);
            }
        } else {
            Toast.makeText(context, "Token not found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Unlike openToolsList, this opens BaseContainerActivity with only the "tools" flag and no id.
     */
    public void openToolList(Context context) {
        ensureInitialized(context);
        if (ContentPreference.getInstance().contains(ContentPreference.PreferenceKey.CHAT_TOKEN)) {
            Intent chatActivityIntent = new Intent(context, BaseContainerActivity.class);
            chatActivityIntent.putExtra("tools", true);
            if (context instanceof AppCompatActivity) {
                AppCompatActivity appCompatActivity = (AppCompatActivity) context;
                appCompatActivity.startActivityForResult(chatActivityIntent, WYSA_CHAT_REQUEST_CODE);
                appCompatActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            } else {
                chatActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                context.startActivity(chatActivityIntent);
            }
        } else {
            Toast.makeText(context, "Token not found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The activity is registered as the Firebase and GoFit callback first, so it must implement
     * both interfaces; this start uses the platform fade animations and no request code.
     */
    public void startOnBoarding(AppCompatActivity activity) {
        setCallbackActivity(activity);
        activity.startActivity(ParentOnboardActivity.getNextScreenIntent(activity));
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void resetWysa(Activity activity) {
        LogoutHelper.showLogoutConfirm(activity);
    }

    /**
     * Locked when the lock setting is on or when a DEFAULT_LOCK entry exists at all, whatever its
     * stored value.
     */
    public boolean isAppLocked() {
        return BindingAdapters.getLockSettings().isEnableLock() || ContentPreference.getInstance().contains(ContentPreference.PreferenceKey.DEFAULT_LOCK);
    }

    /**
     * The context is stored before BaseChatApplication.init, so later launchers pass
     * ensureInitialized; the callback always receives true.
     */
    public void libraryInit(Application application, GenericCallback<Boolean> callback) {
        applicationContext = application.getApplicationContext();
        BaseChatApplication.getInstance().init(application);
        if (!openEventLogged) {
            BaseChatApplication.logMessage("APP_OPENED");
            openEventLogged = true;
        }
        callback.callBack(true);
    }

    public void handleDeepLink(String data) {
        // Null or empty data returns at once without touching preferences.
        if (TextUtils.isEmpty(data))
            return;
        Gson gson = new Gson();
        Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        // Gson parses the JSON into a map; malformed data throws JsonSyntaxException here, as
        // nothing in this method catches it.
        Map<String, Object> object = gson.fromJson(data, type);
        if (object == null || !object.containsKey("$deeplink_path"))
            return;
        // The full path is stored as REFERRER_QUERY first; then each key is looked for among the
        // path's "&"-separated pieces, so "a=1&b=2" becomes ["a=1", "b=2"].
        if (object.get("$deeplink_path") != null) {
            String deeplinkPath = object.get("$deeplink_path").toString();
            ConfigPreferences.getInstance().setValue(ConfigPreferences.PreferenceKey.REFERRER_QUERY, deeplinkPath);
            String[] params = deeplinkPath.split("&");
            String referrer = AppUtils.findQueryValue("referrer", params);
            if (TextUtils.isEmpty(referrer) && object.containsKey("referrer")) {
                // The top-level fallbacks must be JSON strings; Gson reads numbers into such a map
                // as Double, and these casts would throw ClassCastException.
                referrer = (String) object.get("referrer");
            }
            String channel = AppUtils.findQueryValue("channel", params);
            if (TextUtils.isEmpty(channel) && object.containsKey("channel")) {
                channel = (String) object.get("channel");
            }
            String code = AppUtils.findQueryValue("code", params);
            if (TextUtils.isEmpty(code) && object.containsKey("code")) {
                code = (String) object.get("code");
            }
            String sid = AppUtils.findQueryValue("sid", params);
            if (TextUtils.isEmpty(sid) && object.containsKey("sid")) {
                sid = (String) object.get("sid");
            }

            // Only non-empty values overwrite stored ones; an empty lookup leaves the earlier
            // value in place.
            if (!TextUtils.isEmpty(referrer))
                ConfigPreferences.getInstance().setValue(ConfigPreferences.PreferenceKey.REFERRER, referrer);
            if (!TextUtils.isEmpty(channel))
                ConfigPreferences.getInstance().setValue(ConfigPreferences.PreferenceKey.CHANNEL, channel);
            if (!TextUtils.isEmpty(sid))
                ConfigPreferences.getInstance().setValue(ConfigPreferences.PreferenceKey.SID, sid);
            if (!TextUtils.isEmpty(code))
                ConfigPreferences.getInstance().setValue(ConfigPreferences.PreferenceKey.REFERRER_CODE, code);
            else {
                // When no code is found, SUBMITTED_ATTRIBUTION is set to true instead of storing a
                // code.
                ContentPreference.getInstance().setValue(ContentPreference.PreferenceKey.SUBMITTED_ATTRIBUTION, true);
            }
        }
    }

    /**
     * Sends notificationId with eventType "received"; the response and any failure are not acted
     * on.
     */
    public void ackNotification(String notification_id) {
        HashMap<String, String> postData = new HashMap<>();
        postData.put("notificationId", notification_id);
        postData.put("eventType", "received");

        ApiClient.instance.botApi.setNotificationAcknowledge(postData).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {

            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {

            }
        });
    }

    /**
     * An empty list posts EMPTY without a request; a null list throws NullPointerException. After
     * a non-200 reply or a network failure the status becomes ERROR_SYNCING.
     */
    public void setHealthData(ArrayList<FitModel> list) {
        if (list.isEmpty()) {
            obsWbsStatus.postValue(WBSStatus.EMPTY);
        } else {
            ApiClient.instance.apiServices.postGoogleFitData(list).enqueue(new SyncCallback() {
                @Override
                public void onResponse(@NonNull Call<WellbeingData> call, @NonNull Response<WellbeingData> response) {
                    switch (response.code()) {
                        case 200:
                            // Inside the anonymous class this refers to the SyncCallback, so the
                            // ActionRunnable built with 6 receives the callback and runs 5000 ms
                            // later on the Handler's thread.
                            new Handler().postDelayed(new ActionRunnable(this, 6), 5000);
                            ContentPreference preference = ContentPreference.getInstance();
                            // The sync time is stored as epoch milliseconds under the key's string
                            // name; apply() writes to disk in the background.
                            preference.sharedPreferences.edit().putLong(ContentPreference.PreferenceKey.WBS_SYNC_TIME.toString(), new Date().getTime()).apply();
                            break;
                        default:
                            obsWbsStatus.postValue(WBSStatus.ERROR_SYNCING);
                            break;
                    }
                }

                @Override
                public void onFailure(@NonNull Call<WellbeingData> call, @NonNull Throwable t) {
                    obsWbsStatus.postValue(WBSStatus.ERROR_SYNCING);
                }
            });
        }
    }

    /**
     * Reply handler of the health data upload; the delayed SYNCED update reaches this Wysa through
     * it.
     */
    public abstract class SyncCallback implements Callback<WellbeingData> {
        public final Wysa wysa = Wysa.this;
    }

}
