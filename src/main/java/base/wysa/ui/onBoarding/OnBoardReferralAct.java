/*
 * Runs the referral-code step of onboarding. onCreate finds the screen to show in one of three
 * ways. It takes the last "referral_screen" entry of a USER_MODEL extra or a serialized
 * "referral_screen" extra; failing both, it fetches the screen by the "type" extra. showScreen
 * renders the option cards, reports the screen seen and after delayMs binds and fades the content
 * in. referralDone opens a progress dialog and posts a RedeemCodeRunnable after 300 ms. redeemCode
 * sends the code and branches on the status: 200 navigates on, 403 shows the server's message, any
 * other status shows a toast. Each outcome logs REFERRAL_REDEEMED and closes the dialog through
 * dismissProgress. submitOption posts a chosen card as the screen's answer and navigates on a 200
 * reply.
 */
package base.wysa.ui.onBoarding;

import app.ui.actions.FragmentActionRunnable;
import app.api.ApiClient;
import app.ui.binding.OnboardingBaseBinding2;
import app.common2.AppUtils;
import app.network.BindingAdapters;
import app.ui.callbacks.NavItemSelectedListener;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import base.wysa.R;
import base.wysa.application.BaseChatApplication;
import base.wysa.application.Constants;
import base.wysa.db.ContentPreference;
import base.wysa.model.CardsItem;
import base.wysa.model.ResponseModel;
import base.wysa.model.SubscriptionStatus;
import base.wysa.model.UserModel;
import base.wysa.model.UserModel.OnboardingScreen;
import base.wysa.storage.ConfigPreferences;


import com.google.gson.Gson;

import tasks.RedeemCodeRunnable;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OnBoardReferralAct extends ParentOnboardActivity {
    public static final int NONE = 0;
    public OnboardingBaseBinding2 binding;
    public OnboardingScreen screen;
    /**
     * One 700 ms value drives the reveal delay, both fades and the delay before the finishing
     * runnable, so these stay in step.
     */
    public int delayMs=700;
    /**
     * Set by referralDone and cleared by dismissProgress; null when no dialog is open.
     */
    public ProgressDialog pDialog;
    public Context context;
    /**
     * Set only from the USER_MODEL extra, otherwise null. It is passed to every navigateAfterDelay
     * call.
     */
    public UserModel user2;

    @Override
    public void setupScreen() {
        fetchOnboardingScreen();
    }
    public void submitOption(CardsItem card) {
        // Needs screen to be set by showScreen first. The card's analytics become the user
        // response, and the whole screen object is sent as the request body.
        screen.setUserResponse(getCardAnalytics(card));
        ApiClient.instance.botApi.sendOnbResponse(screen.getType(), screen).enqueue(new Callback<UserModel.ConversionResponse>() {
            @Override
            public void onResponse(@NonNull Call<UserModel.ConversionResponse> call, @NonNull Response<UserModel.ConversionResponse> response) {
                // Same handling as ConversionCallback, except navigation uses user2 and the fade
                // root is the scroll view.
                if (response.code() == 200) {
                    trackScreenSubmitted(screen.getType(), new Bundle());
                    onButtonPressed(binding.scrollView);
                    navigateAfterDelay(user2, response.body().getNextScreenType(), screen);
                } else {
                    Toast.makeText(context, R.string.server_error, Toast.LENGTH_SHORT).show();
                    Bundle bundle=createStatusBundle(call.request().url().encodedPath(), response.code());
                    trackEvent("ERROR", bundle);
                }

            }

            @Override
            public void onFailure(@NonNull Call<UserModel.ConversionResponse> call, @NonNull Throwable t) {
                Toast.makeText(context, R.string.server_error, Toast.LENGTH_SHORT).show();
                Bundle bundle=createStatusBundle(call.request().url().encodedPath(), -1,t.getMessage());
                trackEvent("ERROR", bundle);
            }
        });
    }
    public final void finishAfterDelay() {
        // The fade-out and the runnable share delayMs, so the FragmentActionRunnable built with 6
        // runs as the content finishes fading.
        AppUtils.fadeOutUp(binding.scrollView, delayMs);
        Handler handler = new Handler();
        handler.postDelayed(new FragmentActionRunnable(this, 6), delayMs);

    }
    public final void fetchOnboardingScreen() {
        // A 200 reply goes through updateScreen to showScreen. Any other status or a failed call
        // shows the connection error and logs ERROR, with -1 when no HTTP response arrived.
        ApiClient.instance.botApi.getOnBoardingScreen(getIntent().getStringExtra("type")).enqueue(new Callback<OnboardingScreen>() {
            @Override
            public void onResponse(@NonNull Call<OnboardingScreen> call, @NonNull Response<OnboardingScreen> response) {
                if (response.code() == 200) {
                    updateScreen(OnBoardReferralAct.this, response.body());
                } else {
                    showConnectionError(binding.scrollView);
                    Bundle bundle= createStatusBundle(call.request().url().encodedPath(), response.code());
                    trackEvent("ERROR", bundle);
                }
            }

            @Override
            public void onFailure(@NonNull Call<OnboardingScreen> call, @NonNull Throwable t) {
                showConnectionError(binding.scrollView);
                Bundle bundle= createStatusBundle(call.request().url().encodedPath(), -1,t.getMessage());
                trackEvent("ERROR", bundle);

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request code 2434 triggers finishAfterDelay; resultCode and data are
        // not checked.
        if (requestCode == 2434) {
            finishAfterDelay();
        }
    } @Override
    public void onBackPressed() {
        BaseChatApplication.logMessage("ONBOARDING_REFERRAL_BACK_CLICKED");
        super.onBackPressed();

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_referral_new);
        context = this;
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setBackgroundDrawableResource(R.color.white);
            getWindow().setStatusBarColor(Color.WHITE);
        }
        Intent calledIntent = getIntent();
        if (calledIntent.hasExtra("USER_MODEL")) {
            // If the extra is present but deserializes to null, nothing is shown and nothing is
            // fetched.
            UserModel user = (UserModel) calledIntent.getExtras().getSerializable("USER_MODEL");
            if (user != null) {
                OnboardingScreen screen = null;
                user2 = user;
                // The loop does not stop at a match, so when several entries have type
                // "referral_screen" the last one wins.
                for (OnboardingScreen s : user.getOnBoardingScreen()) {
                    if (s.getType().equals("referral_screen")) {
                        screen = s;
                    }
                }
                // A user without a referral entry falls back to fetching the screen by type.
                if (screen != null) {
                    showScreen(screen);
                } else {
                    fetchOnboardingScreen();
                }

            }
        } else if (calledIntent.hasExtra("referral_screen")) {
            OnboardingScreen o = (OnboardingScreen) calledIntent.getExtras().getSerializable("referral_screen");
            // As with USER_MODEL, a null screen here leaves the activity empty with no fetch.
            if (o != null) {
                showScreen(o);
            }

        } else {
            fetchOnboardingScreen();
        }

            binding.editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // INVISIBLE keeps the button's space so the field does not shift as text is
                    // typed.
                    binding.closeButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            binding.editText.setOnClickListener(v -> BaseChatApplication.logMessage("ONBOARDING_REFERRAL_FIELD_CLICKED"));

        }

    /**
     * A JSONException from put propagates to the caller instead of being handled here.
     */
    public void redeemCode(String code) throws JSONException {
        JSONObject payload = new JSONObject();
        payload.put("code", code);
        payload.put("version", 832);
        if (ConfigPreferences.getInstance().contains(ConfigPreferences.PreferenceKey.SID)) {
            payload.put("sid", ConfigPreferences.getInstance().getValue(ConfigPreferences.PreferenceKey.SID));
        }
        // One bundle per request, captured by the callback and filled with STATUS and REASON
        // before logging.
        Bundle bundle = new Bundle();
        ApiClient.instance.botApi.validateAccessCode(BindingAdapters.toRequestBody(payload)).enqueue(new Callback<SubscriptionStatus>() {
            @Override
            public void onResponse(@NonNull Call<SubscriptionStatus> call, @NonNull Response<SubscriptionStatus> response) {
                // Example: a 500 reply takes the default branch, giving STATUS false and REASON
                // "SERVER FAILURE", a closed dialog and a toast. REFERRAL_REDEEMED is logged after
                // every branch.
                switch (response.code()) {
                    case 200:
                        bundle.putBoolean("STATUS", true);
                        // onRedeemSuccess and showRedeemError close the progress dialog
                        // themselves, so each branch ends with it closed.
                        onRedeemSuccess(OnBoardReferralAct.this, response);
                        break;
                    case 403:
                        // invalid
                        bundle.putString("REASON", "CODE IS INVALID");
                        bundle.putBoolean("STATUS", (false));
                        showRedeemError(OnBoardReferralAct.this, response);
                        break;
                    default:
                        bundle.putBoolean("STATUS", (false));
                        bundle.putString("REASON", "SERVER FAILURE");
                        dismissProgress();
                        BaseChatApplication.logMessage("ACCESS_CODE_FAILED");
                        Toast.makeText(context, "Server Error!", Toast.LENGTH_SHORT).show();
                        break;
                }
                BaseChatApplication.logEvent(new Constants.EventProperty("REFERRAL_REDEEMED", bundle));

            }

            @Override
            public void onFailure(@NonNull Call<SubscriptionStatus> call, @NonNull Throwable t) {
                // A network failure logs the event and closes the dialog but shows no toast.
                bundle.putBoolean("STATUS", (false));
                bundle.putString("REASON", "SERVER FAILURE");
                BaseChatApplication.logEvent(new Constants.EventProperty("REFERRAL_REDEEMED", bundle));
                dismissProgress();

            }
        });
    }

    public void referralDone(View view) {
        String code = binding.editText.getText().toString().trim();
        // A trimmed empty code only toasts; no dialog is opened and no request is made.
        if (!TextUtils.isEmpty(code)) {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Redeeming code...");
            pDialog.show();
            Handler handler = new Handler();
            // The redeem runs 300 ms after the dialog appears, through a RedeemCodeRunnable given
            // this activity, the code and 1.
            handler.postDelayed(new RedeemCodeRunnable(this, code, 1), 300);


        } else {
            Toast.makeText(this, "Enter your referral code", Toast.LENGTH_SHORT).show();
        }

    }

    public void finishActivity(View view) {
        // Routing through onBackPressed means the back-click event is logged here too.
        onBackPressed();
    }

    public static void updateScreen(OnBoardReferralAct activity, OnboardingScreen o) {
        activity.showScreen(o);
    }

    public static void showRedeemError(OnBoardReferralAct activity, Response<SubscriptionStatus> response) {
        // The dialog closes first, so it is gone even if reading the error body fails.
        activity.dismissProgress();
        String errorMessage;
        try {
            ResponseBody errorBody = response.errorBody();
            if (errorBody != null) {
                errorMessage = errorBody.string();
            } else {
                errorMessage = null;
            }
            // With no error body nothing is shown. Gson returns null for an empty body, which
            // falls back to "Invalid Code". Any read or parse exception is logged and also falls
            // back to "Invalid Code".
            if (errorMessage != null) {
                ResponseModel message = new Gson().fromJson(errorMessage, ResponseModel.class);
                String errorMsg = message == null ? "Invalid Code" : message.getMessage();
                Toast.makeText(activity.context, errorMsg, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Log.e("OnBoardReferralAct", "Could not read redeem error body", e);
            Toast.makeText(activity.context, "Invalid Code", Toast.LENGTH_LONG).show();
        }
    }

    public static void onRedeemSuccess(OnBoardReferralAct activity, Response<SubscriptionStatus> response) {

        activity.dismissProgress();
        // A successful redeem clears any stored invited-referral flag.
        if (ContentPreference.getInstance().contains(ContentPreference.PreferenceKey.INVITED_REFERRAL)) {
            ContentPreference.getInstance().remove(ContentPreference.PreferenceKey.INVITED_REFERRAL);
        }
        // A missing body or an empty next screen falls back to "FEED". For example, a body with
        // nextScreen "" navigates to FEED.
        if (response.body() == null || TextUtils.isEmpty(response.body().getNextScreen())) {
            // activity.screen is null if no screen was shown yet; it is passed along unchanged.
            activity.navigateAfterDelay(activity.user2, "FEED", activity.screen);

        } else {
            activity.navigateAfterDelay(activity.user2, response.body().getNextScreen(), activity.screen);
        }

    }

    public final void showScreen(OnboardingScreen o) {
        screen = o;
        // Cards are rendered at once, while the texts are bound later in revealScreen.
        renderCards(binding.buttonContainer, o.getOptions(), new NavItemSelectedListener(this, 1), true);
        Handler handler = new Handler();
        // Seen is tracked immediately, while the texts appear only after delayMs.
        handler.postDelayed(() -> revealScreen(o), delayMs);
        trackScreenSeen(o.getType());
    }

    /**
     * Binds the screen's texts and fades the content in over delayMs, the same time the
     * fade-out on submit takes.
     */
    public void revealScreen(OnboardingScreen o) {
        binding.setOnboardingScreen(o);
        AppUtils.fadeIn(binding.scrollView, delayMs);
        // Made visible after the fade starts, so the first frame already begins the fade-in.
        binding.scrollView.setVisibility(View.VISIBLE);
    }

    public void dismissProgress() {
        // Any exception from dismiss is ignored. Because the finally block clears the field in
        // every case, later calls find null and do nothing.
        try {
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
        } catch (Exception ignored) {

        } finally {
            pDialog = null;
        }

    }
}
