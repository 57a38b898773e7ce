package bot.wysa.swissre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.OnboardingAdapter;
import app.ui.binding.SleepAssessBaseBinding;

import base.wysa.db.ContentPreference;
import base.wysa.storage.ConfigPreferences;
import base.wysa.model.CardsItem;
import base.wysa.model.PlansModel;
import base.wysa.ui.ListDetails;
import base.wysa.ui.assessment.AssessmentActivity;
import base.wysa.ui.assessment.ClinicalAssessment;
import base.wysa.ui.assessment.QuizActivity;
import base.wysa.ui.onBoarding.ActivityBuildSpace;
import base.wysa.ui.onBoarding.ActivityGpScreen;
import base.wysa.ui.onBoarding.ActivitySyncData;
import base.wysa.ui.onBoarding.ActivityWellbeingScore;
import base.wysa.ui.onBoarding.AgeActivity;
import base.wysa.ui.onBoarding.CheckInTimeActivity;
import base.wysa.ui.onBoarding.ExplainerActivity;
import base.wysa.ui.onBoarding.NickNameActivity;
import base.wysa.ui.onBoarding.OnBoardReferralAct;
import base.wysa.ui.onBoarding.WelcomeActivity;
import base.wysa.ui.todo.CheckListActivity;

import bot.wysa.swissre.acitivities.ConnectFitActivity;
import bot.wysa.swissre.acitivities.NavigationActivity;

import com.airbnb.lottie.Lottie;
import com.airbnb.lottie.LottieConfig;
import com.airbnb.lottie.network.LottieFetchResult;
import com.google.android.material.snackbar.Snackbar;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The onboarding screens, from the welcome screen to the feed, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostApplicationShadow.class)
public class OnboardingTest {
    private Application app;
    private final List<ActivityController<?>> built = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A fresh install: the app keeps its preference stores in statics, which outlive one test's Application.
        ContentPreference content = ContentPreference.getInstance();
        content.sharedPreferences.edit().clear().commit();
        content.encryptedPreferences.edit().clear().commit();
        ConfigPreferences config = ConfigPreferences.getInstance();
        config.sharedPreferences.edit().clear().commit();
        config.encryptedPreferences.edit().clear().commit();
        // The animations' CDN is out of reach here; the host serves a small valid animation for every URL, after a
        // network's delay (Lottie calls a listener added after the result twice).
        Lottie.initialize(new LottieConfig.Builder().setNetworkFetcher(url -> {
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return new Animation();
        }).build());
    }

    @After
    public void tearDown() {
        // A live activity would be recreated in a later test (a night-mode switch recreates them all) and go on.
        for (ActivityController<?> controller : built) controller.close();
    }

    /** Runs an activity until the test ends. */
    private <T extends Activity> ActivityController<T> build(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        built.add(controller);
        return controller;
    }

    @Test
    public void newUserWalksFromTheLauncherThroughEveryScreenToTheFeed() throws Exception {
        // The home screen the launcher opens (LaunchTest) routes a fresh user to the welcome screen.
        ActivityController<NavigationActivity> navigation = build(NavigationActivity.class, null);
        WelcomeActivity welcome = open(WelcomeActivity.class);

        // The greeting is typed out, then the Next button shows and leads on.
        settle(() -> welcome.binding.floatingIcon.hasOnClickListeners());
        assertEquals(View.VISIBLE, welcome.binding.floatingIcon.getVisibility());
        assertEquals("Hey! I'm Pebble", welcome.binding.typeWriter.getText().toString());
        welcome.binding.floatingIcon.performClick();

        // The name screen signs the user up; the tokens are stored and work on token-gated calls.
        NickNameActivity nick = open(NickNameActivity.class);
        nick.binding.inputView.setText("Robin");
        nick.binding.submitButton.performClick();
        OnBoardReferralAct referral = open(OnBoardReferralAct.class);
        ContentPreference preference = ContentPreference.getInstance();
        assertEquals("Robin", preference.getString(ContentPreference.PreferenceKey.USER_NAME));
        String token = preference.getString(ContentPreference.PreferenceKey.TOKEN);
        String chatToken = preference.getString(ContentPreference.PreferenceKey.CHAT_TOKEN);
        assertEquals("referral_screen", Backend.call("GET", "/sdk/status", token, null).getString("next_screen_type"));
        assertEquals("referral_screen", Backend.call("GET", "/sdk/status", chatToken, null).getString("next_screen_type"));

        // A code the server refuses shows its message and the user stays; "no code" moves on.
        settle(() -> referral.binding.buttonContainer.getChildCount() > 0);
        referral.binding.editText.setText("NOPE42");
        referral.binding.closeButton.performClick();
        settle(() -> "This code cannot be redeemed.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("This code cannot be redeemed.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).peekNextStartedActivity());
        referral.binding.buttonContainer.getChildAt(0).performClick();

        // The agreement's option stays disabled until every box is ticked.
        ActivityGpScreen agreement = open(ActivityGpScreen.class);
        settle(() -> views(agreement.binding.agreementLayout, CompoundButton.class).size() == 2);
        assertFalse(agreement.binding.optionsLayout.getChildAt(0).hasOnClickListeners());
        for (CompoundButton box : views(agreement.binding.agreementLayout, CompoundButton.class)) box.setChecked(true);
        agreement.binding.optionsLayout.getChildAt(0).performClick();

        // The picker, answered with its second value.
        AgeActivity age = open(AgeActivity.class);
        settle(() -> age.binding.button.hasOnClickListeners());
        assertEquals("How old are you?", age.binding.label.getText().toString());
        age.binding.numberPicker.setValue(1);
        age.index = age.binding.numberPicker.getValue();
        age.binding.button.performClick();

        // The gender question of the clinical (question list) screen.
        ClinicalAssessment gender = open(ClinicalAssessment.class);
        settle(() -> gender.binding.assessmentRecycler.findViewHolderForAdapterPosition(0) != null
                && clinical(gender).buttonLayout.getChildCount() == 4);
        clinical(gender).buttonLayout.getChildAt(2).performClick();
        settle(() -> clinical(gender).ctaButton.getHeight() > 0);
        assertEquals(View.VISIBLE, clinical(gender).floatingLayout.getVisibility());
        assertEquals("Next", clinical(gender).ctaButton.getText().toString());
        clinical(gender).floatingLayout.performClick();

        // Build your space, with two challenges picked.
        ActivityBuildSpace space = open(ActivityBuildSpace.class);
        settle(() -> space.binding.itemsList.getChildCount() == 5);
        space.binding.itemsList.getChildAt(1).performClick();
        space.binding.itemsList.getChildAt(3).performClick();
        space.binding.actionText.performClick();

        // The onboarding assessment opens the quiz; its answer moves onboarding on.
        Intent assessment = next(AssessmentActivity.class);
        assertEquals("phq2_gad2", assessment.getStringExtra("path"));
        build(AssessmentActivity.class, assessment);
        QuizActivity quiz = open(QuizActivity.class);
        for (int i = 0; i < quiz.questions.size(); i++) {
            int index = i;
            settle(() -> quiz.currentIndex == index && quiz.binding.optionsContainer.getChildCount() > 0);
            quiz.binding.optionsContainer.getChildAt(0).performClick();
            settle(() -> quiz.answerSelected);
            idle(700);
            quiz.binding.submitButton.performClick();
        }

        // The explainer the score leads to.
        ExplainerActivity explainer = open(ExplainerActivity.class);
        settle(() -> explainer.binding.contentLayout.getChildCount() > 0);
        assertEquals("Thank you for sharing", explainer.binding.titleText.getText().toString());
        assertTrue(explainer.binding.subtitleText.getText().toString().startsWith("You seem to be doing fairly well."));
        explainer.binding.contentLayout.getChildAt(0).performClick();

        // The check-in time, picked in the time picker.
        CheckInTimeActivity time = open(CheckInTimeActivity.class);
        settle(() -> time.binding.ctaButton.getVisibility() == View.VISIBLE);
        time.binding.cardContainer.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(20, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Set reminder", time.binding.ctaButton.getText().toString());
        time.binding.ctaButton.performClick();

        // Health data; the user declines Google Fit's permission request.
        ActivitySyncData sync = open(ActivitySyncData.class);
        settle(() -> sync.binding.getRoot().getVisibility() == View.VISIBLE);
        assertEquals("Connect your health data", sync.binding.footerText.getText().toString());
        sync.binding.signInButton.performClick();
        ConnectFitActivity connect = open(ConnectFitActivity.class);
        Intent permissionRequest = shadowOf(app).getNextStartedActivity();
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", permissionRequest.getComponent().getClassName());
        shadowOf(connect).receiveResult(permissionRequest, Activity.RESULT_CANCELED, null);

        // The wellbeing score; its card ends onboarding.
        ActivityWellbeingScore wellbeing = open(ActivityWellbeingScore.class);
        settle(() -> wellbeing.binding.cardsContainer.getChildCount() > 0);
        assertEquals("Mind", wellbeing.binding.mindTitle.getText().toString());
        assertTrue(wellbeing.binding.cardsContainer.getChildAt(0).getHeight() > 0);
        wellbeing.binding.cardsContainer.getChildAt(0).performClick();
        settle(wellbeing::isFinishing);
        assertTrue(wellbeing.isFinishing());
        assertNull(shadowOf(app).peekNextStartedActivity());

        // The server stored every answer and says the user is done.
        assertEquals("feed", Backend.call("GET", "/sdk/status", token, null).getString("next_screen_type"));
        assertEquals("referral_skip", stored(token, "referral_screen").getJSONObject("userResponse").getString("elementId"));
        assertEquals("agree", stored(token, "referral_agreement").getJSONObject("userResponse").getString("elementId"));
        assertEquals(true, stored(token, "onb_picker#age_selection").getJSONArray("options").getJSONObject(1).getBoolean("selected"));
        assertEquals(true, stored(token, "user_gender").getJSONArray("options").getJSONObject(2).getBoolean("selected"));
        JSONArray challenges = stored(token, "lifechallenges_selection_screen").getJSONArray("options");
        assertTrue(challenges.getJSONObject(1).getBoolean("selected") && challenges.getJSONObject(3).getBoolean("selected"));
        assertFalse(challenges.getJSONObject(0).getBoolean("selected"));
        assertEquals("build_space_selected", stored(token, "lifechallenges_selection_screen").getJSONObject("userResponse").getString("ctaId"));
        assertTrue(stored(token, "time_picker#checkin_time").getJSONObject("userResponse").getString("time").contains("T20:30"));
        assertEquals("false", stored(token, "healthkit_permission").getJSONObject("userResponse").getString("healthkit_permission"));

        // Back at the home screen the status check now finds onboarding done and opens no screen.
        navigation.pause().resume();
        settle(() -> shadowOf(app).peekNextStartedActivity() != null, 40);
        assertNull(shadowOf(app).peekNextStartedActivity());

        // The coach API answers with the tokens the sign-up stored: the session summaries and the to-do list load.
        build(NavigationActivity.class, new Intent(app, NavigationActivity.class).putExtra("ACTION", "coach_summaries"));
        ListDetails summaries = open(ListDetails.class);
        settle(() -> summaries.model != null || summaries.isFinishing());
        assertFalse(summaries.isFinishing());
        PlansModel.Item todo = new PlansModel.Item();
        todo.setAction("open_todos");
        navigation.get().onClickNested(new CardsItem(), todo, null, 0, "therapy_shield");
        CheckListActivity todos = open(CheckListActivity.class);
        settle(() -> todos.binding.progressContainer.getVisibility() == View.GONE);
        assertNotNull(todos.adapter);
    }

    @Test
    public void welcomeShowsTheBrandOfAStoredReferrer() throws Exception {
        WelcomeActivity plain = build(WelcomeActivity.class, null).get();
        idle(1000);
        assertEquals(View.GONE, plain.binding.clientBrand.getVisibility());

        ConfigPreferences config = ConfigPreferences.getInstance();
        config.setValue(ConfigPreferences.PreferenceKey.REFERRER_QUERY, "referrer=acme&channel=email");
        config.setValue(ConfigPreferences.PreferenceKey.REFERRER, "acme");
        config.setValue(ConfigPreferences.PreferenceKey.CHANNEL, "email");
        WelcomeActivity welcome = build(WelcomeActivity.class, null).get();
        settle(() -> welcome.binding.clientBrand.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, welcome.binding.clientBrand.getVisibility());
    }

    @Test
    public void anEmptyNameIsRefusedAndNobodyIsSignedUp() throws Exception {
        NickNameActivity nick = build(NickNameActivity.class, null).get();
        idle(5000); // taps within 5 s of the clock's start (the device's boot) are ignored
        nick.binding.inputView.setText("   ");
        nick.binding.submitButton.performClick();
        idle(1000);
        assertEquals("Please enter valid name.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).peekNextStartedActivity());
        assertTrue(TextUtils.isEmpty(ContentPreference.getInstance().getString(ContentPreference.PreferenceKey.TOKEN)));
    }

    @Test
    public void backCannotLeaveAnOnboardingScreen() throws Exception {
        Backend.signUp("Kim");
        AgeActivity age = build(AgeActivity.class,
                new Intent(app, AgeActivity.class).putExtra("type", "onb_picker#age_selection")).get();
        age.onBackPressed();
        assertEquals("Please complete the on-boarding", ShadowToast.getTextOfLatestToast());
        assertFalse(age.isFinishing());

        // The referral screen logs its own back press, then blocks it the same way.
        ShadowToast.reset();
        OnBoardReferralAct referral = build(OnBoardReferralAct.class,
                new Intent(app, OnBoardReferralAct.class).putExtra("type", "referral_screen")).get();
        referral.onBackPressed();
        assertEquals("Please complete the on-boarding", ShadowToast.getTextOfLatestToast());
        assertFalse(referral.isFinishing());
    }

    /** A second tap on the picker's button (a retry) sends the picked value again. */
    @Test
    public void pickerButtonTappedAgainSendsThePickedValueAgain() throws Exception {
        String token = Backend.signUp("Lee").getString("token");
        AgeActivity age = build(AgeActivity.class,
                new Intent(app, AgeActivity.class).putExtra("type", "onb_picker#age_selection")).get();
        settle(() -> age.binding.button.hasOnClickListeners());
        age.binding.numberPicker.setValue(2);
        age.index = age.binding.numberPicker.getValue();
        age.binding.button.performClick();
        age.binding.button.performClick();
        settle(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(true, stored(token, "onb_picker#age_selection").getJSONArray("options").getJSONObject(2).getBoolean("selected"));
    }

    @Test
    public void aScreenThatCannotLoadOffersRetry() throws Exception {
        // Not signed in yet: the server refuses the screen and the retry snackbar shows.
        ExplainerActivity explainer = build(ExplainerActivity.class,
                new Intent(app, ExplainerActivity.class).putExtra("type", "pre_pss")).get();
        settle(() -> !views(explainer.getWindow().getDecorView(), Snackbar.SnackbarLayout.class).isEmpty());
        View snackbar = views(explainer.getWindow().getDecorView(), Snackbar.SnackbarLayout.class).get(0);
        assertEquals("Could not connect. Check your internet connection.",
                ((TextView) snackbar.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        Button retry = snackbar.findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals("Retry", retry.getText().toString());
        assertEquals(0, explainer.binding.contentLayout.getChildCount());

        // Once the user exists, Retry loads the screen.
        Backend.signUp("Sam");
        retry.performClick();
        settle(() -> explainer.binding.contentLayout.getChildCount() > 0);
        assertEquals(1, explainer.binding.contentLayout.getChildCount());
    }

    /** The clinical screen's first page. */
    private static SleepAssessBaseBinding clinical(ClinicalAssessment activity) {
        RecyclerView.ViewHolder holder = activity.binding.assessmentRecycler.findViewHolderForAdapterPosition(0);
        return (SleepAssessBaseBinding) ((OnboardingAdapter.ClinicalItemHolder) holder).binding;
    }

    /** A screen as the server returns it, with the user's stored answer. */
    private static JSONObject stored(String token, String type) throws Exception {
        return Backend.call("GET", "/sdk/v3/onboarding/screen/" + type.replace("#", "%23"), token, null);
    }

    /** The views of a type under root. */
    private static <V extends View> List<V> views(View root, Class<V> type) {
        List<V> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(views(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }

    /** Waits for the next activity the app starts and checks its class. */
    private Intent next(Class<? extends Activity> expected) throws InterruptedException {
        settle(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen opened, expected " + expected.getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits for the next activity the app starts, checks its class and runs it. */
    private <T extends Activity> T open(Class<T> expected) throws InterruptedException {
        return build(expected, next(expected)).get();
    }

    /** Runs the main looper for the given time. */
    private static void idle(long millis) throws InterruptedException {
        settle(() -> false, millis / 100);
    }

    /** Runs the main looper, its clock going on, until done says so or 20 s have passed (calls answer on other threads). */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        settle(done, 400);
    }

    private static void settle(BooleanSupplier done, long steps) throws InterruptedException {
        for (int i = 0; i < steps && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A one-frame, empty Lottie animation. */
    private static final class Animation implements LottieFetchResult {
        @Override
        public boolean isSuccessful() {
            return true;
        }

        @Override
        public InputStream bodyByteStream() {
            return new ByteArrayInputStream("{\"v\":\"5.5.7\",\"fr\":30,\"ip\":0,\"op\":1,\"w\":10,\"h\":10,\"layers\":[]}"
                    .getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public String contentType() {
            return "application/json";
        }

        @Override
        public String error() {
            return null;
        }

        @Override
        public void close() {
        }
    }
}
