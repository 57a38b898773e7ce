/*
 * Renders a server-driven onboarding screen and reacts to taps on its cards. loadScreen takes the
 * screen from the intent for FEED or fetches it by type through GpScreenCallback. bindScreen then
 * lays it out in one of three ways: agreement bullets or checkboxes, a tick-bulleted agreement
 * with most of the screen hidden, or a horizontal tool-pack carousel. handleAction records the
 * tapped card in the screen's user response. Depending on the card's action it then opens a web
 * view, the privacy screen or a deep link, sends a postback, or submits the screen and moves on to
 * the next screen type. The screen field is set in bindScreen, so handleAction and refreshOptions
 * depend on it having run.
 */
package base.wysa.ui.onBoarding;

import app.listeners.AgreementCheckListener;
import options.OptionCardListener;

import app.ChatStartupRunnable;
import app.ScreenCardListener;
import app.ui.adapters.ElreVoAdapter;
import app.ui.adapters.ToolsAdapter;
import app.api.ApiClient;
import app.ui.binding.ActivityGpScreenBinding;
import app.ui.binding.CheckBulletBaseBinding;
import app.dialog.FullScreenMediaDialog;
import app.onboarding.callbacks.GpScreenCallback;
import app.onboarding.callbacks.LinkClickSpan;
import app.common2.AppUtils;
import app.pager.DotIndicatorDecoration;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import base.wysa.R;
import base.wysa.application.BaseChatApplication;
import base.wysa.model.AgreementOptionsItem;
import base.wysa.model.CardsItem;
import base.wysa.model.Cta;
import base.wysa.model.PlansModel;
import base.wysa.model.ElreVoModel;
import base.wysa.model.UserModel;
import base.wysa.ui.PrivacyAndTermsActivity;

import app.ui.callbacks2.DeferredAction;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import options.OptionCardListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityGpScreen extends ParentOnboardActivity implements FullScreenMediaDialog.CoachInboxListener{

    /**
     * Position that ActivityGpScreenUiTask scrolls the tool-pack list back to.
     */
    public static final int DEFAULT_INDEX2 = 0;
    public ActivityGpScreenBinding binding;
    public UserModel.OnboardingScreen screen;
    /**
     * Incremented once per check_box option in checklist mode; bindScreen never resets it.
     */
    public int checkedCount = 0;
    /**
     * Cancelled in onDestroy when non-null, so no scheduled task outlives the activity.
     */
    public Timer timer;
    public LinearLayoutManager layoutManager;
    public int counter = 0;
    /**
     * Defaults to "referral_result" when the intent has no "type" extra. bindScreen and
     * onBackPressed also read it, and it can differ from screen.getType().
     */
    public String screenType = "referral_result";
    public int optionCount = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        binding = DataBindingUtil.setContentView(this, R.layout.activity_gp_screen);

        loadScreen();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Renders the screen's cards again with an OptionCardListener, passing the flag on to
     * renderCards.
     */
    public final void refreshOptions(boolean isCheckedAction) {
        renderCards(binding.optionsLayout, screen.getOptions(), new OptionCardListener(this), isCheckedAction);
    }

    public static void showScreen(ActivityGpScreen activity, UserModel.OnboardingScreen screens) {
        activity.bindScreen(screens);
    }

    public final void bindScreen(UserModel.OnboardingScreen screens) {
        screen = screens;
        binding.setScreen(screen);
        // Applies the data binding at once, so the bound values are in the views before the code
        // below changes them by hand.
        binding.executePendingBindings();
        // Cards styled "plain" get font 0 before they are rendered.
        if (screen.getOptions() != null) {
            for (CardsItem cardsItem : screen.getOptions()) {
                if ("plain".equalsIgnoreCase(cardsItem.getStyle())) {
                    cardsItem.setFont(0);
                }
            }
        }
        renderCards(binding.optionsLayout, screen.getOptions(), new ScreenCardListener(this, 1), true);
        // This branch tests the loaded screen's own type, case-insensitively; the next branch
        // tests the screenType field.
        if ("referral_agreement".equalsIgnoreCase(screen.getType())){
            binding.toolPacksList.setVisibility(View.GONE);
            binding.agreementLayout.setVisibility(View.VISIBLE);
            // The header is shown only when the agreement has a non-empty header title; otherwise
            // it is hidden.
            if (!TextUtils.isEmpty(screen.getAgreement().getHeaderTitle()))
                binding.headerText.setText(screen.getAgreement().getHeaderTitle());
            else binding.headerText.setVisibility(View.GONE);
            if ("checklist".equalsIgnoreCase(screen.getAgreementType())) {
                // In checklist mode the cards rendered just above are rendered again with an
                // OptionCardListener and a false flag.
                renderCards(binding.optionsLayout, screen.getOptions(), new OptionCardListener(this), false);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.gravity = Gravity.START;
                // These margins and paddings are raw pixel values, not dp.
                layoutParams.setMargins(30, 80, 30, 0);
                binding.titleText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                binding.titleText.setTextSize(23f);
                binding.titleText.setLayoutParams(layoutParams);
                binding.subtitleText.setPadding(30, 150, 30, 0);
                binding.subtitleText.setGravity(Gravity.START);
                binding.agreementLayout.setGravity(Gravity.START);
                // Each checkbox is tagged with its option's index in getAgreementOptions; the
                // third option gets 2.
                int positionIndex = 0;

                for (AgreementOptionsItem item : screen.getAgreement().getAgreementOptions()) {

                    CheckBulletBaseBinding viewBinding = (CheckBulletBaseBinding) DataBindingUtil.inflate(LayoutInflater.from(ActivityGpScreen.this), R.layout.check_box_bind, binding.agreementLayout, false);
                    viewBinding.checkBox.setTag(positionIndex);
                    // Only check_box options swap the dot for a visible checkbox.
                    if ("check_box".equalsIgnoreCase(item.getType())) {
                        viewBinding.rootLayout.setPadding(0, 0, 0, 15);
                        viewBinding.checkBox.setVisibility(View.VISIBLE);
                        viewBinding.dotView.setVisibility(View.GONE);
                        checkedCount++;
                    }
                    // The initial state is set before the listener is attached, so restoring it
                    // does not fire AgreementCheckListener.
                    viewBinding.checkBox.setChecked(item.isSelected());
                    viewBinding.checkBox.setOnCheckedChangeListener(new AgreementCheckListener(ActivityGpScreen.this));
                    setHtmlText(viewBinding.bulletTexts, item.getText());
                    binding.agreementLayout.addView(viewBinding.getRoot());
                    positionIndex++;
                }


            } else {
                // Outside checklist mode, each option appears only as bullet text.
                for (AgreementOptionsItem item : screen.getAgreement().getAgreementOptions()) {

                    CheckBulletBaseBinding viewBinding = DataBindingUtil.inflate(LayoutInflater.from(ActivityGpScreen.this), R.layout.check_box_bind, binding.agreementLayout, false);
                    setHtmlText(viewBinding.bulletTexts, item.getText());
                    binding.agreementLayout.addView(viewBinding.getRoot());
                }
            }

        } else if (screenType.equals("partner_activation") || screenType.equals("partner_intro")) {

                binding.titleText.setVisibility(View.INVISIBLE);
                binding.continueButton.setVisibility(View.INVISIBLE);
                binding.backButton.setVisibility(View.GONE);
                binding.subtitleText.setVisibility(View.INVISIBLE);
                binding.hintText.setVisibility(View.INVISIBLE);
                binding.hintText.setVisibility(View.INVISIBLE);
                binding.optionsLayout.setVisibility(View.INVISIBLE);
                binding.toolPacksList.setVisibility(View.GONE);
                binding.agreementLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(screen.getAgreement().getHeaderTitle()))
                    binding.headerText.setText(screen.getAgreement().getHeaderTitle());
                else binding.headerText.setVisibility(View.GONE);
                for (AgreementOptionsItem item : screen.getAgreement().getAgreementOptions()) {

                    CheckBulletBaseBinding viewBinding = (CheckBulletBaseBinding) DataBindingUtil.inflate(LayoutInflater.from(ActivityGpScreen.this), R.layout.check_box_bind, binding.agreementLayout, false);
                    viewBinding.dotView.setImageResource(R.drawable.blue_tick);
                    // Replaces the bullet with a 52×52 px tick that has a 20 px top margin.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(52, 52);
                    layoutParams.setMargins(0, 20, 0, 0);
                    viewBinding.dotView.setLayoutParams(layoutParams);
                    setHtmlText(viewBinding.bulletTexts, item.getText());
                    binding.agreementLayout.addView(viewBinding.getRoot());

                }
                binding.subtitleText.setLinkTextColor(ContextCompat.getColor(ActivityGpScreen.this, R.color.orange));
                setHtmlText(binding.subtitleText, screen.getSubtitle());
                // A fresh handler is created and handed to ChatStartupRunnable, which runs after
                // 700 ms.
                Handler handler = new Handler();
                handler.postDelayed(
                        new ChatStartupRunnable(this, handler, 3), 700);

        }  else {
            // Any other screen type falls through to the tool-pack carousel.
            showToolPacks(screen);

        }
    }

    // Replaces the URL spans of the HTML text with spans handled inside the app
    public final void setHtmlText(TextView textView, String text) {
        // fromHtml returns read-only Spanned, so it is copied into a SpannableStringBuilder, where
        // spans can be swapped. Each URLSpan is replaced by a LinkClickSpan over the same range
        // with the same flags.
        Spanned result = Html.fromHtml(text);

        SpannableStringBuilder spanTxt = new SpannableStringBuilder(result
                );
        int spanLength = spanTxt.length();
        for (URLSpan span : spanTxt.getSpans(0, spanLength, URLSpan.class)) {
            int start = spanTxt.getSpanStart(span);
            int end = spanTxt.getSpanEnd(span);
            int fland = spanTxt.getSpanFlags(span);
            LinkClickSpan clickSpan = new LinkClickSpan(this, span);
            spanTxt.setSpan(clickSpan, start, end, fland);
            spanTxt.removeSpan(span);
        }


        textView.setText(spanTxt);

        // Without LinkMovementMethod, taps on the clickable spans would not reach them.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Opens PrivacyAndTermsActivity with the given url in the QUERY extra.
     */
    public static void openPrivacyScreen(ActivityGpScreen activity, String url){
        Intent intent = new Intent(activity, PrivacyAndTermsActivity.class);
        intent.putExtra("QUERY", url);
        activity.startActivity(intent);
    }

    /**
     * A TimerTask runs on the timer's thread, so the scroll is passed to the UI thread through
     * runOnUiThread.
     */
    public class ActivityGpScreenUiTask extends TimerTask {
        public final ActivityGpScreen activity = ActivityGpScreen.this;

        @Override
        public void run() {
            runOnUiThread(() -> binding.toolPacksList.smoothScrollToPosition(DEFAULT_INDEX2));
        }
    }

    @Override
    public void onBackPressed() {
        // matches() uses a regex, but neither pattern contains metacharacters, so it acts as
        // equals. Only FEED and referral_agreement report RESULT_OK, which is set before super
        // finishes the activity.
        if (screenType.matches("FEED") || screenType.matches("referral_agreement")) {
            setResult(RESULT_OK, new Intent());
        }
        super.onBackPressed();
    }

    @Override
    public void setupScreen() {
        loadScreen();
    }

    /**
     * Records the card in the screen's user response before branching, so a screen submitted in
     * the last branch carries it. The first three actions are compared case-insensitively and the
     * rest exactly. A null action matches no test and ends in the submit branch.
     */
    public final void handleAction(CardsItem selectedItem) {
        screen.setUserResponse(getCardAnalytics(selectedItem));

        if ("open_web".equalsIgnoreCase(selectedItem.getAction())) {
                // Plain web pages are opened with a null token type.
                AppUtils.showWebView(selectedItem.getUri(), getSupportFragmentManager(), null, true);

            } else if ("open_secure_webview".equalsIgnoreCase(selectedItem.getAction())) {
                // An empty uri falls back to "/api/appointment", which is joined with the card's
                // host by buildServiceUrl.
                String uri = !TextUtils.isEmpty(selectedItem.getUri()) ? selectedItem.getUri() : "/api/appointment";
                String url = AppUtils.buildServiceUrl(selectedItem.gethost(), uri);

                AppUtils.showWebView(url, getSupportFragmentManager(), selectedItem.getTokenType(), true);

            } else if("open_faq".equalsIgnoreCase(selectedItem.getAction())) {

                String query = selectedItem.getUri();

                openPrivacyScreen(this, query);

            }
            else if(!TextUtils.isEmpty(selectedItem.getAction())
                    && (selectedItem.getAction().equals("external_uri") || selectedItem.getAction().equals("open_uri"))) {
                AppUtils.openDeepLink(this, selectedItem.getUri());
            }
            else if(selectedItem.getAction()!=null && selectedItem.getAction().equals("postback")) {

                // The postback is sent with an empty parameter map.
                HashMap<String,String> params = new HashMap<>();
                ApiClient.instance.botApi.postBack(selectedItem.getUri(),params).enqueue(new Callback<Cta>() {
                    @Override
                    public void onResponse(@NonNull Call<Cta> call, @NonNull Response<Cta> response) {
                        // Acts only on a 200 with a body and a non-empty action; any other answer
                        // is dropped without a message. Unknown actions are passed to
                        // navigateAfterDelay as the next screen type, with no screen.
                        if(response.code()==200){
                            Cta callBackBody = response.body();

                            if (callBackBody != null) {
                                if (!TextUtils.isEmpty(callBackBody.getAction())) {
                                    switch (callBackBody.getAction()) {
                                        case "open_uri":
                                        case "external_uri":
                                            AppUtils.openDeepLink(ActivityGpScreen.this, callBackBody.getUri());
                                            break;
                                        case "open_secure_webview":
                                            String uri = !TextUtils.isEmpty(callBackBody.getUri()) ? callBackBody.getUri() : "/api/appointment";
                                            String url = AppUtils.buildServiceUrl(callBackBody.gethost(), uri);

                                            AppUtils.showWebView(url, getSupportFragmentManager(), callBackBody.getTokenType(), true);

                                            break;
                                        default:
                                            navigateAfterDelay(user, callBackBody.getAction(), null);
                                            break;
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Cta> call, @NonNull Throwable t) {
                        // A failed postback shows a toast and logs an ERROR event with -1 as the
                        // status code.
                        Toast.makeText(ActivityGpScreen.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                        Bundle bundle = createStatusBundle(call.request().url().encodedPath(), -1, t.getMessage());
                        trackEvent("ERROR", bundle);

                    }
                });
            }
            else {

                // Submits the whole screen. A 200 with a body records the submission, calls
                // onButtonPressed and moves on to the screen type the server names next.
                ApiClient.instance.botApi.sendOnbResponse(screen.getType(), screen).enqueue(new Callback<UserModel.ConversionResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<UserModel.ConversionResponse> call, @NonNull Response<UserModel.ConversionResponse> response) {
                        if (response.body() != null && response.code() == 200) {
                            trackScreenSubmitted(screen.getType(), new Bundle());
                            onButtonPressed(binding.getRoot());
                            navigateAfterDelay(user, response.body().getNextScreenType(), screen);

                        } else {
                            Toast.makeText(ActivityGpScreen.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                            Bundle bundle = createStatusBundle(call.request().url().encodedPath(), response.code());
                            trackEvent("ERROR", bundle);

                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<UserModel.ConversionResponse> call, @NonNull Throwable t) {
                        Toast.makeText(ActivityGpScreen.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                        Bundle bundle = createStatusBundle(call.request().url().encodedPath(), -1, t.getMessage());
                        trackEvent("ERROR", bundle);
                    }
                });
                // Logged as soon as the call is enqueued, before any response arrives.
                BaseChatApplication.logMessage(screen.getType().toUpperCase());
    }

}

    /**
     * A FEED request that carries an ONBOARDING extra is bound directly without a network call.
     * Any other type is fetched by its name, and an intent without "type" fetches the default
     * "referral_result".
     */
    public final void loadScreen() {

        Intent intent = getIntent();

            if (intent.hasExtra("type")) {
                screenType = getIntent().getStringExtra("type");
                if (intent.hasExtra("ONBOARDING") && screenType.equals("FEED")) {
                    bindScreen((UserModel.OnboardingScreen) intent.getSerializableExtra("ONBOARDING"));
                } else {

                    ApiClient.instance.botApi.getOnBoardingScreen(screenType).enqueue(new GpScreenCallback(ActivityGpScreen.this));

                }
            }else {
            ApiClient.instance.botApi.getOnBoardingScreen(screenType).enqueue(new GpScreenCallback(ActivityGpScreen.this));
        }

        }

        @Override
    public void onCoachInboxRequested() {
    }

    /**
     * Shows the tool packs in a horizontal list with a dot indicator. Every action on the
     * adapter's listener is empty, so taps on tools do nothing here. A DeferredAction follows
     * after 1000 ms.
     */
    public final void showToolPacks(UserModel.OnboardingScreen screen) {

        ElreVoAdapter adapter = new ElreVoAdapter(screen.getToolPacks(), new ToolsAdapter.ToolActions() {
            @Override
            public void onClick(CardsItem item) {

            }

            @Override
            public void openTools(ElreVoModel.ElreVoBaseModel elreVoBaseModel, Pair<View, String> pair, Pair<View, String> itemsPair, String backGroundColor, int position) {

            }

            @Override
            public void resumeChat() {

            }

            @Override
            public void openToolPremiumScreen() {

            }

            @Override
            public void startBotFromTool(PlansModel.Item item, String plan) {

            }
        }, "ActivityGpScreen");
        // Set right after construction, before the adapter is attached to the list.
        adapter.gridMode = true;
        binding.toolPacksList.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(ActivityGpScreen.this, LinearLayoutManager.HORIZONTAL, false);
        binding.toolPacksList.setLayoutManager(layoutManager);
        binding.toolPacksList.addItemDecoration(new DotIndicatorDecoration(7, 15, 100, Color.LTGRAY, Color.DKGRAY));
        new Handler().postDelayed(
                new DeferredAction(ActivityGpScreen.this, 4), 1000);
    }

}
