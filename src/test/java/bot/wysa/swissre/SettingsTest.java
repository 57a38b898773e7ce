/*
 * Drives the home screen's settings drawer under Robolectric against the test backend, tapping
 * rows and checking the pages, dialogs, stored preferences and server state they change. Its
 * static helpers are shared with PinTest: freshInstall resets the app's singletons, launch records
 * each started activity on LIVE, and closeAll destroys and clears them after every test. home
 * builds a signed-up user's home screen, openDrawer opens the drawer and its settings section, tap
 * waits out the drawer's one-tap-a-second guard, and Backend.settle polls until an asynchronous
 * answer has landed. Tests that read the application's started intents drain the queue first,
 * because starts made earlier would otherwise be read instead.
 */
package bot.wysa.swissre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import config.LibraryConfig;

import base.wysa.db.ContentPreference;
import base.wysa.ui.BaseContainerActivity;
import base.wysa.ui.HomeFragment;
import base.wysa.ui.PrivacyAndTermsActivity;
import base.wysa.ui.Wysa;
import base.wysa.ui.notification_pack.NotificationActivity;
import base.wysa.ui.onBoarding.WelcomeActivity;
import base.wysa.ui.settings.CustomDrawer;
import base.wysa.ui.settings.SettingFragment;
import base.wysa.utils.ExpandableLayout;

import base.wysa.model.WBSStatus;

import bot.wysa.swissre.acitivities.ConnectFitActivity;
import bot.wysa.swissre.acitivities.NavigationActivity;
import bot.wysa.swissre.acitivities.ParentActivity;
import bot.wysa.swissre.utils.GoFitUtils;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.request.DataReadRequest;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings drawer on the home screen, what its rows do, and the reset. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostApplicationShadow.class)
public class SettingsTest {

    /**
     * The app's stores and flags as a newly installed app has them: Robolectric builds a new Application for each
     * test but keeps the app's static singletons (ContentPreference with its cached values, the research flag), so
     * each test starts them again as a new process would (as StartTest does).
     */
    static void freshInstall() {
        // Singletons are forgotten before libraryInit, so the library builds on cleared state with
        // this test's new Application.
        HostApplicationShadow.forgetSingletons();
        forgetEarlierActivities();
        Wysa.getInstance().libraryInit(RuntimeEnvironment.getApplication(), LibraryConfig.config);
        // The research flag is static, so an opt-out made by an earlier test would show the row as
        // already opted out.
        SettingFragment.setResearchOptOut(false);
    }

    /**
     * AppCompat keeps every created activity on a static list (until its onDestroy) and recreates them all when the
     * night mode changes (the theme row, the app's start). Under Robolectric that list outlives the test: activities
     * earlier tests and test classes left open would be recreated here, their windows tied to a main looper that
     * has since been reset (removeSyncBarrier then fails). A new process has none of them.
     */
    static void forgetEarlierActivities() {
        // Clears AppCompat's private static list of activity delegates by reflection. If the field
        // is missing or inaccessible, the error is rethrown as IllegalStateException, so every
        // setUp fails loudly instead of running with stale activities.
        try {
            java.lang.reflect.Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
            delegates.setAccessible(true);
            ((java.util.Collection<?>) delegates.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void setUp() {
        // Runs before each test, so every test starts as a new install; PinTest calls the same
        // method.
        freshInstall();
    }

    /** The activities a test started, closed after it (AppCompat recreates every live activity on a theme change). */
    static final List<ActivityController<?>> LIVE = new ArrayList<>();

    /**
     * setup() takes the activity through create, start and resume to visible; every controller is
     * recorded so closeAll can tear it down.
     */
    static <T extends android.app.Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        LIVE.add(controller);
        return controller;
    }

    static void closeAll() {
        for (ActivityController<?> controller : LIVE) {
            try {
                // Each controller is paused, stopped and destroyed in that order; one the app
                // already finished or destroyed throws, and that is ignored so the rest still
                // close.
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyClosed) {
                // finished or destroyed by the app itself
            }
        }
        // LIVE is static, so it is cleared here; otherwise the next test would try to close these
        // controllers again.
        LIVE.clear();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /**
     * A finished user's home screen: NavigationActivity with the feed shown, on the app's second start (the
     * drawer is built with the settings of the status the server sent on the first).
     */
    static NavigationActivity home() throws Exception {
        // The first start fetches the status from the server; it is closed and taken off LIVE so
        // closeAll does not touch it again, and the second start builds the drawer from that
        // status.
        ActivityController<NavigationActivity> first = launchHome();
        first.pause().stop().destroy();
        LIVE.remove(first);
        return launchHome().get();
    }

    static ActivityController<NavigationActivity> launchHome() throws Exception {
        ActivityController<NavigationActivity> controller = launch(NavigationActivity.class, new Intent(Intent.ACTION_MAIN));
        NavigationActivity activity = controller.get();
        // Waits until the container holds the home fragment and its view binding is set, since
        // openDrawer and the tests tap views through that binding.
        Backend.settle(() -> homeFragment(activity) != null && homeFragment(activity).binding != null);
        return controller;
    }

    /** A tap on a dialog's button (the dialog hands it on through the main looper). */
    static void press(Dialog dialog, int button) {
        // Handles both the AppCompat and the framework AlertDialog; any other Dialog type fails
        // the cast.
        Button view = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(button)
                : ((android.app.AlertDialog) dialog).getButton(button);
        view.performClick();
        // The click reaches its listener through the main looper, so the looper is idled before
        // the caller checks the outcome.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static HomeFragment homeFragment(NavigationActivity activity) {
        Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Null when the container holds another fragment or none, which lets the settle condition
        // in launchHome keep polling.
        return f instanceof HomeFragment ? (HomeFragment) f : null;
    }

    static CustomDrawer drawer(NavigationActivity activity) {
        // The drawer is taken as the first child of the content view; if the layout puts something
        // else there, the cast fails.
        return (CustomDrawer) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Opens the drawer as the home screen's settings button does, and the drawer's settings section. */
    static View openDrawer(NavigationActivity activity) {
        // The label view is the home screen's settings button, and it opens the drawer.
        homeFragment(activity).binding.labelView.performClick();
        View menu = drawer(activity).getMenu();
        ((ExpandableLayout) menu.findViewById(base.wysa.R.id.expanded_menu)).headerLayout.performClick();
        return menu;
    }

    /** A tap as a user makes it: the drawer takes one tap a second. */
    static void tap(View view) {
        // Advances the clock 1100 ms, past the drawer's one-tap-a-second guard, so taps made in a
        // row are not dropped; assertTrue fails when the view has no click listener.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(view.performClick());
    }

    static AlertDialog latestDialog() {
        // Only AppCompat dialogs pass this cast; the reset tests read the framework dialog through
        // ShadowAlertDialog instead.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String webViewUrl(NavigationActivity activity) {
        // Idling lets the pending fragment transaction commit, so the web fragment can be found by
        // its tag.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment web = activity.getSupportFragmentManager().findFragmentByTag("webView");
        assertNotNull(web);
        String url = web.getArguments().getString("web_url");
        // The fragment is removed at once with commitNow, so the next row's page is found under
        // the same tag instead of this one.
        activity.getSupportFragmentManager().beginTransaction().remove(web).commitNow();
        return url;
    }

    /** A device with a screen lock (PIN, pattern or password). */
    static void secureDevice() {
        KeyguardManager keyguard = (KeyguardManager) RuntimeEnvironment.getApplication().getSystemService(Context.KEYGUARD_SERVICE);
        // Both the keyguard and the device are marked secure, so either check the app makes sees a
        // screen lock.
        shadowOf(keyguard).setIsKeyguardSecure(true);
        shadowOf(keyguard).setIsDeviceSecure(true);
    }

    static String token() {
        // The chat token the test backend expects on the calls made to check server state.
        return ContentPreference.getInstance().getString(ContentPreference.PreferenceKey.CHAT_TOKEN);
    }

    static Intent nextStarted() {
        // Taking the next started intent removes it from the queue; it is null when the queue is
        // empty, which the drain loops rely on.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void drawerOpensFromHomeAndClosesWithBack() throws Exception {
        Backend.signUpFinished("Sam");
        NavigationActivity activity = home();
        CustomDrawer drawer = drawer(activity);
        assertFalse(drawer.isMenuShowing());
        homeFragment(activity).binding.labelView.performClick();
        assertTrue(drawer.isMenuShowing());
        // The rows the server's settings ask for are shown, with the server's texts.
        assertEquals(View.VISIBLE, drawer.getMenu().findViewById(base.wysa.R.id.research_out_out).getVisibility());
        assertEquals("FAQ", ((TextView) drawer.getMenu().findViewById(base.wysa.R.id.txtFaq)).getText().toString());
        assertEquals("Version 1.0.1.3 (18)", ((TextView) drawer.getMenu().findViewById(base.wysa.R.id.version_tv)).getText().toString());
        activity.onBackPressed();
        assertFalse(drawer.isMenuShowing());
        // Back closes the drawer without finishing the home activity.
        assertFalse(activity.isFinishing());
        // The drawer's own back arrow closes it too.
        homeFragment(activity).binding.labelView.performClick();
        drawer.getMenu().findViewById(base.wysa.R.id.back_more).performClick();
        assertFalse(drawer.isMenuShowing());
    }

    @Test
    public void feedbackRowWritesAMailToSupport() throws Exception {
        Backend.signUpFinished("Sam");
        NavigationActivity activity = home();
        tap(openDrawer(activity).findViewById(base.wysa.R.id.dtext_one));
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The row starts a chooser, and the mail intent sits inside it as EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("support@company.example", mail.getData().getSchemeSpecificPart());
        // The subject carries the name given at sign-up.
        assertEquals("Feedback Sam", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void pageRowsOpenTheirPages() throws Exception {
        Backend.signUpFinished("Sam");
        NavigationActivity activity = home();
        View menu = openDrawer(activity);
        // Each page row opens a web fragment; webViewUrl reads its URL and removes it before the
        // next row is tapped.
        tap(menu.findViewById(base.wysa.R.id.dtext_two));
        assertEquals(activity.getString(base.wysa.R.string.privacy_link), webViewUrl(activity));
        tap(menu.findViewById(base.wysa.R.id.dtext_three));
        assertEquals(activity.getString(base.wysa.R.string.terms_link), webViewUrl(activity));
        tap(menu.findViewById(base.wysa.R.id.lytFaq));
        assertEquals(activity.getString(base.wysa.R.string.faq_url), webViewUrl(activity));
        // The CE row shows as the server's settings give it, and opens its page.
        View ce = menu.findViewById(base.wysa.R.id.ce_mark);
        assertEquals(View.VISIBLE, ce.getVisibility());
        tap(ce);
        assertEquals("https://legal.acme.example/ce", webViewUrl(activity));
        tap(menu.findViewById(base.wysa.R.id.dtext_insta));
        // This row opens an outside view intent carrying the profile URL instead of an in-app
        // page.
        assertEquals("https://instagram.com/_u/example_handle", nextStarted().getDataString());
        // The share row, shown as the server's settings ask, has no screen behind it yet.
        View share = menu.findViewById(base.wysa.R.id.dtext_four);
        assertEquals(View.VISIBLE, share.getVisibility());
        tap(share);
        // The share row only shows a placeholder toast.
        assertEquals("open referral Activity", ShadowToast.getTextOfLatestToast());
        tap(menu.findViewById(base.wysa.R.id.notification_setting));
        assertEquals(NotificationActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void redeemCodeIsRefusedWithTheServersMessage() throws Exception {
        Backend.signUpFinished("Sam");
        NavigationActivity activity = home();
        View menu = openDrawer(activity);
        tap(menu.findViewById(base.wysa.R.id.redeem_referral_tv));
        AlertDialog dialog = latestDialog();
        // An empty code is refused before anything is sent.
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Please enter correct code.", ShadowToast.getTextOfLatestToast());

        tap(menu.findViewById(base.wysa.R.id.redeem_referral_tv));
        dialog = latestDialog();
        ((EditText) dialog.findViewById(base.wysa.R.id.message_sm)).setText("FREEYEAR");
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        // Waits until the server's refusal reaches the screen as a toast.
        Backend.settle(() -> "This code cannot be redeemed.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("This code cannot be redeemed.", ShadowToast.getTextOfLatestToast());
        // A refused code leaves the subscription off on the server.
        assertFalse(Backend.call("GET", "/sdk/status", token(), null).getBoolean("subscription"));
    }

    @Test
    public void dataSharingConsentAndResearchRowsChangeWhatTheServerKeeps() throws Exception {
        Backend.signUpFinished("Sam");
        NavigationActivity activity = home();
        View menu = openDrawer(activity);
        TextView sharing = menu.findViewById(base.wysa.R.id.stop_data_sharing);
        tap(sharing);
        AlertDialog dialog = latestDialog();
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        // Polls until the row's label changes, which happens once the server has answered.
        Backend.settle(() -> "Unauthorize data sharing".contentEquals(sharing.getText()));
        assertEquals("Unauthorize data sharing", sharing.getText().toString());
        assertTrue(ContentPreference.getInstance().getBoolean(ContentPreference.PreferenceKey.DATA_SHARING));
        assertTrue(Backend.call("GET", "/sdk/status", token(), null).getBoolean("share_data"));

        tap(menu.findViewById(base.wysa.R.id.consent_out));
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        // Polls the server itself until consent reads false; the checked exception from
        // Backend.call is wrapped because the condition cannot throw it.
        Backend.settle(() -> {
            try {
                return !Backend.call("GET", "/sdk/status", token(), null).getBoolean("consent");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        assertFalse(Backend.call("GET", "/sdk/status", token(), null).getBoolean("consent"));

        View research = menu.findViewById(base.wysa.R.id.research_out_out);
        tap(research);
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        // The row's alpha drops below 1 once the opt-out has gone through.
        Backend.settle(() -> research.getAlpha() < 1f);
        assertEquals("You have opted out of research data sharing", ShadowToast.getTextOfLatestToast());
        assertTrue(Backend.call("GET", "/sdk/status", token(), null).getBoolean("clinicalProgramOptedOut"));
        // Once opted out, the row only says so.
        tap(research);
        // After opting out, a tap gives a toast, ending with a period, and no dialog.
        assertEquals("You have opted out of research data sharing.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void themeRowSwitchesDayAndNight() throws Exception {
        Backend.signUpFinished("Sam");
        NavigationActivity activity = home();
        View menu = openDrawer(activity);
        // Read before the tap so the expected mode can be derived from it.
        int before = AppCompatDelegate.getDefaultNightMode();
        // Drains the queue of started intents, so the check at the end sees only the start the
        // theme change makes.
        while (nextStarted() != null) {
            // starts made before the tap (answers to an earlier test's calls reach this test's looper too)
        }
        tap(menu.findViewById(base.wysa.R.id.switch_theme));
        // Switching the theme finishes the home activity.
        assertTrue(activity.isFinishing());
        // A short clock advance lets the restart posted after the switch run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        int after = AppCompatDelegate.getDefaultNightMode();
        // The mode is flipped: MODE_NIGHT_YES becomes MODE_NIGHT_NO, and any other starting mode,
        // including following the system, becomes MODE_NIGHT_YES.
        assertEquals(before == AppCompatDelegate.MODE_NIGHT_YES ? AppCompatDelegate.MODE_NIGHT_NO : AppCompatDelegate.MODE_NIGHT_YES, after);
        assertEquals(after != AppCompatDelegate.MODE_NIGHT_YES,
                ContentPreference.getInstance().getBoolean(ContentPreference.PreferenceKey.IS_DAY));
        assertTrue(ContentPreference.getInstance().getBoolean(ContentPreference.PreferenceKey.TOUR_FINISHED));
        assertEquals(BaseContainerActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void deviceLockIsAddedAndRemovedThroughTheDeviceCredential() throws Exception {
        Backend.signUpFinished("Sam");
        NavigationActivity activity = home();
        View menu = openDrawer(activity);
        TextView lock = menu.findViewById(base.wysa.R.id.pin_setting);
        assertEquals("Set lock", lock.getText().toString());
        // Without a secure screen lock on the device there is nothing to confirm with.
        tap(lock);
        // Without a secure device the row shows a toast and starts nothing.
        assertEquals(activity.getString(base.wysa.R.string.pinscreen_not_availble), ShadowToast.getTextOfLatestToast());

        secureDevice();
        tap(lock);
        org.robolectric.shadows.ShadowActivity.IntentForResult confirm = shadowOf(activity).getNextStartedActivityForResult();
        // Adding the lock and removing it use different request codes, and each result is
        // delivered to the intent that asked.
        assertEquals(5634, confirm.requestCode);
        shadowOf(activity).receiveResult(confirm.intent, android.app.Activity.RESULT_OK, null);
        assertEquals("Security Added", ShadowToast.getTextOfLatestToast());
        assertTrue(Wysa.getInstance().isAppLocked());
        // The row's label follows the lock state.
        assertEquals("Remove lock", lock.getText().toString());

        tap(lock);
        confirm = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1089, confirm.requestCode);
        shadowOf(activity).receiveResult(confirm.intent, android.app.Activity.RESULT_OK, null);
        assertEquals("Security Removed", ShadowToast.getTextOfLatestToast());
        assertFalse(Wysa.getInstance().isAppLocked());
    }

    @Test
    public void googleFitRowAsksForTheFitnessPermissions() throws Exception {
        Backend.signUpFinished("Sam");
        NavigationActivity activity = home();
        View fit = openDrawer(activity).findViewById(base.wysa.R.id.google_fit);
        assertEquals(View.VISIBLE, fit.getVisibility());
        assertEquals("Connect health data", ((TextView) fit).getText().toString());
        tap(fit);
        Intent connect = nextStarted();
        assertEquals(ConnectFitActivity.class.getName(), connect.getComponent().getClassName());
        ConnectFitActivity screen = launch(ConnectFitActivity.class, connect).get();
        org.robolectric.shadows.ShadowActivity.IntentForResult signIn = shadowOf(screen).getNextStartedActivityForResult();
        // The connect screen at once asks for the fitness permissions with its request code.
        assertEquals(ConnectFitActivity.REQUEST_FIT_PERMISSIONS, signIn.requestCode);
        // Offline, Google's sign-in ends without a grant: the screen closes and nothing is read.
        shadowOf(screen).receiveResult(signIn.intent, android.app.Activity.RESULT_CANCELED, null);
        assertTrue(screen.isFinishing());
        assertEquals(null, ParentActivity.getFitCallback());
        assertTrue(Wysa.getInstance().obsWbsStatus.getValue() != WBSStatus.FETCHING);
    }

    @Test
    public void fitnessDataIsReadAndSentToTheServer() throws Exception {
        JSONObject user = Backend.signUpFinished("Sam");
        NavigationActivity activity = home();
        // An empty list has nothing to send.
        Wysa.getInstance().setHealthData(new ArrayList<>());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WBSStatus.EMPTY, Wysa.getInstance().obsWbsStatus.getValue());

        // The account is the one tied to the activity's fitness options, so the data inserted
        // below is read back under the same account.
        GoogleSignInAccount account = GoogleSignIn.getAccountForExtension(activity, activity.getFitnessOptions());
        long now = System.currentTimeMillis();
        // One step interval, from three hours to two hours ago, holding 5200 steps.
        DataSet steps = DataSet.create(DataType.TYPE_STEP_COUNT_DELTA);
        steps.add(DataPoint.builder(DataType.TYPE_STEP_COUNT_DELTA)
                .setTimeInterval(now - TimeUnit.HOURS.toMillis(3), now - TimeUnit.HOURS.toMillis(2), TimeUnit.MILLISECONDS)
                .setField(Field.FIELD_STEPS, 5200).build());
        Fitness.getHistoryClient(activity, account).insertData(steps);
        // One sleep session from twelve hours to four hours ago.
        Fitness.getSessionsClient(activity, account).insertSession(new Session.Builder().setIdentifier("night-1")
                .setName("Night").setActivity("sleep").setStartTime(now - TimeUnit.HOURS.toMillis(12), TimeUnit.MILLISECONDS)
                .setEndTime(now - TimeUnit.HOURS.toMillis(4), TimeUnit.MILLISECONDS).build());

        // What ConnectFitActivity runs once the permissions are granted.
        GoFitUtils.fetchData(activity, account);
        // Polls at most 100 times; each round advances the looper 1 s and sleeps 100 ms of real
        // time, so the background work gets about 10 s to reach SYNCED.
        for (int i = 0; i < 100 && Wysa.getInstance().obsWbsStatus.getValue() != WBSStatus.SYNCED; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100);
        }
        assertEquals(WBSStatus.SYNCED, Wysa.getInstance().obsWbsStatus.getValue());
        // The sync time defaults to 0 when absent, so a positive value shows a sync was recorded.
        assertTrue(ContentPreference.getInstance().sharedPreferences.getLong(ContentPreference.PreferenceKey.WBS_SYNC_TIME.toString(), 0) > 0);
        // The wellbeing data is read from the first card of the feed's first element.
        JSONObject wellbeing = Backend.call("GET", "/sdk/v4/feed", user.getString("chat_token"), null)
                .getJSONArray("elements").getJSONObject(0).getJSONArray("cards").getJSONObject(0).getJSONObject("wellbeing_data");
        org.json.JSONArray scores = wellbeing.getJSONArray("score_breakdown");
        // Index 1 is the Body score; a display score of "-" would mean no data reached the server.
        assertEquals("Body", scores.getJSONObject(1).getString("title"));
        assertFalse("-".equals(scores.getJSONObject(1).getString("display_score")));
        assertFalse("-".equals(scores.getJSONObject(2).getString("display_score")));
    }

    /** Every text shown on the screen. */
    static String shownText(View view) {
        StringBuilder out = new StringBuilder();
        // A hidden view gives an empty string, and its children are skipped with it.
        if (view.getVisibility() != View.VISIBLE) return "";
        // TextView subclasses such as buttons are included; each text ends with a newline, and
        // children are added depth first.
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(shownText(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    static PrivacyAndTermsActivity pageScreen(String query) throws Exception {
        // As the onboarding's privacy link and the chat's open_faq option start it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyAndTermsActivity.class).putExtra("QUERY", query);
        PrivacyAndTermsActivity page = launch(PrivacyAndTermsActivity.class, intent).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Waits until the page is shown, seen by the understood button appearing or the progress
        // bar going away.
        Backend.settle(() -> page.understoodButton.getVisibility() == View.VISIBLE || page.progressBar.getVisibility() == View.GONE);
        // A short idle more lets the layout settle before the caller reads the texts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return page;
    }

    @Test
    public void privacyAndFaqPagesShowTheServersScreens() throws Exception {
        // Before sign-up the public screen is asked for.
        PrivacyAndTermsActivity privacy = pageScreen("privacy");
        String shown = shownText(privacy.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Privacy policy"));
        assertTrue(shown, shown.contains("What we keep"));
        privacy.understoodButton.performClick();
        assertTrue(privacy.isFinishing());

        Backend.signUpFinished("Sam");
        // After sign-up the FAQ page is asked for with the user's session.
        PrivacyAndTermsActivity faq = pageScreen("faq");
        shown = shownText(faq.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Frequently asked questions"));
        assertTrue(shown, shown.contains("Who am I talking to?"));
        assertTrue(shown, shown.contains("Close"));
    }

    @Test
    public void resetClearsTheServerAndTheDeviceAndLeadsBackToOnboarding() throws Exception {
        JSONObject user = Backend.signUpFinished("Sam");
        NavigationActivity activity = home();
        // Steps are inserted first, so revoking the app's fitness access after the reset can be
        // seen as an empty read.
        GoogleSignInAccount account = GoogleSignIn.getAccountForExtension(activity, activity.getFitnessOptions());
        DataSet steps = DataSet.create(DataType.TYPE_STEP_COUNT_DELTA);
        long now = System.currentTimeMillis();
        steps.add(DataPoint.builder(DataType.TYPE_STEP_COUNT_DELTA).setTimeInterval(now - 7200000, now - 3600000, TimeUnit.MILLISECONDS)
                .setField(Field.FIELD_STEPS, 800).build());
        Fitness.getHistoryClient(activity, account).insertData(steps);
        View menu = openDrawer(activity);
        tap(menu.findViewById(base.wysa.R.id.dtext_five));
        // The reset confirmation is a framework AlertDialog, so it is read through
        // ShadowAlertDialog.
        android.app.AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The confirmation text is the one the server's settings give.
        assertEquals("This deletes your chats, answers and settings. Continue?",
                shadowOf(confirm).getMessage().toString());
        press(confirm, DialogInterface.BUTTON_POSITIVE);
        Backend.settle(activity::isFinishing);
        assertTrue(activity.isFinishing());
        // The stored token is empty after the reset.
        assertTrue(android.text.TextUtils.isEmpty(ContentPreference.getInstance().getString(ContentPreference.PreferenceKey.TOKEN)));
        // The app's access to the fitness data is revoked.
        DataReadRequest read = new DataReadRequest.Builder().read(DataType.TYPE_STEP_COUNT_DELTA)
                .setTimeRange(now - 86400000, now, TimeUnit.MILLISECONDS).build();
        assertTrue(Fitness.getHistoryClient(activity, account).readData(read).getResult().getDataSets().get(0).isEmpty());
        // The call must fail with HTTP 401 as IllegalStateException; the AssertionError thrown
        // when it succeeds is not caught here, so it fails the test.
        try {
            Backend.call("GET", "/sdk/status", user.getString("chat_token"), null);
            throw new AssertionError("the user is still on the server");
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().contains("HTTP 401"));
        }
        // The next start of the app begins with onboarding.
        while (nextStarted() != null) {
        }
        // Drained first, so the next start's own routing is the only start left in the queue.
        launch(NavigationActivity.class, new Intent(Intent.ACTION_MAIN));
        // Waits by peeking, which leaves the intent queued, until WelcomeActivity is started; it
        // is then taken below.
        Backend.settle(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
                && WelcomeActivity.class.getName().equals(
                shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getComponent().getClassName()));
        assertEquals(WelcomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void resetFromTheSdkCanBeDeclined() throws Exception {
        JSONObject user = Backend.signUpFinished("Sam");
        NavigationActivity activity = home();
        Wysa.getInstance().resetWysa(activity);
        Dialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Declining the SDK's reset leaves everything as it was.
        press(confirm, DialogInterface.BUTTON_NEGATIVE);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertEquals(user.getString("chat_token"), token());
        // The server still sends the user to the feed.
        assertEquals("feed", Backend.call("GET", "/sdk/status", token(), null).getString("next_screen_type"));
    }
}
