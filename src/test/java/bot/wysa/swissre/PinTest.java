/*
 * Drives the app's PIN screens under Robolectric by tapping their views and reading the toasts,
 * results and stored preferences they leave. enterPin types a PIN on the on-screen digits,
 * storePin writes a PIN with its three questions and answers straight into preferences, and launch
 * starts the splash and makes it route. Every test starts from SettingsTest.freshInstall and ends
 * with SettingsTest.closeAll, so the preference singleton and the launched activities do not carry
 * over between tests. Started activities are read from the Robolectric shadows and then launched
 * by hand with the same intent, and results are fed back with receiveResult.
 */
package bot.wysa.swissre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common2.AppUtils;

import base.wysa.R;
import base.wysa.db.ContentPreference;
import base.wysa.ui.ApplicationPinScreen;
import base.wysa.ui.ForgetPassword;
import base.wysa.ui.Wysa;

import bot.wysa.swissre.acitivities.NavigationActivity;
import bot.wysa.swissre.acitivities.SplashActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The app's own PIN (create, unlock at launch, forgot, remove) and the device-credential lock at launch. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostApplicationShadow.class)
public class PinTest {
    /**
     * Indexed by digit value, so DIGITS[7] is tv_seven; enterPin relies on this order to turn a
     * character into the view to tap.
     */
    private static final int[] DIGITS = {R.id.tv_zero, R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four,
            R.id.tv_five, R.id.tv_six, R.id.tv_seven, R.id.tv_eight, R.id.tv_nine};

    @Before
    public void setUp() {
        // Clears the static singletons and re-inits the library, so a PIN or lock stored by an
        // earlier test is gone before this one runs.
        SettingsTest.freshInstall();
    }

    @After
    public void tearDown() {
        // Destroys every activity launched through SettingsTest.launch, including the pin and
        // question screens opened below.
        SettingsTest.closeAll();
    }

    /**
     * The pin must hold only the characters '0' to '9'; any other character gives an index outside
     * 0..9 and throws. For "2580" it taps tv_two, tv_five, tv_eight and tv_zero, then the tick.
     */
    static void enterPin(Activity pinScreen, String pin) {
        for (char c : pin.toCharArray()) pinScreen.findViewById(DIGITS[c - '0']).performClick();
        // The tick submits the digits typed so far; the screen answers with a toast or a result,
        // which the tests check.
        pinScreen.findViewById(R.id.tick).performClick();
    }

    static ContentPreference preference() {
        // Fetched on each call rather than kept in a field, so no instance is held here from one
        // test to the next.
        return ContentPreference.getInstance();
    }

    /** A PIN and its three security answers, stored as the app's PIN creation stores them. */
    static void storePin() {
        preference().putString(ContentPreference.PreferenceKey.QUESTION1, "In what city or town was your first job?");
        preference().putString(ContentPreference.PreferenceKey.QUESTION2, "What was the name of your first pet?");
        preference().putString(ContentPreference.PreferenceKey.QUESTION3, "What is your favourite book?");
        // These answers are the ones forgottenPinIsResetWithTheRightAnswers types back; "Rex" is
        // the one it first gets wrong as "Max".
        preference().putString(ContentPreference.PreferenceKey.ANSWER1, "Leeds");
        preference().putString(ContentPreference.PreferenceKey.ANSWER2, "Rex");
        preference().putString(ContentPreference.PreferenceKey.ANSWER3, "Emma");
        // The PIN is saved after its answers; the unlock and removal tests enter "2580" to pass
        // and any other four digits to be refused.
        AppUtils.saveLockPin("2580");
    }

    /**
     * The launcher with a lock in place: it opens the unlock screen it asks for. The splash routes on from Branch's
     * callback; Branch's SDK is one per process and offline answers only a process's first start, so its callback
     * is run here with the link data of an organic start (no link).
     */
    static SplashActivity launch() throws InterruptedException {
        // Started through SettingsTest.launch so closeAll tears it down, with the launcher's
        // ACTION_MAIN intent.
        SplashActivity splash = SettingsTest.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).get();
        // peek leaves the started intent queued, so a caller can still take it with
        // getNextStartedActivityForResult; only when nothing was started is routing run with an
        // empty JSONObject, the data of a start without a link.
        if (shadowOf(splash).peekNextStartedActivityForResult() == null) SplashActivity.routeAfterDeepLink(splash, new JSONObject());
        return splash;
    }

    @Test
    public void pinIsCreatedWithItsSecurityQuestions() throws Exception {
        // The pin screen as the drawer's lock row opens it where the device has no credential screen.
        ApplicationPinScreen pinScreen = SettingsTest.launch(ApplicationPinScreen.class,
                new Intent(RuntimeEnvironment.getApplication(), ApplicationPinScreen.class)).get();
        // With no PIN stored, the screen opens in create mode and shows the create_pin title.
        assertEquals(pinScreen.getString(R.string.create_pin), ((TextView) pinScreen.findViewById(R.id.pin_screen_title)).getText().toString());
        enterPin(pinScreen, "1397");
        // A different second entry is refused.
        enterPin(pinScreen, "1398");
        assertEquals("Pins do not match", ShadowToast.getTextOfLatestToast());
        // Two equal entries make the screen ask for the security questions for a result instead of
        // saving the PIN straight away.
        enterPin(pinScreen, "1397");
        enterPin(pinScreen, "1397");
        ShadowActivity.IntentForResult questions = shadowOf(pinScreen).getNextStartedActivityForResult();
        assertEquals(ForgetPassword.class.getName(), questions.intent.getComponent().getClassName());

        ForgetPassword forget = SettingsTest.launch(ForgetPassword.class, questions.intent).get();
        RecyclerView list = forget.findViewById(R.id.recycle_view_forget_password);
        // Selects the first three questions in the list; idling the main looper lets the adapter's
        // posted updates land before the next view holder is looked up.
        for (int i = 0; i < 3; i++) {
            list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.resizeable_tv_grid_forget_password).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(forget.nextButton.isEnabled());
        forget.nextButton.performClick();
        EditText one = forget.findViewById(R.id.forget_password_answer_one);
        one.setText("Paris");
        ((EditText) forget.findViewById(R.id.forget_password_answer_two)).setText("Lyon");
        ((EditText) forget.findViewById(R.id.forget_password_answer_three)).setText(" Teddy ");
        // An answer emptied again is refused.
        one.setText("  ");
        // Two answers filled and one blank after trimming is refused, and the PIN is not saved
        // yet.
        forget.nextButton.performClick();
        assertEquals("Fill all three questions", ShadowToast.getTextOfLatestToast());
        assertFalse(Wysa.getInstance().isPinSet());
        one.setText("Paris");
        forget.nextButton.performClick();
        // All three answers given, the questions screen stores the PIN with its questions and
        // answers and finishes with RESULT_OK.
        assertTrue(forget.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(forget).getResultCode());
        assertEquals("1397", AppUtils.getLockPin());
        assertEquals(forget.questionOne.getText().toString(), preference().getString(ContentPreference.PreferenceKey.QUESTION1));
        // The answer typed as " Teddy " is stored trimmed.
        assertEquals("Teddy", preference().getString(ContentPreference.PreferenceKey.ANSWER3));

        // Handing the questions screen's result back is what makes the pin screen finish with
        // RESULT_OK too.
        shadowOf(pinScreen).receiveResult(questions.intent, Activity.RESULT_OK, null);
        assertTrue(pinScreen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pinScreen).getResultCode());
    }

    @Test
    public void nextIsOffAgainWhenAChosenQuestionIsDropped() throws Exception {
        ForgetPassword forget = SettingsTest.launch(ForgetPassword.class,
                new Intent(RuntimeEnvironment.getApplication(), ForgetPassword.class).putExtra("REQUEST", "CREATE")).get();
        RecyclerView list = forget.findViewById(R.id.recycle_view_forget_password);
        // Position 2 is tapped twice, so the second tap drops it again and only two questions stay
        // chosen.
        for (int i : new int[]{0, 1, 2, 2}) {
            list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.resizeable_tv_grid_forget_password).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Next stays off until three questions are chosen.
        assertFalse(forget.nextButton.isEnabled());
        // Leaves the screen by back instead of finishing a selection.
        forget.onBackPressed();
    }

    @Test
    public void launchAsksForThePinAndRefusesAWrongOne() throws Exception {
        storePin();
        SplashActivity splash = launch();
        // With a stored PIN, the splash asks for the pin screen for a result before routing on.
        ShadowActivity.IntentForResult check = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(ApplicationPinScreen.class.getName(), check.intent.getComponent().getClassName());
        ApplicationPinScreen pinScreen = SettingsTest.launch(ApplicationPinScreen.class, check.intent).get();
        enterPin(pinScreen, "1111");
        assertEquals("Incorrect PIN", ShadowToast.getTextOfLatestToast());
        // A wrong PIN leaves the screen open for another try.
        assertFalse(pinScreen.isFinishing());
        enterPin(pinScreen, "2580");
        assertEquals(Activity.RESULT_OK, shadowOf(pinScreen).getResultCode());
        // An unlock left without the PIN leaves the app closed behind the splash.
        shadowOf(splash).clearNextStartedActivities();
        shadowOf(splash).receiveResult(check.intent, Activity.RESULT_CANCELED, null);
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        // Only an OK result lets the splash go on to the home screen.
        shadowOf(splash).receiveResult(check.intent, Activity.RESULT_OK, null);
        assertEquals(NavigationActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgottenPinIsResetWithTheRightAnswers() throws Exception {
        storePin();
        SplashActivity splash = launch();
        ApplicationPinScreen pinScreen = SettingsTest.launch(ApplicationPinScreen.class,
                shadowOf(splash).getNextStartedActivityForResult().intent).get();
        View forgot = pinScreen.findViewById(R.id.forget_password_tv);
        // The forgot link is shown when a PIN exists.
        assertEquals(View.VISIBLE, forgot.getVisibility());
        forgot.performClick();
        Intent questions = shadowOf(pinScreen).getNextStartedActivity();
        assertEquals(ForgetPassword.class.getName(), questions.getComponent().getClassName());

        ForgetPassword forget = SettingsTest.launch(ForgetPassword.class, questions).get();
        // The questions screen shows the stored questions, here the second one.
        assertEquals("What was the name of your first pet?", forget.questionTwo.getText().toString());
        ((EditText) forget.findViewById(R.id.forget_password_answer_one)).setText("Leeds");
        ((EditText) forget.findViewById(R.id.forget_password_answer_two)).setText("Max");
        ((EditText) forget.findViewById(R.id.forget_password_answer_three)).setText("Emma");
        forget.nextButton.performClick();
        // One wrong answer out of three is enough to refuse, and the PIN stays set.
        assertEquals("Invalid answer", ShadowToast.getTextOfLatestToast());
        assertTrue(Wysa.getInstance().isPinSet());

        // The trailing space a keyboard's autocomplete leaves does not make a right answer wrong.
        ((EditText) forget.findViewById(R.id.forget_password_answer_two)).setText("Rex ");
        forget.nextButton.performClick();
        // Right answers clear the PIN and lead to the pin screen to create a new one.
        assertFalse(Wysa.getInstance().isPinSet());
        Intent newPin = shadowOf(forget).getNextStartedActivity();
        assertEquals(ApplicationPinScreen.class.getName(), newPin.getComponent().getClassName());
        // Masking with the two flags checks only that both are set, whatever other flags the
        // intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                newPin.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertTrue(forget.isFinishing());
    }

    @Test
    public void pinIsRemovedFromTheDrawerAfterItIsEntered() throws Exception {
        Backend.signUpFinished("Sam");
        NavigationActivity activity = SettingsTest.home();
        // Stored only after home() is up, so the drawer's lock row is tapped with a PIN in place.
        storePin();
        View menu = SettingsTest.openDrawer(activity);
        SettingsTest.tap(menu.findViewById(R.id.pin_setting));
        ShadowActivity.IntentForResult remove = shadowOf(activity).getNextStartedActivityForResult();
        // The drawer asks for the PIN check with this request code and the CHECK_REMOVE request;
        // the result below is delivered to the same intent.
        assertEquals(2105, remove.requestCode);
        assertEquals("CHECK_REMOVE", remove.intent.getStringExtra("REQUEST"));
        ApplicationPinScreen pinScreen = SettingsTest.launch(ApplicationPinScreen.class, remove.intent).get();
        enterPin(pinScreen, "2222");
        assertEquals("Incorrect PIN", ShadowToast.getTextOfLatestToast());
        enterPin(pinScreen, "2580");
        assertEquals(Activity.RESULT_OK, shadowOf(pinScreen).getResultCode());
        shadowOf(activity).receiveResult(remove.intent, Activity.RESULT_OK, null);
        // Only after the pin screen's OK reaches the drawer's activity is the PIN removed.
        assertEquals("Security Removed", ShadowToast.getTextOfLatestToast());
        assertFalse(Wysa.getInstance().isPinSet());
    }

    @Test
    public void deviceLockIsAskedForAtLaunch() throws Exception {
        // With DEFAULT_LOCK set and a secure device, the splash asks for the device credential
        // instead of the app's PIN.
        preference().put(ContentPreference.PreferenceKey.DEFAULT_LOCK, true);
        SettingsTest.secureDevice();
        SplashActivity splash = launch();
        ShadowActivity.IntentForResult confirm = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL, confirm.intent.getAction());
        shadowOf(splash).receiveResult(confirm.intent, Activity.RESULT_OK, null);
        assertEquals(NavigationActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
