/*
 * Runs the host app under Robolectric to check start-up, push-token storage, deep-link
 * attribution, onboarding routing, bottom-tab navigation, launch intents, app URIs, activity
 * results and the SDK's public calls. Each test takes the application from the runtime and builds
 * SplashActivity or NavigationActivity through Robolectric controllers. It then reads the outcome
 * from started intents, the fragment container, preferences, toasts or the local Event table. The
 * Backend helper creates users and is given the condition a test asserts next, while pause idles
 * the main looper to show that something did not happen. The navigation helper keeps its
 * controller in a field, so newIntent and lifecycle steps act on the most recently built
 * navigation.
 */
package bot.wysa.swissre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.api.ApiClient;
import app.common2.AppUtils;
import app.elrevo.ui.ElreVoFragment;
import app.journey.JourneyFragment;
import app.network.BindingAdapters;

import base.wysa.db.ContentPreference;
import base.wysa.model.CardsItem;
import base.wysa.model.PlansModel;
import base.wysa.storage.ConfigPreferences;
import base.wysa.ui.BaseContainerActivity;
import base.wysa.ui.BaseToolActivity;
import base.wysa.ui.HomeFragment;
import base.wysa.ui.Wysa;
import base.wysa.ui.assessment.AssessmentActivity;
import base.wysa.ui.notification_pack.NotificationCategory;
import base.wysa.ui.onBoarding.WelcomeActivity;
import base.wysa.ui.therapist.BaseTherapistFragment;

import bot.wysa.swissre.acitivities.NavigationActivity;
import bot.wysa.swissre.acitivities.SplashActivity;

import config.LibraryConfig;

import java.util.HashMap;
import java.util.Map;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Start, navigation, deep links and the SDK's public calls. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostApplicationShadow.class)
public class StartTest {
    /**
     * Set before each test by freshProcess and used as the context for started-activity checks,
     * package-name lookups and string resources.
     */
    private Application app;

    /** Each test's app starts as a new process (HostApplicationShadow clears the SDK's static singletons first). */
    @Before
    public void freshProcess() {
        // Robolectric builds a new application for each test, created under the
        // HostApplicationShadow named in @Config.
        app = RuntimeEnvironment.getApplication();
    }

    /** Leaves no user behind for the test classes that run after this one. */
    @After
    public void endProcess() {
        // JUnit runs @After methods even when the test body throws, so a failing test still resets
        // the static state.
        HostApplicationShadow.forgetSingletons();
    }

    // ---- process init

    @Test
    public void processInitLogsAppOpenedOnce() throws Exception {
        // These two checks pass before any test code calls init, so init must already have run
        // while the application was created.
        assertNotNull(ApiClient.instance);
        assertTrue(Wysa.openEventLogged);
        // The event row is written asynchronously, so the count is read only once it is non-zero,
        // and it is kept to compare after the repeated init.
        Backend.settle(() -> count("APP_OPENED") > 0);
        int opened = count("APP_OPENED");
        assertTrue(opened > 0);
        // a second init in the same process logs nothing more
        Wysa.getInstance().libraryInit(app, LibraryConfig.config);
        // pause gives any late write about a second to land; if the second init had logged again,
        // the count would now be above opened.
        pause();
        assertEquals(opened, count("APP_OPENED"));
    }

    /**
     * Counts the rows in the local Event table whose name equals event, through the open helper of
     * the database held by BindingAdapters.
     */
    private static int count(String event) {
        // try-with-resources closes the cursor even if reading throws; COUNT(*) always yields
        // exactly one row, so getInt(0) is 0 when nothing matched.
        try (Cursor cursor = BindingAdapters.database.getOpenHelper().getReadableDatabase()
                .query("SELECT COUNT(*) FROM Event WHERE name = ?", new Object[]{event})) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    // ---- push token

    @Test
    public void pushTokenIsKeptLocallyWithoutUserAndSentWithOne() throws Exception {
        // No user exists yet, so updateFCM only stores the token locally, and the missing
        // update-time key shows that no server update was recorded.
        ContentPreference preference = ContentPreference.getInstance();
        Wysa.getInstance().updateFCM("fcm-1");
        assertEquals("fcm-1", preference.getString(ContentPreference.PreferenceKey.FIRE_BASE__TOKEN));
        assertFalse(preference.contains(ContentPreference.PreferenceKey.FCM_UPDATED_TIME));

        // With a signed-up user the token is sent, and the update time appears only after the
        // asynchronous reply, hence settle before the assertion.
        Backend.signUp("Push");
        Wysa.getInstance().updateFCM("fcm-2");
        Backend.settle(() -> preference.contains(ContentPreference.PreferenceKey.FCM_UPDATED_TIME));
        assertTrue(preference.contains(ContentPreference.PreferenceKey.FCM_UPDATED_TIME));
        // The stored token is the one passed last.
        assertEquals("fcm-2", preference.getString(ContentPreference.PreferenceKey.FIRE_BASE__TOKEN));
    }

    @Test
    public void emptyOrRefusedPushTokenIsNotStored() throws Exception {
        ContentPreference preference = ContentPreference.getInstance();
        Backend.signUp("Empty");
        // An empty token is dropped before any request is made, so a one-second pause is enough to
        // show that no update time is written.
        Wysa.getInstance().updateFCM("");
        pause();
        assertFalse(preference.contains(ContentPreference.PreferenceKey.FCM_UPDATED_TIME));

        // a user token the server does not know: the reply is 401, nothing is stored
        preference.putString(ContentPreference.PreferenceKey.TOKEN, "stale");
        Wysa.getInstance().updateFCM("fcm-3");
        // Waits until the HTTP dispatcher has no running calls, so the 401 reply has been handled
        // before the checks below.
        Backend.settle(() -> ApiClient.instance.httpClient.dispatcher().runningCallsCount() == 0);
        assertFalse(preference.contains(ContentPreference.PreferenceKey.FCM_UPDATED_TIME));
        // The stored value may be null or the earlier one; the check only requires that it is not
        // fcm-3, and "fcm-3".equals(null) is false.
        assertFalse("fcm-3".equals(preference.getString(ContentPreference.PreferenceKey.FIRE_BASE__TOKEN)));
    }

    // ---- Branch attribution

    @Test
    public void branchDataIsStoredAndThePathWins() throws Exception {
        // Only create() runs, so the splash's onStart and onResume never run, and the link data is
        // fed to routeAfterDeepLink by hand.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        // The path's query says referrer acme and channel mail, while the top-level keys both say
        // top; the stored acme and mail show that the path's parameters win.
        SplashActivity.routeAfterDeepLink(splash, new JSONObject()
                .put("$deeplink_path", "open?referrer=acme&channel=mail&code=X1&sid=s9")
                .put("referrer", "top").put("channel", "top"));
        ConfigPreferences config = ConfigPreferences.getInstance();
        // The whole path string is also kept unchanged under REFERRER_QUERY.
        assertEquals("open?referrer=acme&channel=mail&code=X1&sid=s9", config.getValue(ConfigPreferences.PreferenceKey.REFERRER_QUERY));
        assertEquals("acme", config.getValue(ConfigPreferences.PreferenceKey.REFERRER));
        assertEquals("mail", config.getValue(ConfigPreferences.PreferenceKey.CHANNEL));
        assertEquals("X1", config.getValue(ConfigPreferences.PreferenceKey.REFERRER_CODE));
        assertEquals("s9", config.getValue(ConfigPreferences.PreferenceKey.SID));
        // With code X1 present, SUBMITTED_ATTRIBUTION stays unset; the next test shows it set when
        // no code arrives.
        assertFalse(ContentPreference.getInstance().contains(ContentPreference.PreferenceKey.SUBMITTED_ATTRIBUTION));
        // After storing, the splash goes on to NavigationActivity.
        assertEquals(NavigationActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void branchTopLevelKeysFillTheGapsAndNoCodeMarksAttribution() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        // This path has no '?' and holds only channel=sms, so channel comes from the path and
        // referrer, which the path lacks, is taken from the top-level key.
        SplashActivity.routeAfterDeepLink(splash, new JSONObject().put("$deeplink_path", "channel=sms").put("referrer", "top"));
        ConfigPreferences config = ConfigPreferences.getInstance();
        assertEquals("top", config.getValue(ConfigPreferences.PreferenceKey.REFERRER));
        assertEquals("sms", config.getValue(ConfigPreferences.PreferenceKey.CHANNEL));
        // With no code anywhere, REFERRER_CODE stays absent and SUBMITTED_ATTRIBUTION is set to
        // true.
        assertFalse(config.contains(ConfigPreferences.PreferenceKey.REFERRER_CODE));
        assertTrue(ContentPreference.getInstance().getBoolean(ContentPreference.PreferenceKey.SUBMITTED_ATTRIBUTION));

        // no Branch data at all (an organic start) stores nothing
        SplashActivity.routeAfterDeepLink(Robolectric.buildActivity(SplashActivity.class).create().get(), new JSONObject());
        // top from the first call is still stored, so empty data does not clear earlier
        // attribution either.
        assertEquals("top", config.getValue(ConfigPreferences.PreferenceKey.REFERRER));
    }

    // ---- onboarding status

    @Test
    public void finishedUserSeesTheHomeTab() throws Exception {
        // signUpFinished gives a user whose onboarding is done, so the status check ends with
        // HomeFragment in the container and no other activity started.
        Backend.signUpFinished("Done");
        NavigationActivity navigation = navigation(null);
        Backend.settle(() -> shown(navigation) != null);
        assertTrue(shown(navigation) instanceof HomeFragment);
        // The flag is true after a finished status; the unfinished case below leaves it false.
        assertTrue(navigation.getCanCheckOnboarding());
        assertNull(shadowOf(app).getNextStartedActivity());
        // the next resume does not ask again
        controller.pause().resume();
        // pause leaves time for any request the resume might start; a second onboarding redirect
        // would show up as a started activity.
        pause();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void unfinishedUserIsSentToOnboarding() throws Exception {
        // A user who has not finished onboarding gets another screen started, and no fragment is
        // ever put in the container.
        Backend.signUp("Half");
        NavigationActivity navigation = navigation(null);
        Backend.settle(() -> shadowOf(app).peekNextStartedActivity() != null);
        // Only that a target component is set is checked here, not which screen it is.
        assertNotNull(shadowOf(app).getNextStartedActivity().getComponent());
        assertNull(shown(navigation));
        assertFalse(navigation.getCanCheckOnboarding());
    }

    @Test
    public void failedStatusFallsBackToTheStoredChatToken() throws Exception {
        // tokens the server does not know: GET /sdk/status answers 401
        ContentPreference.getInstance().putString(ContentPreference.PreferenceKey.CHAT_TOKEN, "stale");
        // With no signed-up user the status call fails, and a stored CHAT_TOKEN is then enough to
        // show the home tab.
        NavigationActivity navigation = navigation(null);
        Backend.settle(() -> shown(navigation) != null);
        assertTrue(shown(navigation) instanceof HomeFragment);

        // With no chat token, the same failure sends the user to WelcomeActivity instead.
        ContentPreference.getInstance().remove(ContentPreference.PreferenceKey.CHAT_TOKEN);
        // A second navigation is built; the first one is not used again.
        navigation(null);
        Backend.settle(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(WelcomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- tabs

    @Test
    public void bottomTabsShowTheirScreensAndBackReturnsHome() throws Exception {
        Backend.signUpFinished("Tabs");
        NavigationActivity navigation = navigation(null);
        Backend.settle(() -> shown(navigation) != null);
        assertTrue(shown(navigation) instanceof HomeFragment);
        // Tabs are switched by clicking bottom-navigation items, and the fragment swap runs on a
        // later loop, hence settle after each tap.
        tap(navigation, R.id.navigation_tools);
        Backend.settle(() -> shown(navigation) instanceof ElreVoFragment);
        assertTrue(shown(navigation) instanceof ElreVoFragment);
        // Back from a tab other than home returns to home and reselects the home item instead of
        // closing.
        navigation.onBackPressed();
        Backend.settle(() -> shown(navigation) instanceof HomeFragment);
        assertTrue(shown(navigation) instanceof HomeFragment);
        assertEquals(R.id.navigation_home, navigation.getBinding().bottomNav.getSelectedItemId());
        // Back on the home tab finishes the activity.
        navigation.onBackPressed();
        assertTrue(navigation.isFinishing());

        // Taps still set currentFragment after the activity is finishing, and tab() reads that
        // field, so these checks need no wait for the transaction.
        tap(navigation, R.id.navigation_therapist);
        assertTrue(tab(navigation) instanceof BaseTherapistFragment);
        tap(navigation, R.id.navigation_journey);
        assertTrue(tab(navigation) instanceof JourneyFragment);
    }

    @Test
    public void openTabMapsIndexesAndFallsBackToHome() throws Exception {
        // A chat token with no user is enough for the navigation to open its tabs here.
        ContentPreference.getInstance().putString(ContentPreference.PreferenceKey.CHAT_TOKEN, "c");
        NavigationActivity navigation = navigation(null);
        // Index 1 maps to the therapist tab, 2 to ElreVoFragment, 3 to the journey and 7 falls
        // back to home; tab() reads the field set at once, with no looper wait.
        navigation.openTab(2, "");
        assertTrue(tab(navigation) instanceof ElreVoFragment);
        navigation.openTab(1, "");
        assertTrue(tab(navigation) instanceof BaseTherapistFragment);
        navigation.openTab(3, "");
        assertTrue(tab(navigation) instanceof JourneyFragment);
        navigation.openTab(7, "");
        assertTrue(tab(navigation) instanceof HomeFragment);
    }

    private static void tap(NavigationActivity navigation, int item) {
        // Finds the menu item's view by id inside the bottom navigation and clicks it, so the
        // view's own listener does the switch as a user tap would.
        navigation.getBinding().bottomNav.findViewById(item).performClick();
    }

    // ---- launch intents

    @Test
    public void notificationWithQuestionIdOpensTheChat() throws Exception {
        ContentPreference.getInstance().putString(ContentPreference.PreferenceKey.CHAT_TOKEN, "c");
        // The questionId extra on the launch intent makes the navigation start
        // BaseContainerActivity during creation and pass the same id on.
        NavigationActivity navigation = navigation(new Intent().putExtra("questionId", "q7"));
        Intent chat = shadowOf(navigation).getNextStartedActivity();
        assertEquals(BaseContainerActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("q7", chat.getStringExtra("questionId"));
    }

    @Test
    public void triggerBotActionAndActionExtraAndUriAreHandled() throws Exception {
        Backend.signUpFinished("Intents");
        NavigationActivity navigation = navigation(null);
        // Intents are sent only after the home screen is shown, so each started activity read
        // below comes from that intent alone.
        Backend.settle(() -> shown(navigation) != null);

        // The lower-case action key with Trigger-Bot opens the chat container.
        newIntent(new Intent().putExtra("action", "Trigger-Bot"));
        assertEquals(BaseContainerActivity.class.getName(), shadowOf(navigation).getNextStartedActivity().getComponent().getClassName());

        // The upper-case ACTION key names a tab, and journey switches to JourneyFragment.
        newIntent(new Intent().putExtra("ACTION", "journey"));
        assertTrue(tab(navigation) instanceof JourneyFragment);

        // A blank ACTION starts nothing and leaves the current tab as it was.
        newIntent(new Intent().putExtra("ACTION", " "));
        assertNull(shadowOf(navigation).getNextStartedActivity());
        assertTrue(tab(navigation) instanceof JourneyFragment);

        // A VIEW intent whose URI host is coach opens the therapist tab.
        newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://coach")));
        assertTrue(tab(navigation) instanceof BaseTherapistFragment);
    }

    @Test
    public void notificationUriOnAColdStartKeepsItsTab() throws Exception {
        Backend.signUpFinished("Cold");
        // Here toolkit is the path, after the host segment host, and it still picks the tools tab;
        // the wait lets the onboarding check finish, and the tab must stay the one the URI chose
        // rather than home.
        NavigationActivity navigation = navigation(new Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://host/toolkit")));
        Backend.settle(() -> navigation.getCanCheckOnboarding());
        assertTrue(shown(navigation) instanceof ElreVoFragment);
        assertEquals(R.id.navigation_tools, navigation.getBinding().bottomNav.getSelectedItemId());
    }

    // ---- app URIs

    @Test
    public void appUrisOpenTheirScreens() throws Exception {
        ContentPreference.getInstance().putString(ContentPreference.PreferenceKey.CHAT_TOKEN, "c");
        NavigationActivity navigation = navigation(null);
        // Takes whatever creation started off the queue, so each read below returns only the
        // intent started by that handleUri call.
        shadowOf(navigation).getNextStartedActivity();

        // elrevo_id from the query is put into a serialized model inside the model bundle extra.
        navigation.handleUri(Uri.parse("exampleapp://tools?elrevo_id=pack-3"));
        Intent tools = shadowOf(navigation).getNextStartedActivity();
        assertEquals(BaseToolActivity.class.getName(), tools.getComponent().getClassName());
        assertEquals("pack-3", ((base.wysa.model.ElreVoModel.ElreVoBaseModel) tools.getBundleExtra("model")
                .getSerializable("TOOL_PACK_BASE_MODEL")).getElreVoId());

        // trigger_bot is matched here as a path after a host, and its trigger parameter becomes
        // the chat's questionId.
        navigation.handleUri(Uri.parse("exampleapp://host/trigger_bot?trigger=sleep"));
        Intent chat = shadowOf(navigation).getNextStartedActivity();
        assertEquals(BaseContainerActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("sleep", chat.getStringExtra("questionId"));

        // The type parameter is passed on as the path extra.
        navigation.handleUri(Uri.parse("exampleapp://assessment?type=pss4"));
        Intent assessment = shadowOf(navigation).getNextStartedActivity();
        assertEquals(AssessmentActivity.class.getName(), assessment.getComponent().getClassName());
        assertEquals("pss4", assessment.getStringExtra("path"));

        // The type parameter is passed on under the same name.
        navigation.handleUri(Uri.parse("exampleapp://manage_notifications?type=reminders"));
        Intent notifications = shadowOf(navigation).getNextStartedActivity();
        assertEquals(NotificationCategory.class.getName(), notifications.getComponent().getClassName());
        assertEquals("reminders", notifications.getStringExtra("type"));

        // tools without elrevo_id and an unknown host start nothing; one null read covers both
        // calls, since either start would have been queued.
        navigation.handleUri(Uri.parse("exampleapp://tools"));
        navigation.handleUri(Uri.parse("exampleapp://unknown"));
        assertNull(shadowOf(navigation).getNextStartedActivity());
    }

    // ---- intent-scheme links

    @Test
    public void appLinksStayInTheAppAndTelOpensTheDialer() throws Exception {
        Backend.signUpFinished("Links");
        NavigationActivity host = navigation(null);
        shadowOf(host).getNextStartedActivity();
        // An app-scheme link becomes an intent limited to this package, which resolves to
        // SplashActivity.
        AppUtils.openDeepLink(host, "exampleapp://toolkit");
        Intent inApp = shadowOf(host).getNextStartedActivity();
        assertEquals(app.getPackageName(), inApp.getPackage());
        assertEquals(SplashActivity.class.getName(), app.getPackageManager().resolveActivity(inApp, 0).activityInfo.name);
        // the splash hands the link on to the navigation, which opens its tab
        Activity splash = Robolectric.buildActivity(SplashActivity.class, inApp.setClass(app, SplashActivity.class)).setup().get();
        Backend.settle(() -> shadowOf(splash).peekNextStartedActivity() != null);
        NavigationActivity navigation = navigation(shadowOf(splash).getNextStartedActivity());
        Backend.settle(() -> navigation.getCanCheckOnboarding());
        assertTrue(shown(navigation) instanceof ElreVoFragment);

        // A tel: link becomes an ACTION_DIAL intent.
        AppUtils.openDeepLink(host, "tel:5551234");
        Intent dial = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());

        // an intent: link may not name a component of its own; it goes where its data resolves
        AppUtils.openDeepLink(host, "intent://toolkit#Intent;scheme=exampleapp;component=" + app.getPackageName()
                + "/base.wysa.ui.ListDetails;end");
        // The component named in the link is dropped, and only the data URI rebuilt from its
        // scheme and host remains.
        Intent link = shadowOf(host).getNextStartedActivity();
        assertNull(link.getComponent());
        assertEquals("exampleapp://toolkit", link.getDataString());
    }

    /** A link opened while the launcher waits for the PIN reaches the navigation once the PIN is entered. */
    @Test
    public void linkOpenedWhileThePinIsAskedIsKept() throws Exception {
        // A stored PIN makes the launcher ask for it through an activity started for a result.
        PinTest.storePin();
        ActivityController<SplashActivity> launcher = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        SplashActivity splash = launcher.get();
        // If the splash has not started the check by itself, routing with empty data is called to
        // reach it.
        if (shadowOf(splash).peekNextStartedActivityForResult() == null) SplashActivity.routeAfterDeepLink(splash, new JSONObject());
        ShadowActivity.IntentForResult check = shadowOf(splash).getNextStartedActivityForResult();
        // the launcher is one task: the link comes to the waiting splash as a new intent
        launcher.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://toolkit")));
        // Clears the starts caused by the new intent, so the read after the result sees only what
        // the PIN result causes.
        shadowOf(splash).clearNextStartedActivities();
        // RESULT_OK for the PIN request lets the splash go on, and the navigation it starts
        // carries the link's data.
        shadowOf(splash).receiveResult(check.intent, Activity.RESULT_OK, null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("exampleapp://toolkit", next.getDataString());
    }

    // ---- results routed back

    @Test
    public void chatAndPinResultsAreRoutedBack() throws Exception {
        Backend.signUpFinished("Results");
        NavigationActivity navigation = navigation(null);
        Backend.settle(() -> shown(navigation) != null);
        // With request code 3312, an OK result's action extra picks a tab: open_journey the
        // journey, open_coach the therapist tab and open_feed home.
        result(navigation, 3312, Activity.RESULT_OK, new Intent().putExtra("action", "open_journey"));
        assertTrue(tab(navigation) instanceof JourneyFragment);
        result(navigation, 3312, Activity.RESULT_OK, new Intent().putExtra("action", "open_coach"));
        assertTrue(tab(navigation) instanceof BaseTherapistFragment);
        // A canceled result, an unknown action and null data all leave the tab alone, so the
        // therapist tab stays until an accepted open_feed.
        result(navigation, 3312, Activity.RESULT_CANCELED, new Intent().putExtra("action", "open_feed"));
        result(navigation, 3312, Activity.RESULT_OK, new Intent().putExtra("action", "other"));
        result(navigation, 3312, Activity.RESULT_OK, null);
        assertTrue(tab(navigation) instanceof BaseTherapistFragment);
        result(navigation, 3312, Activity.RESULT_OK, new Intent().putExtra("action", "open_feed"));
        assertTrue(tab(navigation) instanceof HomeFragment);
    }

    @Test
    public void pinResultsChangeTheLock() throws Exception {
        ContentPreference preference = ContentPreference.getInstance();
        NavigationActivity navigation = navigation(null);
        // With code 5634 an OK result shows Security Added and sets DEFAULT_LOCK, and with 1089 it
        // shows Security Removed and removes the key.
        result(navigation, 5634, Activity.RESULT_OK, null);
        assertEquals("Security Added", ShadowToast.getTextOfLatestToast());
        assertTrue(preference.getBoolean(ContentPreference.PreferenceKey.DEFAULT_LOCK));

        result(navigation, 1089, Activity.RESULT_OK, null);
        assertEquals("Security Removed", ShadowToast.getTextOfLatestToast());
        assertFalse(preference.contains(ContentPreference.PreferenceKey.DEFAULT_LOCK));

        // With code 9912 a canceled result keeps USER_NAME and an OK result removes it.
        preference.putString(ContentPreference.PreferenceKey.USER_NAME, "Someone");
        result(navigation, 9912, Activity.RESULT_CANCELED, null);
        assertTrue(preference.contains(ContentPreference.PreferenceKey.USER_NAME));
        result(navigation, 9912, Activity.RESULT_OK, null);
        assertFalse(preference.contains(ContentPreference.PreferenceKey.USER_NAME));
    }

    // ---- public SDK calls

    @Test
    public void sdkCallsOpenTheirScreensWithTheirExtras() throws Exception {
        // The chat token lets every call below go ahead; the next test shows the same calls
        // without it.
        ContentPreference.getInstance().putString(ContentPreference.PreferenceKey.CHAT_TOKEN, "c");
        Wysa wysa = Wysa.getInstance();

        // Started from the application context, so FLAG_ACTIVITY_NEW_TASK is set; the card's
        // payload holds the given tool id and the target_url checked below.
        wysa.startTool(app, "box_breathing");
        Intent tool = shadowOf(app).getNextStartedActivity();
        assertEquals(BaseContainerActivity.class.getName(), tool.getComponent().getClassName());
        assertTrue(tool.getBooleanExtra("open_wysa_chat", false));
        assertTrue((tool.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        Map<?, ?> payload = (Map<?, ?>) ((CardsItem) tool.getSerializableExtra("sdk_trigger_tools")).getPayload();
        assertEquals("box_breathing", payload.get("tool_id"));
        assertEquals("/sdk/ext/tasks", payload.get("target_url"));

        Map<String, Object> given = new HashMap<>();
        given.put("tool_id", "mine");
        given.put("mood", "low");
        // Given a map, the payload's tool_id comes out as offload_worries, not the given mine,
        // while other keys such as mood pass through.
        wysa.startTool(app, given);
        Map<?, ?> card = (Map<?, ?>) ((CardsItem) shadowOf(app).getNextStartedActivity().getSerializableExtra("cardItem")).getPayload();
        assertEquals("offload_worries", card.get("tool_id"));
        assertEquals("low", card.get("mood"));

        // A NavigationActivity host is used because openToolsList starts for a result, with the
        // same code 3312 whose results the navigation routes to tabs.
        Activity host = Robolectric.buildActivity(NavigationActivity.class).create().get();
        // Takes off the queue whatever the host started while being created.
        shadowOf(host).getNextStartedActivity();
        wysa.openToolsList(host, "pack-9");
        ShadowActivity.IntentForResult list = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(BaseToolActivity.class.getName(), list.intent.getComponent().getClassName());
        assertEquals("pack-9", list.intent.getStringExtra("ELREVO_ID"));
        assertTrue(list.intent.getBooleanExtra("TOOLS_LIST", false));
        assertEquals(3312, list.requestCode);

        // openToolList from the application context sets the tools extra.
        wysa.openToolList(app);
        assertTrue(shadowOf(app).getNextStartedActivity().getBooleanExtra("tools", false));

        PlansModel.Item item = new PlansModel.Item();
        // An empty plan item is enough for a trigger_tools extra to be attached.
        wysa.openWysaToolChat(app, item);
        assertNotNull(shadowOf(app).getNextStartedActivity().getSerializableExtra("trigger_tools"));
    }

    @Test
    public void sdkCallsWithoutChatTokenOnlyToast() {
        Wysa wysa = Wysa.getInstance();
        // Without a chat token each of the five calls only shows a toast: two messages are
        // checked, the count covers all five, and no activity starts.
        wysa.startTool(app, "box_breathing");
        assertEquals(app.getString(base.wysa.R.string.internal_server_error), ShadowToast.getTextOfLatestToast());
        wysa.openToolsList(app, "p");
        assertEquals("Token not found", ShadowToast.getTextOfLatestToast());
        wysa.openToolList(app);
        wysa.openWysaToolChat(app, new PlansModel.Item());
        wysa.startTool(app, new HashMap<>());
        assertEquals(5, ShadowToast.shownToastCount());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void sdkCallsBeforeLibraryInitThrow() {
        // With navigationInstance cleared, getInstance throws ExceptionInInitializerError carrying
        // the message checked below; the @After reset restores the statics for later tests.
        Wysa.navigationInstance = null;
        try {
            Wysa.getInstance().startTool(app, "box_breathing");
            fail();
        } catch (ExceptionInInitializerError expected) {
            assertEquals("please initialize the sdk first", expected.getMessage());
        }
    }

    // ---- helpers

    private ActivityController<NavigationActivity> controller;

    private NavigationActivity navigation(Intent intent) {
        // A null intent becomes an empty one, and any intent is retargeted at NavigationActivity
        // before the build.
        Intent start = intent == null ? new Intent() : intent;
        start.setClass(app, NavigationActivity.class);
        // setup runs create, start and resume, and the controller is kept for newIntent and later
        // lifecycle steps.
        controller = Robolectric.buildActivity(NavigationActivity.class, start).setup();
        return controller.get();
    }

    private void newIntent(Intent intent) {
        // Delivers the intent through the kept controller, so it reaches the most recently built
        // navigation as a new intent.
        controller.newIntent(intent);
    }

    /** The result of a screen that the navigation started for a result with this request code. */
    private static void result(NavigationActivity navigation, int requestCode, int resultCode, Intent data) {
        // A real startActivityForResult records the request code, then the started intent is taken
        // off the queue and receiveResult answers that same intent, so onActivityResult gets
        // requestCode.
        Intent request = new Intent(navigation, BaseContainerActivity.class).putExtra("request", requestCode);
        navigation.startActivityForResult(request, requestCode);
        shadowOf(navigation).getNextStartedActivity();
        shadowOf(navigation).receiveResult(request, resultCode, data);
    }

    /**
     * The screen the navigation last handed to showFragment (its fragment transaction runs on the next loop; the
     * tab screens themselves are other jobs').
     */
    private static Fragment tab(NavigationActivity navigation) throws Exception {
        // Reads the private field currentFragment by reflection, so renaming that field breaks
        // these checks.
        java.lang.reflect.Field field = NavigationActivity.class.getDeclaredField("currentFragment");
        field.setAccessible(true);
        return (Fragment) field.get(navigation);
    }

    private static Fragment shown(NavigationActivity navigation) {
        // The fragment now in fragment_container, which is null until the first transaction has
        // run.
        return navigation.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** A second of the main looper, for what must not happen (a call that is not sent, a check not made again). */
    private static void pause() throws InterruptedException {
        // Ten rounds of idling then sleeping 100 ms, so queued main-thread work runs and
        // background threads get time to post more.
        for (int i = 0; i < 10; i++) {
            idle();
            Thread.sleep(100);
        }
    }

    private static void idle() {
        // Runs the tasks that are due on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
