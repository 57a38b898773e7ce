/*
 * Shows an onboarding screen of selectable cards in a two-column grid and posts the user's choice
 * back to the server. The screen comes from the UserModel in the intent extras when that model
 * holds a screen of type "lifechallenges_selection_screen"; otherwise fetchScreen requests it.
 * bindScreen stores it in onboardingScreen and fills the header, and setupRecycler builds the grid
 * 700 ms later. Each card change relabels the action button. Tapping the action text, or
 * buildSpaceClick, copies the selection and the chosen ctaId into onboardingScreen and sends it.
 * Both submit paths read adapter and onboardingScreen, which stay null until bindScreen and
 * setupRecycler have run.
 */
package base.wysa.ui.onBoarding;

import app.ui.adapters.CardsAdapter;
import app.api.ApiClient;
import app.ui.binding.RecyclerLayoutBinding;
import app.onboarding.callbacks.BuildSpaceSubmitCallback;
import app.common2.AppUtils;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import base.wysa.R;
import base.wysa.application.BaseChatApplication;
import base.wysa.application.Constants;
import base.wysa.db.ContentPreference;
import base.wysa.model.CardsItem;
import base.wysa.model.UserModel;

import com.airbnb.lottie.LottieCompositionFactory;



import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.ui.actions.FragmentActionRunnable;

public class ActivityBuildSpace extends ParentOnboardActivity implements CardsAdapter.CardsListener{

    /**
     * Set once in onCreate from activity_build_space; every other method reaches the views through
     * it.
     */
    public RecyclerLayoutBinding binding;

    public CardsAdapter adapter;
    /**
     * The delayed steps of bindScreen and setupRecycler are all posted on this one handler.
     */
    public final Handler handler = new Handler();
    /**
     * Assigned only in bindScreen; the submit paths change its options and user response and then
     * send this same object.
     */
    public UserModel.OnboardingScreen onboardingScreen;
    public GridLayoutManager layoutManager;
    /**
     * Analytics bundle logged with PERSONALIZE_SCREEN_SEEN; its SOURCE is ONBOARDING when a user
     * model was passed, and fetchScreen overwrites it whenever a fetch happens.
     */
    public Bundle sourceBundle;
    /**
     * Decides which endpoint fetchScreen calls.
     */
    public boolean hasUserModel = false;
    /**
     * Each submit overwrites "count" with the number of cards the adapter reports as selected.
     */
    public Bundle countBundle = new Bundle();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from Lollipop on, so the window is recoloured only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setBackgroundDrawableResource(R.color.white);
            getWindow().setStatusBarColor(Color.WHITE);
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_build_space);

        // Runs the same submission steps as buildSpaceClick.
        binding.actionText.setOnClickListener(view -> {
            List<CardsItem> selectedItems = adapter.getSelectedCards();

            // The request body carries only the selected cards, not the full option list.
            onboardingScreen.setOptions(adapter.getSelectedCards());
            countBundle.putInt("count", selectedItems.size());
            HashMap<String, String> map = new HashMap<>();
            // Chooses the CTA id: if any selected card reports isSelected, the selected CTA is
            // used; with nothing chosen the list is empty, so the default CTA id is sent.
            if (hasSelectedItem(selectedItems)){
                map.put("ctaId", onboardingScreen.getSelectedCta().getCtaId());
                onboardingScreen.setUserResponse(map);
            }else{
                map.put("ctaId", onboardingScreen.getCta().getCtaId());
                onboardingScreen.setUserResponse(map);
            }
            BaseChatApplication.logMessage(onboardingScreen.getType().toUpperCase());
            ApiClient.instance.botApi.sendOnbResponse(onboardingScreen.getType(), onboardingScreen).enqueue(new BuildSpaceSubmitCallback(ActivityBuildSpace.this));

        });

        sourceBundle = new Bundle();
        // getExtras can be null when the activity starts without extras, so it is checked before
        // containsKey.
        if( getIntent().getExtras() != null && getIntent().getExtras().containsKey("USER_MODEL")){
            hasUserModel = true;
            sourceBundle.putString("SOURCE", "ONBOARDING");
            user = (UserModel) getIntent().getExtras().getSerializable("USER_MODEL");
            UserModel.OnboardingScreen buildSpaceScreen = null;
            if (user != null) {
                // The loop has no break, so if several screens match, the last one is used.
                for (UserModel.OnboardingScreen onboardingScreen : user.getOnBoardingScreen()) {
                    if (onboardingScreen.getType().equals("lifechallenges_selection_screen")) {
                        buildSpaceScreen = onboardingScreen;
                    }
                }
            }
            if (buildSpaceScreen != null){
                // Starts loading two animations before they are shown; the returned results are
                // not read here.
                LottieCompositionFactory.fromUrl(this, buildSpaceScreen.getLottie().getUrl());
                LottieCompositionFactory.fromUrl(this,"https://cdn.app.example/assets/animation/splash_screen/breathing.json");
                bindScreen(buildSpaceScreen);

            }else {
                // The passed model lacks this screen, so it falls back to the network with
                // hasUserModel already true.
                fetchScreen(sourceBundle);
            }

        }else {

            fetchScreen(sourceBundle);
        }
        // fetchScreen writes SOURCE before it enqueues, so this event already carries
        // FIRST_TIME_PROMPT, APP_UPDATE or ONBOARDING.
        BaseChatApplication.logEvent(new Constants.EventProperty("PERSONALIZE_SCREEN_SEEN", sourceBundle));

    }

    /**
     * Tags the bundle by tour eligibility, then fetches the screen. It uses getOnBoardingScreen
     * when a user model was passed and updateData with "app_update" otherwise. Success binds the
     * screen; any other outcome logs an ERROR event and shows the connection error over the
     * header.
     */
    public final void fetchScreen(Bundle bundle) {
        if (ContentPreference.getInstance().isEligibleForTour(ContentPreference.PreferenceKey.USER_NAME)){
            bundle.putString("SOURCE", "FIRST_TIME_PROMPT");
        }else {
            bundle.putString("SOURCE", "APP_UPDATE");
        }
        Call<UserModel.OnboardingScreen> apiCall = hasUserModel ? ApiClient.instance.botApi.getOnBoardingScreen("lifechallenges_selection_screen") :
                ApiClient.instance.botApi.updateData("lifechallenges_selection_screen" , "app_update");
        apiCall.enqueue(new Callback<UserModel.OnboardingScreen>() {
            @Override
            public void onResponse(@NonNull Call<UserModel.OnboardingScreen> call, @NonNull Response<UserModel.OnboardingScreen> response) {
                // A 200 with an empty body counts as an error here.
                if (response.code() == 200 && response.body() != null) {
                    showScreen(ActivityBuildSpace.this, response.body());
                } else {

                    Bundle bundle = createStatusBundle(call.request().url().encodedPath(), response.code());
                    trackEvent("ERROR", bundle);

                    showConnectionError(binding.headerLayout);
                }
            }

            @Override
            public void onFailure(@NonNull Call<UserModel.OnboardingScreen> call, @NonNull Throwable t) {
                // -1 stands in for the status code because no HTTP response exists.
                Bundle bundle = createStatusBundle(call.request().url().encodedPath(), -1, t.getMessage());
                trackEvent("ERROR", bundle);

                showConnectionError(binding.headerLayout);
            }
        });
    }

    public static void showScreen(ActivityBuildSpace activity, UserModel.OnboardingScreen screens){
        activity.bindScreen(screens);

    }

    /**
     * The title fades in over 700 ms. Both runnables below are due at about 700 ms on the same
     * handler, so the first one posted runs first and the grid is built afterwards.
     */
    public final void bindScreen(UserModel.OnboardingScreen screens) {
        onboardingScreen = screens;
        binding.footerText.setText(screens.getTitle());
        binding.footerText.setVisibility(View.VISIBLE);
        AppUtils.fadeIn(binding.footerText, 700);
        binding.emptyText.setText(screens.getSubtitle());
        handler.postDelayed(new FragmentActionRunnable(this, 4), 700);

        handler.postDelayed(() -> setupRecycler(this, screens), 700);
    }

    /**
     * Builds a 2-column grid with the screen's options, using this activity as the card listener.
     * Removing the item animator stops change animations when cards toggle. One more runnable is
     * posted 700 ms later, about 1400 ms after bindScreen.
     */
    public static void setupRecycler(ActivityBuildSpace activity, UserModel.OnboardingScreen screens) {
        activity.layoutManager = new GridLayoutManager(activity, 2);
        activity.binding.itemsList.setLayoutManager(activity.layoutManager);
        activity.adapter = new CardsAdapter(screens.getOptions(), activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            activity.binding.emptyText.setNestedScrollingEnabled(false);
        activity.binding.itemsList.setItemAnimator(null);
        activity.binding.itemsList.setAdapter(activity.adapter);
        activity.handler.postDelayed(new app.ui.callbacks.FragmentActionRunnable(activity, 3), 700);
    }

    /**
     * Stops at the first selected card; an empty list yields false.
     */
    public final boolean hasSelectedItem(List<CardsItem> selectedItems) {
        boolean isPresent = false;
        for (CardsItem cardsItem : selectedItems){
            if (cardsItem.isSelected()){
                isPresent = true;
                break;
            }
        }
        return isPresent;
    }

    @Override
    public void onCardSelected(CardsItem item) {
        if (hasSelectedItem(adapter.getSelectedCards())){
            binding.actionText.setText(onboardingScreen.getSelectedCta().getTitle());
        }else {
            binding.actionText.setText(onboardingScreen.getCta().getTitle());
        }

    }

    @Override
    public void onRangeChanged(int positionStart, int itemCount, int payload) {

    }
    /**
     * Fetches again with the same sourceBundle, overwriting its SOURCE value.
     */
    @Override
    public void setupScreen() {
        fetchScreen(sourceBundle);
    }

    /**
     * Takes a View so it can serve as a click handler, and performs the same steps as the
     * action-text listener in onCreate.
     */
    public void buildSpaceClick(View view) {
        List<CardsItem> selectedItems = adapter.getSelectedCards();

        onboardingScreen.setOptions(adapter.getSelectedCards());
        countBundle.putInt("count", selectedItems.size());
        HashMap<String, String> map = new HashMap<>();
        if (hasSelectedItem(selectedItems)){
            map.put("ctaId", onboardingScreen.getSelectedCta().getCtaId());
            onboardingScreen.setUserResponse(map);
        }else{
            map.put("ctaId", onboardingScreen.getCta().getCtaId());
            onboardingScreen.setUserResponse(map);
        }
        BaseChatApplication.logMessage(onboardingScreen.getType().toUpperCase());
        ApiClient.instance.botApi.sendOnbResponse(onboardingScreen.getType(), onboardingScreen).enqueue(new BuildSpaceSubmitCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
