/*
 * Drives the chat screen under Robolectric against the server's socket and HTTP calls. Each test
 * signs a user up, opens BaseContainerActivity through openWysaChat or another entry point, builds
 * the recorded start intent by hand, then waits on the chat fragment while turns arrive on other
 * threads. Answers are given by tapping views in answerContainer through option, find and tap;
 * shown and userSaid read the fragment's messages by sender. Some turns are pushed straight into
 * chatMessageListener.call to set their content. Many tests end by asking the server, with the
 * user's tokens, what it stored.
 */
package bot.wysa.swissre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TextView;

import app.dialog.FullScreenMediaDialog;
import app.home.SosDialogFragment;
import app.pinscreen.PinEnableDialog;

import bot.wysa.swissre.acitivities.NavigationActivity;

import base.wysa.R;
import base.wysa.db.ContentPreference;
import base.wysa.model.CardsItem;
import base.wysa.model.SosModel;
import base.wysa.model.Content;
import base.wysa.ui.assessment.AssessmentActivity;
import base.wysa.ui.BaseChatFragment;
import base.wysa.ui.BaseContainerActivity;
import base.wysa.ui.ExoPlayer;
import base.wysa.ui.HomeFragment;
import base.wysa.ui.Wysa;
import base.wysa.ui.notification_pack.NotificationActivity;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The chat screen (BaseContainerActivity + BaseChatFragment) against the stand-in's socket. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostApplicationShadow.class)
public class ChatTest {
    /**
     * The test's Application; its shadow records the activities the app starts and the toasts it
     * shows.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** A new chat shows the bot's greeting; left unanswered and opened again (resumed) by the host, it shows the
     *  question again; a tapped option reaches the server, which answers with the next turn. */
    @Test
    public void newChatShowsTheGreetingAndAnOptionGetsTheNextTurn() throws Exception {
        JSONObject user = Backend.signUp("Ada");
        // resume false starts a new chat; this first session is left unanswered so that the second
        // open has a question pending.
        ActivityController<BaseContainerActivity> first = open(false, null);
        BaseChatFragment unanswered = first.get().baseChatFragment;
        // The greeting and its options come over the socket; settle waits until the option view
        // exists in the shown answer area.
        settle(() -> option(unanswered, "Pretty good") != null);
        assertTrue(shown(unanswered, "Hi Ada! I'm here to listen, any time."));
        // Back followed by pause, stop and destroy tears the activity down as leaving it would, so
        // the next open runs on a new activity.
        first.get().onBackPressed();
        first.pause().stop().destroy();

        // resume true reopens the chat, and the unanswered question must be asked again.
        ActivityController<BaseContainerActivity> controller = open(true, null);
        BaseChatFragment chat = controller.get().baseChatFragment;
        settle(() -> option(chat, "Pretty good") != null);
        assertNotNull(find(chat.messagesView, "How are you feeling right now?"));

        // The tap sends the option as the user's answer; the next turn's Just chat option shows
        // the server went on.
        option(chat, "Pretty good").performClick();
        settle(() -> option(chat, "Just chat") != null);
        assertTrue(shown(chat, "That's lovely to hear."));
        assertTrue(userSaid(chat, "Pretty good"));

        // closedChatSummary closes this chat and reads the first summary the server kept, whose
        // body is the answer given.
        assertEquals("Pretty good", closedChatSummary(controller, user));
    }

    /** A chat left by its back arrow during the smiley question, resumed as the home's resume bar does, shows the
     *  stored history again, asks the server with isFirstTime=false for the pending question, and its answer goes on. */
    @Test
    public void resumedChatShowsTheHistoryAndThePendingQuestion() throws Exception {
        Backend.signUp("Ben");
        ActivityController<BaseContainerActivity> first = open(false, null);
        BaseChatFragment chat = first.get().baseChatFragment;
        settle(() -> option(chat, "Not great") != null);
        option(chat, "Not great").performClick();
        // SMILEY_OPTION in the answer area means the energy question with its smiley picker is
        // waiting.
        settle(() -> option(chat, SMILEY_OPTION) != null);
        // The fragment's own back arrow, not the activity's onBackPressed, is the way this test
        // leaves the chat.
        chat.rootView.findViewById(R.id.back_button).performClick();
        settle(() -> first.get().isFinishing());
        first.pause().stop().destroy();

        ActivityController<BaseContainerActivity> second = open(true, null);
        // open(true) must have put SESSION_RESUMED into the intent that openWysaChat starts.
        assertTrue(second.getIntent().getBooleanExtra("SESSION_RESUMED", false));
        BaseChatFragment resumed = second.get().baseChatFragment;
        settle(() -> shown(resumed, "Slide to show how much energy you have right now."));
        // The condition is never true, so this always runs the full 10 steps, about 1 s.
        settle(() -> false, 10); // the stored question and the server's both shown
        assertTrue(userSaid(resumed, "Not great"));
        assertFalse(resumed.isFirstTime);
        // currentQuestion must be the pending energy question, the one the smiley option answers.
        assertEquals("energy", resumed.currentQuestion.getQuestionId());
        option(resumed, SMILEY_OPTION).performClick();
        settle(() -> shown(resumed, "What's on your mind?"));
        assertTrue(userSaid(resumed, "Okay I guess\u2026"));
    }

    /** Wysa.startTool opens the chat on the tool; finishing it unlocks the next and the segments are fetched. */
    @Test
    public void startToolOpensTheToolsConversation() throws Exception {
        Backend.signUp("Cy");
        // startTool only records a start; the chat activity is built from the intent the shadow
        // holds.
        Wysa.getInstance().startTool(app, "t_breathing");
        ActivityController<BaseContainerActivity> controller = Robolectric.buildActivity(BaseContainerActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        BaseChatFragment chat = controller.get().baseChatFragment;

        settle(() -> option(chat, "Done") != null);
        assertTrue(shown(chat, "Let's breathe together for a minute."));
        // Besides the tool's own text, the message list must hold an entry of type separator.
        assertTrue(chat.messages.stream().anyMatch(c -> "separator".equals(c.getType())));

        option(chat, "Done").performClick();
        // Waits for both the next turn and STATUS_DATA mentioning tools_completed, so the count
        // asserted below is not read before it is written.
        settle(() -> option(chat, "Calmer") != null
                && String.valueOf(ContentPreference.getInstance().getString(ContentPreference.PreferenceKey.STATUS_DATA)).contains("tools_completed"));
        assertTrue(shown(chat, "Well done. How do you feel now?"));
        assertTrue(ContentPreference.getInstance().getString(ContentPreference.PreferenceKey.STATUS_DATA).contains("\"tools_completed\":1"));
    }

    /** The SOS dialog's chat resource and the stress shield's tool on the feed open the chat on their context. */
    @Test
    public void sosItemAndShieldCardOpenTheChatOnTheirContext() throws Exception {
        JSONObject user = Backend.signUpFinished("Sol");
        // Four answers at level 3 to phq2_gad2; after this post the wait below expects the feed's
        // first card to be a shield.
        JSONArray answers = new JSONArray();
        for (int i = 0; i < 4; i++) answers.put(new JSONObject().put("level", 3));
        Backend.call("POST", "/assessment?type=phq2_gad2", user.getString("token"), new JSONObject().put("data", answers));
        NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class, new Intent()).setup().get();
        HomeFragment home = (HomeFragment) navigation.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        settle(() -> !home.viewModel.cardList.isEmpty() && "shield".equals(home.viewModel.cardList.get(0).getCardType()));
        // Drops starts recorded while the home screen loaded, so started() below returns the chat
        // the SOS item opens.
        shadowOf(app).clearNextStartedActivities();

        home.showSosDialog();
        // Runs the dialog's pending fragment transaction so that findFragmentByTag can find it
        // under the sos tag.
        shadowOf(Looper.getMainLooper()).idle();
        SosDialogFragment sos = (SosDialogFragment) home.getChildFragmentManager().findFragmentByTag("sos");
        // The SOS list loads after the dialog opens; its first group's first resource is the chat
        // item.
        settle(() -> sos.viewModel != null && sos.viewModel.sosList.getValue() != null);
        SosModel.SosContent talk = sos.viewModel.sosList.getValue().get(0).getResources().get(0);
        assertEquals("Talk it through", talk.getContent());
        // handleSosAction is called directly with the resource, as a tap on it would.
        sos.handleSosAction(talk);
        BaseChatFragment sosChat = Robolectric.buildActivity(BaseContainerActivity.class, started()).setup().get().baseChatFragment;
        settle(() -> option(sosChat, "Yes") != null);
        assertTrue(shown(sosChat, "Would you like to try a grounding exercise?"));

        CardsItem shield = home.viewModel.cardList.get(0);
        settle(() -> SystemClock.elapsedRealtime() > 1000); // the shield ignores taps within a second of the last
        // onClickNested is called as the feed would call it, with the shield card, its first tool
        // and the stress_shield context.
        navigation.onClickNested(shield, shield.getShieldList().get(0), null, 0, "stress_shield");
        BaseChatFragment toolChat = Robolectric.buildActivity(BaseContainerActivity.class, started()).setup().get().baseChatFragment;
        settle(() -> option(toolChat, "Done") != null);
        assertTrue(shown(toolChat, "Let's breathe together for a minute."));
    }

    /** Typed text goes to the server (an empty message is not sent); the open_dass option opens the assessment. */
    @Test
    public void typedTextIsAnsweredAndEmptyTextIsNotSent() throws Exception {
        Backend.signUp("Di");
        BaseChatFragment chat = open(false, null).get().baseChatFragment;
        settle(() -> option(chat, "Pretty good") != null);
        option(chat, "Pretty good").performClick();
        settle(() -> option(chat, "Just chat") != null);
        option(chat, "Just chat").performClick();
        // The free text input and the prompt are shown only after Just chat; typing earlier would
        // have no target.
        settle(() -> chat.freeTextContainer.isShown() && shown(chat, "What's on your mind?"));

        int before = chat.messages.size();
        // Three spaces count as empty: after 1 s of fixed settling the message count must not have
        // grown.
        chat.messageInput.setText("   ");
        chat.sendButton.performClick();
        settle(() -> false, 10);
        assertEquals(before, chat.messages.size());

        chat.messageInput.setText("exam stress");
        chat.sendButton.performClick();
        // The reply's Check my stress level option is the open_dass option tapped next.
        settle(() -> option(chat, "Check my stress level") != null);
        assertTrue(userSaid(chat, "exam stress"));
        assertTrue(shown(chat, "That sounds stressful."));

        option(chat, "Check my stress level").performClick();
        // peekNextStartedActivity waits without consuming the start; getNextStartedActivity then
        // takes it.
        settle(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent assessment = shadowOf(app).getNextStartedActivity();
        assertEquals(AssessmentActivity.class.getName(), assessment.getComponent().getClassName());
        // The assessment opened by the option gets pss4 as its path extra.
        assertEquals("pss4", assessment.getStringExtra("path"));
    }

    /** The smiley scale's answer posts the level; the server goes on by it. */
    @Test
    public void smileyScaleAnswerPostsTheLevel() throws Exception {
        Backend.signUp("Eve");
        BaseChatFragment chat = open(false, null).get().baseChatFragment;
        settle(() -> option(chat, "So-so") != null);
        option(chat, "So-so").performClick();
        settle(() -> option(chat, SMILEY_OPTION) != null);
        // The picker is found in smileContainer by its smiley_view tag; after the answer
        // removeSmileyView takes it away, as the assertNull below checks.
        assertNotNull(chat.smileContainer.findViewWithTag("smiley_view"));

        option(chat, SMILEY_OPTION).performClick();
        settle(() -> shown(chat, "What's on your mind?"));
        assertTrue(userSaid(chat, "Okay I guess\u2026"));
        assertNull(chat.smileContainer.findViewWithTag("smiley_view"));
    }

    /** The finish option closes the chat with RESULT_OK and its action; the server's rate_us is stored. */
    @Test
    public void finishOptionClosesTheChatWithItsAction() throws Exception {
        JSONObject user = Backend.signUp("Flo");
        ActivityController<BaseContainerActivity> controller = open(false, null);
        BaseChatFragment chat = controller.get().baseChatFragment;
        settle(() -> option(chat, "Pretty good") != null);
        option(chat, "Pretty good").performClick();
        settle(() -> option(chat, "Not now") != null);
        option(chat, "Not now").performClick();
        settle(() -> option(chat, "Bye for now") != null);
        // The server's rate_us arrives with this turn and is stored with a date_time; STOP_RATE_US
        // stays false.
        assertTrue(ContentPreference.getInstance().getString(ContentPreference.PreferenceKey.RATE_US).contains("date_time"));
        assertFalse(ContentPreference.getInstance().getBoolean(ContentPreference.PreferenceKey.STOP_RATE_US));

        // The finish option closes the chat: RESULT_OK with the action extra finish, and the
        // session is kept in the server's journey calendar.
        option(chat, "Bye for now").performClick();
        settle(() -> controller.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());
        assertEquals("finish", shadowOf(controller.get()).getResultIntent().getStringExtra("action"));
        JSONObject journey = Backend.call("GET", "/sdk/journey/screen/all", user.getString("chat_token"), null)
                .getJSONObject("session_summary");
        assertEquals(1, journey.getJSONArray("calendar").length());
    }

    /** Voice chat starts text to speech and asks for the microphone before listening. */
    @Test
    public void voiceChatAsksForTheMicrophone() throws Exception {
        Backend.signUp("Gus");
        Bundle extras = new Bundle();
        extras.putBoolean("enable_voice_chat", true);
        // The enable_voice_chat extra is passed through openWysaChat into the chat's intent.
        ActivityController<BaseContainerActivity> controller = open(false, extras);
        BaseChatFragment chat = controller.get().baseChatFragment;
        assertTrue(chat.isVoiceChatEnabled);
        // Text to speech is set up as soon as the chat is built, before any turn arrives.
        assertNotNull(chat.textToSpeech);
        settle(() -> shown(chat, "How are you feeling right now?"));

        // Tapping the mic asks for RECORD_AUDIO; Robolectric records the request, and the wait
        // ends after at most 10 steps, about 1 s.
        chat.micContainer.performClick();
        settle(() -> shadowOf(controller.get()).getLastRequestedPermission() != null, 10);
        assertEquals(Manifest.permission.RECORD_AUDIO,
                shadowOf(controller.get()).getLastRequestedPermission().requestedPermissions[0]);
    }

    /** A pushed turn's image opens the full-screen image, its audio card opens the player. */
    @Test
    public void messageWidgetsOpenTheirMedia() throws Exception {
        Backend.signUp("Hal");
        BaseChatFragment chat = open(false, null).get().baseChatFragment;
        settle(() -> option(chat, "Pretty good") != null);
        // Both media values are addresses on the test server, so loading them stays local.
        String image = Backend.url() + "/media/calm.png";
        String audio = Backend.url() + "/media/breath.mp3";
        // Pushes a turn as the socket would: two media contents, the second with title, subtitle
        // and duration so it shows as an audio card, and one option so the answer area is shown.
        chat.chatMessageListener.call(new JSONObject().put("questionId", "media").put("question_type", "text")
                .put("target_url", "/chat/reply")
                .put("content", new JSONArray()
                        .put(new JSONObject().put("type", "media").put("value", image))
                        .put(new JSONObject().put("type", "media").put("value", audio).put("title", "Breathe")
                                .put("subtitle", "A short exercise").put("duration", 2)))
                .put("options", new JSONArray().put(new JSONObject().put("content", "Ok").put("type", "text"))));
        // tagged finds the clickable view whose tag is a Content with that value; both must exist
        // before either is tapped.
        settle(() -> tagged(chat.messagesView, audio) != null && tagged(chat.messagesView, image) != null);

        tagged(chat.messagesView, image).performClick();
        // The image opens FullScreenMediaDialog as a child fragment of the chat; the wait is at
        // most 20 steps.
        settle(() -> chat.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof FullScreenMediaDialog), 20);
        assertTrue(chat.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof FullScreenMediaDialog));

        tagged(chat.messagesView, audio).performClick();
        // The audio card starts the player at once, passing the Content as a Serializable CONTENT
        // extra.
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals(ExoPlayer.class.getName(), player.getComponent().getClassName());
        assertEquals(audio, ((Content) player.getSerializableExtra("CONTENT")).getValue());
    }

    /** The number question's picker sends the chosen hours; the server goes on by the number and keeps it as sleep. */
    @Test
    public void numberPickerSendsTheChosenNumber() throws Exception {
        JSONObject user = Backend.signUp("Ida");
        BaseChatFragment chat = open(false, question("sleep_hours")).get().baseChatFragment;
        // question("sleep_hours") opens the chat on the number question, whose picker and send
        // button appear in the answer area.
        settle(() -> chat.answerContainer.isShown() && chat.answerContainer.findViewById(R.id.numberPicker1) != null);
        ((NumberPicker) chat.answerContainer.findViewById(R.id.numberPicker1)).setValue(6);
        // For picker value 6 the chat sends the text 7 hours, as userSaid checks below.
        chat.answerContainer.findViewById(R.id.button1).performClick();

        settle(() -> shown(chat, "That's a healthy amount of sleep."));
        assertTrue(userSaid(chat, "7 hours"));
        JSONArray scores = Backend.call("GET", "/summary/weekly", user.getString("chat_token"), null)
                .getJSONObject("wellbeing").getJSONArray("score_breakdown");
        // The third score breakdown entry holds sleep; 7 hours is kept as a display score of 88.
        assertEquals("88", scores.getJSONObject(2).getString("display_score"));
    }

    /** A long_text answer collects every sent part and goes to the server as one text on "That's it". */
    @Test
    public void longTextIsCollectedUntilThatsIt() throws Exception {
        JSONObject user = Backend.signUp("Jo");
        BaseChatFragment chat = open(false, question("reframe_friend")).get().baseChatFragment;
        settle(() -> shown(chat, "If a friend had that thought, what would you tell them?")
                && chat.freeTextContainer.isShown() && chat.answerContainer.isShown());
        chat.messageInput.setText("One bad day");
        chat.sendButton.performClick();
        // After the first part both That's it and the input are shown, so further parts can be
        // added.
        settle(() -> option(chat, "That\u2019s it") != null && chat.freeTextContainer.isShown());
        chat.messageInput.setText(" is not a pattern ");
        chat.sendButton.performClick();
        settle(() -> false, 10); // a typed part is taken 300 ms after the send
        assertTrue(userSaid(chat, " is not a pattern "));
        // The server has not answered: parts are only gathered in the chat until That's it is
        // tapped.
        assertFalse(shown(chat, "That's a kinder way to see it. I've saved it to your reframes."));

        tap(chat, "That\u2019s it");
        settle(() -> shown(chat, "That's a kinder way to see it. I've saved it to your reframes."));
        JSONObject list = Backend.call("GET", "/sdk/journey/list?listId=reframelist", user.getString("chat_token"), null);
        // The server gets the parts joined, One bad day plus is not a pattern with its spaces; the
        // trim removes the trailing space.
        assertEquals("One bad day is not a pattern", list.getJSONArray("list").getJSONObject(0).getString("text").trim());
    }

    /** The inline date question sends yyyy-MM-dd; the time_picker option's dialog sends the time as text. */
    @Test
    public void dateQuestionAndTimePickerSendTheirValues() throws Exception {
        JSONObject user = Backend.signUp("Kim");
        ActivityController<BaseContainerActivity> controller = open(false, question("sleep_checkin_date"));
        BaseChatFragment chat = controller.get().baseChatFragment;
        settle(() -> chat.answerContainer.isShown() && chat.answerContainer.findViewById(R.id.datePicker) != null);
        // Three days ahead, so the chosen date differs from the picker's default.
        LocalDate day = LocalDate.now().plusDays(3);
        ((DatePicker) chat.answerContainer.findViewById(R.id.datePicker)).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        // The bubble shows the date as dd MMMM yy, while the summary check at the end expects the
        // yyyy-MM-dd form.
        chat.answerContainer.findViewById(R.id.selected_date).performClick();
        settle(() -> option(chat, "Pick a time") != null);
        assertTrue(userSaid(chat, day.format(DateTimeFormatter.ofPattern("dd MMMM yy", Locale.getDefault()))));

        tap(chat, "Pick a time");
        // The time_picker option opens a TimePickerDialog; settle waits until it is the latest
        // dialog.
        settle(() -> ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 21:30 in 24-hour form is sent as 9:30 pm.
        time.updateTime(21, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(() -> shown(chat, "Done. I'll check in with you then."));
        assertTrue(userSaid(chat, "9:30 pm"));

        // day.toString() is the ISO yyyy-MM-dd form, the value the server kept for the date
        // question.
        assertEquals(day.toString(), closedChatSummary(controller, user));
    }

    /** The date_time_picker option asks for a day, then a time, and sends both as one answer. */
    @Test
    public void dateTimePickerAsksForTheDayThenTheTime() throws Exception {
        Backend.signUp("Lou");
        BaseChatFragment chat = open(false, question("sleep_checkin_time")).get().baseChatFragment;
        // Taps the option for a day and time; the date dialog opens first, then the time dialog
        // after its positive button.
        tap(chat, "Pick a day and time");
        settle(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate day = LocalDate.now().plusDays(2);
        // Again zero-based months for the dialog's date.
        date.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(() -> ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(7, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        settle(() -> shown(chat, "Done. I'll check in with you then."));
        // 7:05 is sent as 7:05 am on the day of month and the month name in English.
        assertTrue(userSaid(chat, "7:05 am on " + day.getDayOfMonth() + " " + day.format(DateTimeFormatter.ofPattern("MMMM", Locale.ENGLISH))));
    }

    /** The server's options whose actions open another screen start it with what the option carries. */
    @Test
    public void optionActionsOpenTheirScreens() throws Exception {
        Backend.signUp("Max");
        BaseChatFragment chat = open(false, question("app_help")).get().baseChatFragment;
        // Each tap waits more than a second after the last, so every option below counts as a
        // separate tap.
        tap(chat, "My reminders");
        // started() waits for the start and consumes it, so each check reads the intent of the
        // option just tapped.
        assertEquals(NotificationActivity.class.getName(), started().getComponent().getClassName());
        tap(chat, "Privacy questions");
        assertEquals("privacy", started().getStringExtra("QUERY"));
        tap(chat, "Call a helpline");
        // The helpline option's number is carried in a tel: address.
        assertEquals("tel:116123", started().getDataString());
        tap(chat, "Update the app");
        // The update option points to the market details page for this app's own package name.
        assertEquals("market://details?id=" + app.getPackageName(), started().getDataString());
        tap(chat, "My gratitude list");
        assertEquals("gratitudelist", started().getStringExtra("list"));
        tap(chat, "My reframes");
        assertEquals("reframelist", started().getStringExtra("list"));
        tap(chat, "Videos");
        assertEquals("www.youtube.com", started().getData().getHost());
        tap(chat, "Twitter");
        assertEquals("twitter.com", started().getData().getHost());
        tap(chat, "Instagram");
        assertEquals("instagram.com", started().getData().getHost());
        tap(chat, "Facebook");
        assertEquals("www.facebook.com", started().getData().getHost());
        tap(chat, "Share my report");
        // Share wraps its intent in a chooser; the inner intent's text includes the user's
        // nickname.
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Max"));
        tap(chat, "Text a helpline");
        assertEquals("HOME", started().getStringExtra("sms_body"));
        tap(chat, "Send feedback");
        // The feedback intent is wrapped too; its subject is Feedback followed by the nickname.
        assertEquals("Feedback Max", started().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_SUBJECT));
        // An exampleapp:// link runs the action its host names; any other link goes to the app that views it.
        tap(chat, "Open my reminders");
        assertEquals(NotificationActivity.class.getName(), started().getComponent().getClassName());
        tap(chat, "Find help near me");
        assertEquals("https://help.acme.example/near-me", started().getDataString());
    }

    /** The options that act inside the chat: the PIN dialog, the coach highlight and the two web views. */
    @Test
    public void optionActionsActInTheChat() throws Exception {
        Backend.signUp("Ned");
        BaseChatFragment chat = open(false, question("app_help")).get().baseChatFragment;
        // The PIN option opens PinEnableDialog as a child fragment under the enable_pin tag.
        tap(chat, "Lock the app with a PIN");
        settle(() -> chat.getChildFragmentManager().findFragmentByTag("enable_pin") instanceof PinEnableDialog);
        assertTrue(chat.getChildFragmentManager().findFragmentByTag("enable_pin") instanceof PinEnableDialog);
        tap(chat, "Talk to a coach");
        // The coach option only sets HIGHLIGHT_COACH in preferences; no screen is started.
        settle(() -> ContentPreference.getInstance().getBoolean(ContentPreference.PreferenceKey.HIGHLIGHT_COACH));
        assertTrue(ContentPreference.getInstance().getBoolean(ContentPreference.PreferenceKey.HIGHLIGHT_COACH));
        tap(chat, "Sleep tips");
        settle(() -> chat.getChildFragmentManager().findFragmentByTag("webView") != null);
        // The plain web view option shows a webView fragment whose web_url argument is the
        // option's address.
        assertEquals("https://help.acme.example/sleep",
                chat.getChildFragmentManager().findFragmentByTag("webView").getArguments().getString("web_url"));
        // The secure web view hands an address that is not https (the stand-in's) to the browser.
        tap(chat, "Read the FAQ");
        // The address gets a dark_mode=false query added before it is handed to the browser.
        assertEquals(Backend.url() + "/faq?dark_mode=false", started().getDataString());
        tap(chat, "Meet the coaches");
        assertEquals(Backend.url() + "/coaches?dark_mode=false", started().getDataString());
        // start_energy_checkin marks day 0 done; the server goes on to the energy check-in.
        tap(chat, "Check my energy");
        // The energy check-in's smiley picker appearing shows the server went on after the action.
        settle(() -> chat.smileContainer.findViewWithTag("smiley_view") != null);
        assertTrue(ContentPreference.getInstance().getBoolean(ContentPreference.PreferenceKey.DAY0DONE));
    }

    /** The server's pushed update_data open_dass opens the assessment, which shows the server's check-in; its result is stored and shown in the chat. */
    @Test
    public void pushedOpenDassOpensTheAssessment() throws Exception {
        JSONObject user = Backend.signUp("Oli");
        // question("stress_check") makes the server push update_data open_dass, so the assessment
        // starts without any tap.
        ActivityController<BaseContainerActivity> controller = open(false, question("stress_check"));
        BaseChatFragment chat = controller.get().baseChatFragment;
        Intent intent = started();
        assertEquals(AssessmentActivity.class.getName(), intent.getComponent().getClassName());
        AssessmentActivity assessment = Robolectric.buildActivity(AssessmentActivity.class, intent).setup().get();
        settle(() -> assessment.adapter != null);
        assertEquals("Which of these have bothered you over the last week?", assessment.headerText.getText().toString());

        // One symptom picked; the check-in returns its answers (without a type: the chat gave it no path) to the chat.
        AssessmentTest.layout(assessment.recyclerView);
        // layout creates the form's rows, then the first one is picked.
        assessment.recyclerView.getChildAt(0).findViewById(R.id.outer_layout).performClick();
        assessment.nextButton.performClick();
        settle(assessment::isFinishing);
        // receiveResult hands the finished assessment's code and intent to the chat activity's
        // onActivityResult.
        shadowOf(controller.get()).receiveResult(intent, shadowOf(assessment).getResultCode(), shadowOf(assessment).getResultIntent());
        // One symptom picked gives a score of 1 in the low band, shown back in the chat.
        settle(() -> shown(chat, "Your score was 1 (low)."));
        assertTrue(shown(chat, "Thanks for completing the check-in."));
        JSONObject stored = Backend.call("GET", "/summary/stress", user.getString("token"), null).getJSONArray("assessments").getJSONObject(0);
        assertEquals("step_assessment", stored.getString("type"));
    }

    /** A server_down turn shows its options; restart_socket reconnects and gets the question again, close_app closes the chat without posting anything. */
    @Test
    public void serverDownOptionsReconnectOrCloseTheChat() throws Exception {
        Backend.signUp("Pat");
        ActivityController<BaseContainerActivity> controller = open(false, null);
        BaseChatFragment chat = controller.get().baseChatFragment;
        settle(() -> option(chat, "Pretty good") != null);
        // serverDown pushes the server_down turn with Try again and Close while the greeting is
        // pending.
        serverDown(chat);
        tap(chat, "Try again");
        // reconnectDialog must be null again as well as the greeting's option shown, so the
        // reconnect is complete.
        settle(() -> option(chat, "Pretty good") != null && chat.reconnectDialog == null);
        assertNotNull(option(chat, "Pretty good"));

        serverDown(chat);
        tap(chat, "Close");
        settle(() -> controller.get().isFinishing());
        assertTrue(controller.get().isFinishing());
        // close_app closes only; Close is never sent as the user's answer.
        assertFalse(userSaid(chat, "Close"));
    }

    /** The multiChoice dialog sends the ticked numbers in the order ticked (one ticked twice drops out); the server goes on by them. */
    @Test
    public void multiChoiceDialogSendsTheTickedOptions() throws Exception {
        JSONObject user = Backend.signUp("Quin");
        ActivityController<BaseContainerActivity> controller = open(false, question("sleep_habits"));
        BaseChatFragment chat = controller.get().baseChatFragment;
        // question("sleep_habits") opens the multiChoice dialog; its checkbox container marks it
        // among other dialogs.
        settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.checkbox_container) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup boxes = dialog.findViewById(R.id.checkbox_container);
        // Ticks 3, then 1, then 0 twice: the second tap on 0 unticks it, leaving 3 then 1, sent as
        // 31.
        for (String tick : new String[] {"3", "1", "0", "0"}) boxes.findViewWithTag(tick).performClick();
        dialog.findViewById(R.id.done).performClick();

        settle(() -> shown(chat, "What's on your mind?"));
        assertFalse(dialog.isShowing());
        assertTrue(userSaid(chat, "31"));
        assertEquals("31", closedChatSummary(controller, user));
    }

    /** Closes the chat and returns the body of the first journey summary that the server keeps for the user. */
    static String closedChatSummary(ActivityController<?> controller, JSONObject user) throws Exception {
        // Destroying the activity ends the session; 5 fixed steps, about 0.5 s, give the closing
        // post time to reach the server.
        controller.pause().stop().destroy();
        settle(() -> false, 5);
        JSONObject journey = Backend.call("GET", "/sdk/journey/screen/all", user.getString("chat_token"), null)
                .getJSONObject("session_summary");
        // calendar lists the months with summaries; the first one keys into summaries, whose first
        // entry's body is returned.
        String month = journey.getJSONArray("calendar").getString(0);
        return journey.getJSONObject("summaries").getJSONArray(month).getJSONObject(0).getString("body");
    }

    /** Pushes a server_down turn with its two options, as the socket's chat_message does. */
    private static void serverDown(BaseChatFragment chat) throws Exception {
        // Built like a socket chat_message turn: restart_socket on Try again, close_app on Close.
        chat.chatMessageListener.call(new JSONObject().put("questionId", "down").put("question_type", "server_down")
                .put("target_url", "/chat/reply")
                .put("content", new JSONArray().put(new JSONObject().put("type", "text").put("value", "We are having trouble.")))
                .put("options", new JSONArray()
                        .put(new JSONObject().put("content", "Try again").put("type", "text").put("action", "restart_socket"))
                        .put(new JSONObject().put("content", "Close").put("type", "text").put("action", "close_app"))));
    }

    /** Without a chat token the chat does not open. */
    @Test
    public void chatDoesNotOpenWithoutAToken() {
        // Removing only CHAT_TOKEN is enough: openWysaChat starts nothing and shows the Token not
        // found toast.
        ContentPreference.getInstance().remove(ContentPreference.PreferenceKey.CHAT_TOKEN);
        Wysa.getInstance().openWysaChat(app, false, null);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("Token not found", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the chat as Wysa.openWysaChat does and runs the activity it starts. */
    private ActivityController<BaseContainerActivity> open(boolean resume, Bundle extras) {
        // openWysaChat only records the start; the returned controller has already been set up.
        Wysa.getInstance().openWysaChat(app, resume, extras);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(BaseContainerActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(BaseContainerActivity.class, intent).setup();
    }

    /**
     * The questionId extra opens the chat on that server question instead of the greeting.
     */
    private static Bundle question(String questionId) {
        Bundle extras = new Bundle();
        extras.putString("questionId", questionId);
        return extras;
    }

    /** Taps the shown option with this text, more than the listener's one second after the tap before. */
    private void tap(BaseChatFragment chat, String text) throws InterruptedException {
        // Waiting for the option and for the gap in one condition lets the same loop move the
        // clock past the one-second mark.
        settle(() -> option(chat, text) != null && SystemClock.elapsedRealtime() - lastTap > 1000);
        // Read by the next tap; it starts at 0, so the first tap only needs elapsedRealtime above
        // 1000.
        lastTap = SystemClock.elapsedRealtime();
        option(chat, text).performClick();
    }

    /**
     * JUnit makes a new test instance for each test, so the gap never carries from one test to the
     * next.
     */
    private long lastTap;

    /**
     * Matched against the whole option text, trailing escaped characters included.
     */
    private static final String SMILEY_OPTION = "Kinda like this \uD83D\uDC46";

    /** The next activity the app starts, once it has started one. */
    private Intent started() throws InterruptedException {
        // Waits up to 20 s without consuming, then takes the start.
        settle(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    static boolean shown(BaseChatFragment chat, String text) {
        // Only the bot's messages, those with isCurrentUser false, whose value equals the whole
        // text.
        for (Content c : chat.messages) if (!c.isCurrentUser() && text.equals(c.getValue())) return true;
        return false;
    }

    static boolean userSaid(BaseChatFragment chat, String text) {
        // The user's own answers, as the chat appended them to its message list.
        for (Content c : chat.messages) if (c.isCurrentUser() && text.equals(c.getValue())) return true;
        return false;
    }

    /** The answer view (a chip or an option) shown in the chat's answer area with this text. */
    static View option(BaseChatFragment chat, String text) {
        // Null while the answer area is hidden, so a wait on option also waits for the area to
        // show.
        return chat.answerContainer.isShown() ? find(chat.answerContainer, text) : null;
    }

    static View find(View view, String text) {
        // Depth-first, returning the first TextView whose text equals; contentEquals also compares
        // styled CharSequence text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The clickable view of the chat list that carries the bubble with this value. */
    static View tagged(View view, String value) {
        // Children are searched first, so the deepest match wins; a matching view with no click
        // listener yields null and the search goes on.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = tagged(((ViewGroup) view).getChildAt(i), value);
                if (found != null) return found;
            }
        }
        boolean carries = view.getTag() instanceof Content && value.equals(((Content) view.getTag()).getValue());
        return carries && view.hasOnClickListeners() ? view : null;
    }

    static void settle(BooleanSupplier done) throws InterruptedException {
        // 200 steps of 100 ms, at most about 20 s.
        settle(done, 200);
    }

    /** Runs the main looper with its clock following real time (the chat shows its bubbles on delays) until done. */
    static void settle(BooleanSupplier done, int steps) throws InterruptedException {
        // done is checked before each step, so a condition that is already true ends the wait at
        // once; a final idle then runs whatever is due at the current clock.
        for (int i = 0; i < steps && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
