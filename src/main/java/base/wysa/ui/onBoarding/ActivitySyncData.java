package base.wysa.ui.onBoarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.Map;

import app.MultiActionClickListener;
import app.MultiActionClickListener3;
import app.api.ApiClient;
import app.common2.AppUtils;
import app.listeners.OnboardCallback;
import app.onboarding.callbacks.SyncConversionCallback;
import app.onboarding.callbacks.SyncDataCallback;
import app.ui.actions.FragmentActionRunnable;
import app.ui.binding.SignInBaseBinding;
import base.wysa.R;
import base.wysa.application.BaseChatApplication;
import base.wysa.model.UserModel;
import base.wysa.ui.PrivacyAndTermsActivity;

/**
 * Onboarding screen "healthkit_permission": asks the user to connect the device's health data
 * (Google Fit). The screen's texts come from GET onboarding screen by the "type" extra; the
 * connect button runs the Google Fit sign-in and the answer (granted or not) is sent back, which
 * gives the next screen.
 */
public class ActivitySyncData extends ParentOnboardActivity {

    public SignInBaseBinding binding;
    public Context context;
    public String screenType = "healthkit_permission";
    public UserModel.OnboardingScreen screen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sync_data);
        if (getIntent().hasExtra("type")) {
            screenType = getIntent().getStringExtra("type");
        }
        if (user == null) user = new UserModel();
        setupScreen();
    }

    @Override
    public void setupScreen() {
        binding.getRoot().setVisibility(View.INVISIBLE);
        ApiClient.instance.botApi.getOnBoardingScreen(screenType).enqueue(new SyncDataCallback(this));
    }

    /** Shows the fetched screen: title, description, image, privacy link and connect button. */
    public static void forwardScreen(ActivitySyncData activity, UserModel.OnboardingScreen screen) {
        activity.screen = screen;
        SignInBaseBinding binding = activity.binding;
        binding.footerText.setText(screen.getTitle());
        String description = !TextUtils.isEmpty(screen.getDescription()) ? screen.getDescription() : screen.getSubtitle();
        binding.headlineText.setText(description);
        if (!TextUtils.isEmpty(screen.getImageUrl())) {
            Glide.with(activity).load(screen.getImageUrl()).into(binding.iconView);
        }
        binding.subtitleText.setOnClickListener(new MultiActionClickListener(activity, 4));
        binding.signInButton.setOnClickListener(new MultiActionClickListener3(activity, screen, 3));
        activity.trackScreenSeen(screen.getType());
        new Handler(Looper.getMainLooper()).postDelayed(new FragmentActionRunnable(activity, 5), 200);
    }

    /** Reveals the screen once its content is in place. */
    public static void showContent(ActivitySyncData activity) {
        activity.binding.getRoot().setVisibility(View.VISIBLE);
        AppUtils.fadeIn(activity.binding.getRoot(), 700);
    }

    public static void onPrivacyLinkClick(ActivitySyncData activity, View view) {
        Intent intent = new Intent(activity, PrivacyAndTermsActivity.class);
        intent.putExtra("QUERY", "privacy");
        activity.startActivity(intent);
    }

    /** The connect button: asks for the fitness permissions through the host's Google Fit sign-in. */
    public static void onSignInClick(ActivitySyncData activity, UserModel.OnboardingScreen screen, View view) {
        activity.trackEvent("HEALTH_DATA_CONNECT_CLICKED", null);
        BaseChatApplication.goFitCallback.signIntoGoogle(new OnboardCallback(activity, screen, 0));
    }

    /** The sign-in result: the answer is sent with the screen and the flow goes on to the next screen. */
    public static void onGoogleFitSynced(ActivitySyncData activity, UserModel.OnboardingScreen screen, Boolean granted) {
        Map<String, String> response = new HashMap<>();
        response.put(screen.getType(), String.valueOf(Boolean.TRUE.equals(granted)));
        screen.setUserResponse(response);
        ApiClient.instance.botApi.sendOnbResponse(screen.getType(), screen)
                .enqueue(new SyncConversionCallback(activity, screen));
    }
}
