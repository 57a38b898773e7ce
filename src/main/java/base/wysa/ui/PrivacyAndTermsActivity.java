/*
 * Shows a privacy or terms document fetched from the server, with a progress bar while it loads.
 * onCreate inflates the data-bound layout, hides the understood button, tints and shows the
 * progress bar, and registers for EventBus events until onDestroy. initViewModel requests the
 * document kind named by the "QUERY" extra, hands the view model to PrivacyTermsCallback, and lets
 * PrivacyTermsObserver watch the view model's privacyTerms live data. Buttons carry a Cta in their
 * view tag, and ctaClicked dispatches on its action. A DismissEvent, closeScreen or a coach-inbox
 * request each end the screen.
 */
package base.wysa.ui;

import app.ViewTaskRunnable;
import app.api.ApiClient;
import app.event.DismissEvent;
import app.common2.AppUtils;
import app.dialog.FullScreenMediaDialog;
import app.home.HomeViewModel;
import app.home.PrivacyTermsCallback;
import app.ui.binding.PrivacyTermsBinding;
import app.ui.callbacks.PrivacyTermsObserver;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import base.wysa.R;
import base.wysa.db.ContentPreference;
import base.wysa.model.Cta;
import base.wysa.model.PrivacyTermsModel;
import base.wysa.storage.ConfigPreferences;

import java.util.HashMap;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * As a CoachInboxListener it closes with RESULT_OK and an intent whose action is COACH_INBOX, so
 * the caller tells this outcome apart from a plain back press by the action rather than the result
 * code.
 */
public class PrivacyAndTermsActivity extends AppCompatActivity implements FullScreenMediaDialog.CoachInboxListener {

    public static final int DEFAULT_STATE = 0;
    public PrivacyTermsBinding binding;
    public HomeViewModel viewModel;
    public ProgressBar progressBar;

    public Button understoodButton;

    /**
     * Requires binding, which onCreate sets; called earlier it throws NullPointerException.
     * Without extras only the view model is obtained and no request is sent.
     */
    public final void initViewModel() {
        binding.setActivity(this);
        viewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        if (getIntent().getExtras() != null) {
            String query = getIntent().getExtras().getString("QUERY");
            // A bundle without a "QUERY" string fails here with a NullPointerException carrying
            // this message, before anything is sent.
            Objects.requireNonNull(query, "null query in bundle");

            HomeViewModel homeViewModel = viewModel;
            Objects.requireNonNull(homeViewModel);

            // A new live data object is made on every call, so the observer attached below always
            // watches the instance that belongs to this request.
            homeViewModel.privacyTerms = new MutableLiveData<>();

            // For a query value q the body is {type=q, app=sdk}, plus referrer when one was stored
            // earlier, for example by a deep link.
            HashMap<String, String> params = new HashMap<>();
            params.put("type", query);
            params.put("app", "sdk");

            if (ConfigPreferences.getInstance().contains(ConfigPreferences.PreferenceKey.REFERRER)) {
                params.put("referrer", ConfigPreferences.getInstance().getValue(ConfigPreferences.PreferenceKey.REFERRER));
            }

            // The public request is built first and replaced when a chat token is stored; a
            // Retrofit Call sends nothing until enqueued, so only the chosen call reaches the
            // network.
            Call<PrivacyTermsModel> privacyTermsDataRequest = ApiClient.instance.botApi.getPrivacyTermsData(params);
            if (ContentPreference.getInstance().contains(ContentPreference.PreferenceKey.CHAT_TOKEN)) {
                privacyTermsDataRequest = ApiClient.instance.botApi.getPrivatePrivacyTermsData(params);
            }
            privacyTermsDataRequest.enqueue(new PrivacyTermsCallback(homeViewModel));

            // The observer is bound to this activity's lifecycle, so it receives updates only
            // while the activity is started and is removed on destroy.
            homeViewModel.privacyTerms.observe(this, new PrivacyTermsObserver(this));
        }
    }


    /**
     * The Handler is created on the main thread during onCreate, so the ViewTaskRunnable built
     * from this activity and 6 runs there 1000 ms after the bar appears.
     */
    public final void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new ViewTaskRunnable(this, 6), 1000);
    }

    /**
     * The clicked view's tag must be a Cta; a tag of another type throws ClassCastException on the
     * cast. Actions not listed below do nothing.
     */
    public void ctaClicked(View view) {
        Cta cta = (Cta) view.getTag();
        switch (cta.getAction()) {
            case "close":
                onBackPressed();
                break;
            case "book_session":
                Toast.makeText(this, "Start session booking activity", Toast.LENGTH_SHORT).show();
                break;
            case "open_secure_webview":
                // A Cta with a null or empty URI falls back to this path, which buildServiceUrl
                // joins to the Cta's host.
                String url = "/api/appointment";
                if (!TextUtils.isEmpty(cta.getUri()))
                    url = cta.getUri();
                AppUtils.showWebView(AppUtils.buildServiceUrl(cta.gethost(), url), getSupportFragmentManager(), cta.getTokenType(), true);
                break;
            case "postback":
                // The Cta's URI and payload are posted back, and the server answers with another
                // Cta that decides the next step.
                ApiClient.instance.botApi.postBack(cta.getUri(), cta.getPayload()).enqueue(new Callback<Cta>() {
                    @Override
                    public void onResponse(@NonNull Call<Cta> call, @NonNull Response<Cta> response) {
                        // Only HTTP 200 is acted on; other codes and network failures leave the
                        // screen as it is.
                        switch (response.code()) {
                            case 200:
                                Cta cta = response.body();
                                // A missing reply or a reply without an action ends the screen
                                // with finish(), which skips back-press handling.
                                if (cta == null || TextUtils.isEmpty(cta.getAction())) {
                                    finish();
                                } else {
                                    // The reply supports three actions; "close" and unknown
                                    // actions in the reply are ignored.
                                    switch (cta.getAction()) {
                                        case "book_session":
                                            Toast.makeText(PrivacyAndTermsActivity.this, "Start session booking activity", Toast.LENGTH_SHORT).show();
                                            break;
                                        case "open_secure_webview":
                                            String url = "/api/appointment";
                                            if (!TextUtils.isEmpty(cta.getUri()))
                                                url = cta.getUri();
                                            AppUtils.showWebView(AppUtils.buildServiceUrl(cta.gethost(), url), getSupportFragmentManager(), cta.getTokenType(), true);
                                            break;
                                        case "open_uri":
                                            AppUtils.openDeepLink(PrivacyAndTermsActivity.this, cta.getUri());
                                            break;

                                    }
                                }
                                break;

                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Cta> call, @NonNull Throwable t) {

                    }
                });
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to a successful result for request code 653; every other result is ignored
        // here.
        if (requestCode == 653 && resultCode == RESULT_OK) {
            // handle session booking activity result
            Toast.makeText(this, "handle session booking activity result", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window styling needs API 21 or later; older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.secondary_theme));
            // Lets the layout draw under the status bar, which is coloured just above.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        // Everything below looks views up through this binding, so it must be created first.
        binding = DataBindingUtil.setContentView(this, R.layout.privacy_terms_dialog);
        progressBar = binding.getRoot().findViewById(R.id.privacy_progress_bar);
        understoodButton = binding.getRoot().findViewById(R.id.understood);
        // INVISIBLE rather than GONE keeps the button's space reserved, so the layout does not
        // shift when it is shown.
        understoodButton.setVisibility(View.INVISIBLE);
        // MULTIPLY blends the colour into the spinner's existing drawable rather than replacing
        // its pixels.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.react_blue), PorterDuff.Mode.MULTIPLY);
        showProgress();
        // Registered only after the views exist, because a DismissEvent handler may call
        // onBackPressed; onDestroy unregisters before super to keep the pair balanced.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(final DismissEvent event) {
        // Skips events that arrive while the activity is already finishing, so back is not pressed
        // twice; the zero transition removes the exit animation.
        if (!isFinishing() && getBaseContext() != null) {
            onBackPressed();
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Does nothing when the view model, the loaded data or its link is missing, as when the
     * document has not loaded yet.
     */
    public void webLink(View v) {
        if (viewModel != null) {
            PrivacyTermsModel data = viewModel.privacyTerms.getValue();
            if (data != null && data.getLink() != null)
                AppUtils.showWebView(data.getLink(), getSupportFragmentManager(), null, true);
        }
    }

    public void closeScreen(View v) {
        onBackPressed();
    }

    @Override
    public void onCoachInboxRequested() {
        Intent intent = new Intent();
        intent.setAction("COACH_INBOX");
        setResult(RESULT_OK, intent);
        this.finish();
    }
}
