/*
 * Shows the user's notification settings: onCreate starts a fetch whose callback hands the result
 * to bindSettings, which fills the header, the master switch and a fresh list adapter before
 * attaching the toggle listener. Saving goes through updateSubscription, which posts the whole
 * current notificationModel and, on success, checks the stored topic map before changing the
 * Firebase subscription. Save failures end in showRetrySnackbar, which carries the topic and
 * status for another attempt, while showLoadError hides the settings views when loading fails.
 * Both error paths show whatever errorMessage holds, so it must be assigned before either runs.
 */
package base.wysa.ui.notification_pack;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ActionClickListener4;
import app.ui.adapters.NotificationSettingsAdapter;
import app.ui.adapters.NotificationSettingsAdapter.NotificationSettingsListener;
import app.api.ApiClient;
import app.network.BindingAdapters;
import app.notification.callbacks.BooleanMapTypeToken;
import app.notification.callbacks.NotificationFetchCallback;

import base.wysa.R;
import base.wysa.application.BaseChatApplication;
import base.wysa.db.ContentPreference;
import base.wysa.model.NotificationModel;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.Map;

import app.notifications.NotificationItemClickListener;
import app.notifications.NotificationToggleListener;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationActivity extends AppCompatActivity implements View.OnClickListener, NotificationSettingsListener {
    public static final String TAG = "NotificationActivity";
    public RecyclerView recyclerView;
    public NotificationSettingsAdapter adapter;
    /**
     * Set to this activity in onCreate and passed to every adapter that bindSettings builds.
     */
    public NotificationSettingsListener listener;
    public Switch allSwitch;
    public TextView headerText;
    public ProgressBar progressBar;
    public View contentView;
    public String errorMessage;
    /**
     * Last model passed to bindSettings; updateSubscription serializes this whole object as the
     * request body, so it is null until settings have loaded.
     */
    public NotificationModel notificationModel;
    /**
     * Reset to false on every onStart; nothing else in this class reads or writes it.
     */
    public Boolean started = false;

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_setting);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.media_status_bar));
        }
        listener = this;
        recyclerView = findViewById(R.id.notification_setting_recycler_view);
        ImageView backImage = findViewById(R.id.noti_image_back_button);
        allSwitch = findViewById(R.id.switch_all_notification);
        headerText = findViewById(R.id.txt_allow_notifications);
        progressBar = findViewById(R.id.progress_bar);
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        contentView = findViewById(R.id.view);
        backImage.setOnClickListener(this);
        progressBar.setVisibility(View.VISIBLE);
        // The progress bar is shown before the request; NotificationFetchCallback hides it when the
        // settings arrive, and showLoadError hides it on a failure.
        ApiClient.instance.botApi.getNotificationSettings().enqueue(new NotificationFetchCallback(this));
    }

    /**
     * Builds a new adapter on each call, so calling it again replaces the list rather than adding
     * to it.
     */
    public final void bindSettings(NotificationModel model) {
        this.notificationModel = model;
        contentView.setVisibility(View.VISIBLE);
        headerText.setVisibility(View.VISIBLE);
        allSwitch.setVisibility(View.VISIBLE);
        headerText.setText(model.getHeader());
        Boolean isChecked = model.getStatus();
        allSwitch.setChecked(isChecked);
        // A switched-off master toggle is dimmed: status false gives alpha 0.54, status true gives
        // 1.0.
        float alpha = (isChecked) ? 1.0f : 0.54f;
        allSwitch.setAlpha(alpha);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NotificationSettingsAdapter(model, listener);
        recyclerView.setAdapter(adapter);
        // editable is set after the adapter is built, so notifyDataSetChanged is needed to redraw
        // the rows with the master switch's value.
        adapter.editable = isChecked;
        adapter.notifyDataSetChanged();
        // The listener is attached after setChecked, so restoring the saved state above does not
        // fire a toggle callback.
        allSwitch.setOnCheckedChangeListener(new NotificationToggleListener(this));
    }

    /**
     * The body is the entire notificationModel, so the model must already hold the change; topic
     * and status serve only the Firebase sync and the retry action.
     */
    public final void updateSubscription (final String topic, final Boolean status) {
        JsonElement element = new Gson().toJsonTree(notificationModel, NotificationModel.class);
        Call<ResponseBody> call = ApiClient.instance.botApi.postNotifications(BindingAdapters.toRequestBody(element));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {

                // Any status other than exactly 200, including other 2xx codes, is treated as a
                // failure and offers a retry.
                if (response.code() != 200) {
                    errorMessage = getResources().getString(R.string.something_went_wrong);
                    showRetrySnackbar(topic, status);
                } else {
                    // Keep the Firebase topic subscription in sync with the saved setting
                    if (!TextUtils.isEmpty(topic)) {
                        Gson gson = new Gson();
                        // An empty stored value skips the sync, and so does a stored value that
                        // parses to a null map.
                        if (!TextUtils.isEmpty(ContentPreference.a().c(ContentPreference.PreferenceKey.FIREBASE_TOPIC))) {
                            Map<String,Boolean> notificationTopicMap = gson.fromJson(ContentPreference.a().c(ContentPreference.PreferenceKey.FIREBASE_TOPIC), new BooleanMapTypeToken(NotificationActivity.this).getType());
                            if (notificationTopicMap != null) {
                                // The subscription changes only when the topic is missing from the
                                // map or its Boolean differs; e.g. stored {daily: true} with
                                // status false calls manageSubscription, with status true it does
                                // nothing.
                                if (notificationTopicMap.get(topic) != null) {
                                    if (!notificationTopicMap.get(topic).equals(status)) {
                                        BaseChatApplication.firebaseCallback.manageSubscription(topic, status);
                                    }
                                } else {
                                    BaseChatApplication.firebaseCallback.manageSubscription(topic, status);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, Throwable t) {
                errorMessage = getResources().getString(R.string.error_message);
                showRetrySnackbar(topic, status);
            }
        });
    }

    /**
     * From Lollipop on, shows an indefinite snackbar anchored to the master switch whose Try again
     * action is built with the same topic and status; older versions get a long toast with no
     * retry.
     */
    public final void showRetrySnackbar (String topic, Boolean isChecked) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Snackbar snackbar;
            snackbar = Snackbar.make(allSwitch, errorMessage, Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction(R.string.try_again, new NotificationItemClickListener(this, topic, isChecked));
            snackbar.setActionTextColor(getResources().getColor(R.color.colorPrimary));
            snackbar.show();
        } else {
            Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Only a launch whose source extra is from_chat returns a result, RESULT_OK with a result
        // bundle holding tab_index -1; other sources, such as NotificationCategory's
        // NotificationSubCategory, finish with no result set.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("source") && bundle.get("source").equals("from_chat")) {
            Intent in = new Intent();
            Bundle temp = new Bundle();
            temp.putInt("tab_index", -1);
            in.putExtra("result", temp);
            setResult(RESULT_OK, in);
        }
        super.onBackPressed();
    }

    /**
     * Hides the spinner, the content view, the header and the switch so no half-loaded state stays
     * visible, then shows errorMessage on the content root.
     */
    public final void showLoadError() {
        progressBar.setVisibility(View.INVISIBLE);
        contentView.setVisibility(View.GONE);
        headerText.setVisibility(View.GONE);
        allSwitch.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Snackbar snackbar;
            snackbar = Snackbar.make(findViewById(android.R.id.content), errorMessage, Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction(R.string.try_again, new ActionClickListener4(this, 3));
            snackbar.setActionTextColor(getResources().getColor(R.color.colorPrimary));
            snackbar.show();
        } else {
            Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        started = false;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.noti_image_back_button)
            onBackPressed();
    }
}
