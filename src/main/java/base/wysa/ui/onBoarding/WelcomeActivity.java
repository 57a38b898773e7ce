/*
 * Runs the intro screen of onboarding. onCreate sets up the window transitions, registers on the
 * EventBus, binds the layout, asks the server for a referral brand image and loads a Lottie
 * animation from a URL. A tap on the button fades out three views and posts a delayed runnable
 * through the shared handler. It also sets finishOnStop, so onStop later finishes the activity. A
 * ReferralEvent repeats the brand request. onDestroy unregisters from the bus and drops every
 * pending handler post.
 */
package base.wysa.ui.onBoarding;

import app.core.events.ReferralEvent;
import app.ui.binding.OnboardingBaseBinding;
import app.common2.AppUtils;
import app.network.BindingAdapters;
import app.api.ApiClient;
import app.ui.actions.WidgetActionRunnable;
import app.listeners.WelcomeAnimationListener;
import app.listeners.WelcomeFailureListener;
import tasks.DelayedRunnable;

import android.os.Build;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.transition.ChangeBounds;
import android.transition.Transition;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import base.wysa.R;
import base.wysa.application.BaseChatApplication;
import base.wysa.model.ClientModel;
import base.wysa.resetApi.ApiServices;
import base.wysa.storage.ConfigPreferences;

import com.airbnb.lottie.LottieCompositionFactory;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class WelcomeActivity extends ParentOnboardActivity {

    public static final int ZERO = 0;

    /**
     * Filled in by showGreeting just before the delayed widget runnable is posted.
     */
    public String greeting;

    /**
     * Stays false until clickNext, so the screen stays alive across ordinary stops until the user
     * has moved on.
     */
    public boolean finishOnStop;

    /**
     * Built in the constructor, which the framework runs on the main thread, so posts land on the
     * main looper; every delayed post goes through it so onDestroy can cancel them all at once.
     */
    public Handler handler;

    /**
     * Null until onCreate calls setContentView; the referral callback and clickNext both read it.
     */
    public OnboardingBaseBinding binding;

    public WelcomeActivity() {
        handler = new Handler();
    }

    @Override
    public void setupScreen() {
        // NOTE: here we are setting up the screen things immediately on OnCreate()
    }

    /**
     * Clearing the listener first stops a second tap from fading and scheduling again; the 700 ms
     * fades match the 700 ms delay in scheduleNextStep.
     */
    public void clickNext(View view) {
        BaseChatApplication.logMessage("ONBOARDING_INTRO_BUTTON_CLICKED");
        view.setOnClickListener(null);
        finishOnStop = true;
        AppUtils.fadeOut(binding.floatingIcon,700);
        AppUtils.fadeOut(binding.titleText,700);
        AppUtils.fadeOut(binding.lottieView,700);
        scheduleNextStep();
    }
    /**
     * In the first screen, we will be showing the lottie animation, with callback for animation load.
     */
    public void loadAnimation() {
        BaseChatApplication.isDebugMode();
        String animationUrl = "https://cdn.app.example/assets/animation/onboarding_wave.json";
        // The host goes to the failure listener together with this activity.
        String host = AppUtils.extractHost(animationUrl);
        LottieCompositionFactory.fromUrl(this, animationUrl).addListener(new WelcomeAnimationListener(this)).addFailureListener(new WelcomeFailureListener(this,host));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestFeature has to run before any content is added, which is why this block comes
        // before super.onCreate and setContentView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);

            BaseChatApplication.isDebugMode();
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));

            // Shared elements move into place over 1000 ms; a null exit transition means this
            // window plays none when it is left.
            Transition mBounds = new ChangeBounds();
            mBounds.setDuration(1000);
            getWindow().setSharedElementEnterTransition(mBounds);
            getWindow().setExitTransition(null);
        }
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister in onDestroy, which keeps
        // refreshReferralEvent receiving events only while the activity exists.
        EventBus.getDefault().register(this);
        BaseChatApplication.logMessage("ONBOARDING_INTRO_SCREEN_SEEN");

        // Set the window background to white
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setBackgroundDrawableResource(R.color.white);
        }
        // Assigned before loadReferralBrand so the response callback finds the views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_welcome);
        loadReferralBrand();

        loadAnimation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            // Passing null removes every queued runnable, so no fade step or greeting runs after
            // the activity is gone.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The isFinishing check avoids calling finish a second time.
        if (finishOnStop && !isFinishing()) {
            finish();
        }
    }

    /**
     * Sends a request only when REFERRER_QUERY is stored. Referrer and channel are added only if
     * present, while hasCode is always sent. Example: REFERRER stored and REFERRER_CODE absent
     * gives {referrer: value, hasCode: "false"}.
     */
    public final void loadReferralBrand() {
            if(ConfigPreferences.getInstance().contains(ConfigPreferences.PreferenceKey.REFERRER_QUERY)) {
                final ApiServices apiService = ApiClient.instance.apiServices;
                HashMap<String,String> clientBrandReferralBody = new HashMap<>();
                if(ConfigPreferences.getInstance().contains(ConfigPreferences.PreferenceKey.REFERRER)) {
                    clientBrandReferralBody.put("referrer", ConfigPreferences.getInstance().getValue(ConfigPreferences.PreferenceKey.REFERRER));
                }
                if(ConfigPreferences.getInstance().contains(ConfigPreferences.PreferenceKey.CHANNEL)) {
                    clientBrandReferralBody.put("channel", ConfigPreferences.getInstance().getValue(ConfigPreferences.PreferenceKey.CHANNEL));
                }
                if(ConfigPreferences.getInstance().contains(ConfigPreferences.PreferenceKey.REFERRER_CODE)) {
                    clientBrandReferralBody.put("hasCode","true");
                } else {
                    clientBrandReferralBody.put("hasCode","false");
                }
                // Retrofit on Android delivers these callbacks on the main thread, so the views
                // can be touched directly; a failure leaves the brand view unchanged.
                apiService.getBrandByLocal(clientBrandReferralBody).enqueue(new retrofit2.Callback<ClientModel>() {
                    @Override
                    public void onResponse(@NonNull Call<ClientModel> call, @NonNull Response<ClientModel> response) {
                        // The image is shown only for a 200 with a body and a non-null URL;
                        // otherwise visibility is left as it was.
                        if(response.code() == 200 && response.body() != null && response.body().getUrl() != null) {
                            binding.clientBrand.setVisibility(View.VISIBLE);
                            AppUtils.loadImageUrl(binding.clientBrand, BindingAdapters.resolveUrl(response.body().getUrl()), false);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ClientModel> call, @NonNull Throwable t) {

                    }
                });
            }
    }


    /**
     * MAIN delivery lets the repeated request touch views from its callbacks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshReferralEvent(ReferralEvent event) {
        loadReferralBrand();
    }

    /**
     * Posts the next onboarding step after a short delay.
     */
    public void scheduleNextStep() {
        // Posted through the shared handler, so onDestroy cancels it if the activity dies within
        // the 700 ms.
        handler.postDelayed(new DelayedRunnable(this,4), 700L);
    }

    /**
     * The step after this intro: the nickname screen, where the user signs up. This screen
     * finishes when it stops (finishOnStop).
     */
    public void continueOnboarding() {
        startActivity(new Intent(this, NickNameActivity.class));
    }

    /**
     * Sets the greeting text and shows it after a short delay.
     */
    public void showGreeting() {
        //We set up the greeting message
        greeting = "Hey! I'm Buddy";
        //Wait for 700ms and display greeting
        handler.postDelayed(new WidgetActionRunnable(this,4), 700L);
    }

}
