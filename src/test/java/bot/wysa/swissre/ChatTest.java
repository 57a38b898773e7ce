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
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.dialog.FullScreenMediaDialog;

import base.wysa.db.ContentPreference;
import base.wysa.model.Content;
import base.wysa.ui.assessment.AssessmentActivity;
import base.wysa.ui.BaseChatFragment;
import base.wysa.ui.BaseContainerActivity;
import base.wysa.ui.ExoPlayer;
import base.wysa.ui.Wysa;

import java.time.Duration;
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
import org.robolectric.shadows.ShadowToast;

/** E1..E9: the chat screen (BaseContainerActivity + BaseChatFragment) against the stand-in's socket. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostApplicationShadow.class)
public class ChatTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** E1 + E4: a new chat shows the bot's greeting; a tapped option reaches the server, which answers with the next turn. */
    @Test
    public void newChatShowsTheGreetingAndAnOptionGetsTheNextTurn() throws Exception {
        JSONObject user = Backend.signUp("Ada");
        ActivityController<BaseContainerActivity> controller = open(false, null);
        BaseChatFragment chat = controller.get().baseChatFragment;

        settle(() -> option(chat, "Pretty good") != null);
        assertTrue(shown(chat, "Hi Ada! I'm here to listen, any time."));
        assertNotNull(find(chat.messagesView, "How are you feeling right now?"));

        option(chat, "Pretty good").performClick();
        settle(() -> option(chat, "Just chat") != null);
        assertTrue(shown(chat, "That's lovely to hear."));
        assertTrue(userSaid(chat, "Pretty good"));

        controller.pause().stop().destroy();
        settle(() -> false, 5);
        JSONObject journey = Backend.call("GET", "/sdk/journey/screen/all", user.getString("chat_token"), null)
                .getJSONObject("session_summary");
        String month = journey.getJSONArray("calendar").getString(0);
        assertEquals("Pretty good", journey.getJSONObject("summaries").getJSONArray(month).getJSONObject(0).getString("body"));
    }

    /** E2: a resumed chat shows the stored history again and asks the server with isFirstTime=false for the pending question. */
    @Test
    public void resumedChatShowsTheHistoryAndThePendingQuestion() throws Exception {
        Backend.signUp("Ben");
        ActivityController<BaseContainerActivity> first = open(false, null);
        BaseChatFragment chat = first.get().baseChatFragment;
        settle(() -> option(chat, "Pretty good") != null);
        option(chat, "Pretty good").performClick();
        settle(() -> option(chat, "Just chat") != null);
        first.pause().stop().destroy();

        ActivityController<BaseContainerActivity> second = open(true, null);
        assertTrue(second.getIntent().getBooleanExtra("SESSION_RESUMED", false));
        BaseChatFragment resumed = second.get().baseChatFragment;
        settle(() -> option(resumed, "Just chat") != null);
        assertTrue(userSaid(resumed, "Pretty good"));
        assertFalse(resumed.isFirstTime);
        assertEquals("good", resumed.currentQuestion.getQuestionId());
    }

    /** E3 + E8: Wysa.startTool opens the chat on the tool; finishing it unlocks the next and the segments are fetched. */
    @Test
    public void startToolOpensTheToolsConversation() throws Exception {
        Backend.signUp("Cy");
        Wysa.getInstance().startTool(app, "t_breathing");
        ActivityController<BaseContainerActivity> controller = Robolectric.buildActivity(BaseContainerActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        BaseChatFragment chat = controller.get().baseChatFragment;

        settle(() -> option(chat, "Done") != null);
        assertTrue(shown(chat, "Let's breathe together for a minute."));
        assertTrue(chat.messages.stream().anyMatch(c -> "separator".equals(c.getType())));

        option(chat, "Done").performClick();
        settle(() -> option(chat, "Calmer") != null
                && String.valueOf(ContentPreference.getInstance().getString(ContentPreference.PreferenceKey.STATUS_DATA)).contains("tools_completed"));
        assertTrue(shown(chat, "Well done. How do you feel now?"));
        assertTrue(ContentPreference.getInstance().getString(ContentPreference.PreferenceKey.STATUS_DATA).contains("\"tools_completed\":1"));
    }

    /** E4 + E6: typed text goes to the server (an empty message is not sent); the open_dass option opens the assessment. */
    @Test
    public void typedTextIsAnsweredAndEmptyTextIsNotSent() throws Exception {
        Backend.signUp("Di");
        BaseChatFragment chat = open(false, null).get().baseChatFragment;
        settle(() -> option(chat, "Pretty good") != null);
        option(chat, "Pretty good").performClick();
        settle(() -> option(chat, "Just chat") != null);
        option(chat, "Just chat").performClick();
        settle(() -> chat.freeTextContainer.isShown() && shown(chat, "What's on your mind?"));

        int before = chat.messages.size();
        chat.messageInput.setText("   ");
        chat.sendButton.performClick();
        settle(() -> false, 10);
        assertEquals(before, chat.messages.size());

        chat.messageInput.setText("exam stress");
        chat.sendButton.performClick();
        settle(() -> option(chat, "Check my stress level") != null);
        assertTrue(userSaid(chat, "exam stress"));
        assertTrue(shown(chat, "That sounds stressful."));

        option(chat, "Check my stress level").performClick();
        settle(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent assessment = shadowOf(app).getNextStartedActivity();
        assertEquals(AssessmentActivity.class.getName(), assessment.getComponent().getClassName());
        assertEquals("pss4", assessment.getStringExtra("path"));
    }

    /** E4: the smiley scale's answer posts the level; the server goes on by it. */
    @Test
    public void smileyScaleAnswerPostsTheLevel() throws Exception {
        Backend.signUp("Eve");
        BaseChatFragment chat = open(false, null).get().baseChatFragment;
        settle(() -> option(chat, "So-so") != null);
        option(chat, "So-so").performClick();
        settle(() -> option(chat, "Kinda like this \uD83D\uDC46") != null);
        assertNotNull(chat.smileContainer.findViewWithTag("smiley_view"));

        option(chat, "Kinda like this \uD83D\uDC46").performClick();
        settle(() -> shown(chat, "What's on your mind?"));
        assertTrue(userSaid(chat, "Okay I guess\u2026"));
        assertNull(chat.smileContainer.findViewWithTag("smiley_view"));
    }

    /** E6 + E9 + E8: the finish option closes the chat with RESULT_OK and its action; the server's rate_us is stored. */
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
        assertTrue(ContentPreference.getInstance().getString(ContentPreference.PreferenceKey.RATE_US).contains("date_time"));
        assertFalse(ContentPreference.getInstance().getBoolean(ContentPreference.PreferenceKey.STOP_RATE_US));

        option(chat, "Bye for now").performClick();
        settle(() -> controller.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());
        assertEquals("finish", shadowOf(controller.get()).getResultIntent().getStringExtra("action"));
        JSONObject journey = Backend.call("GET", "/sdk/journey/screen/all", user.getString("chat_token"), null)
                .getJSONObject("session_summary");
        assertEquals(1, journey.getJSONArray("calendar").length());
    }

    /** E5: voice chat starts text to speech and asks for the microphone before listening. */
    @Test
    public void voiceChatAsksForTheMicrophone() throws Exception {
        Backend.signUp("Gus");
        Bundle extras = new Bundle();
        extras.putBoolean("enable_voice_chat", true);
        ActivityController<BaseContainerActivity> controller = open(false, extras);
        BaseChatFragment chat = controller.get().baseChatFragment;
        assertTrue(chat.isVoiceChatEnabled);
        assertNotNull(chat.textToSpeech);
        settle(() -> shown(chat, "How are you feeling right now?"));

        chat.micContainer.performClick();
        settle(() -> shadowOf(controller.get()).getLastRequestedPermission() != null, 10);
        assertEquals(Manifest.permission.RECORD_AUDIO,
                shadowOf(controller.get()).getLastRequestedPermission().requestedPermissions[0]);
    }

    /** E7: a pushed turn's image opens the full-screen image, its audio card opens the player. */
    @Test
    public void messageWidgetsOpenTheirMedia() throws Exception {
        Backend.signUp("Hal");
        BaseChatFragment chat = open(false, null).get().baseChatFragment;
        settle(() -> option(chat, "Pretty good") != null);
        String image = Backend.url() + "/media/calm.png";
        String audio = Backend.url() + "/media/breath.mp3";
        chat.chatMessageListener.call(new JSONObject().put("questionId", "media").put("question_type", "text")
                .put("target_url", "/chat/reply")
                .put("content", new JSONArray()
                        .put(new JSONObject().put("type", "media").put("value", image))
                        .put(new JSONObject().put("type", "media").put("value", audio).put("title", "Breathe")
                                .put("subtitle", "A short exercise").put("duration", 2)))
                .put("options", new JSONArray().put(new JSONObject().put("content", "Ok").put("type", "text"))));
        settle(() -> tagged(chat.messagesView, audio) != null && tagged(chat.messagesView, image) != null);

        tagged(chat.messagesView, image).performClick();
        settle(() -> chat.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof FullScreenMediaDialog), 20);
        assertTrue(chat.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof FullScreenMediaDialog));

        tagged(chat.messagesView, audio).performClick();
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals(ExoPlayer.class.getName(), player.getComponent().getClassName());
        assertEquals(audio, ((Content) player.getSerializableExtra("CONTENT")).getValue());
    }

    /** E1: without a chat token the chat does not open. */
    @Test
    public void chatDoesNotOpenWithoutAToken() {
        ContentPreference.getInstance().remove(ContentPreference.PreferenceKey.CHAT_TOKEN);
        Wysa.getInstance().openWysaChat(app, false, null);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("Token not found", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the chat as Wysa.openWysaChat does and runs the activity it starts. */
    private ActivityController<BaseContainerActivity> open(boolean resume, Bundle extras) {
        Wysa.getInstance().openWysaChat(app, resume, extras);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(BaseContainerActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(BaseContainerActivity.class, intent).setup();
    }

    private static boolean shown(BaseChatFragment chat, String text) {
        for (Content c : chat.messages) if (!c.isCurrentUser() && text.equals(c.getValue())) return true;
        return false;
    }

    private static boolean userSaid(BaseChatFragment chat, String text) {
        for (Content c : chat.messages) if (c.isCurrentUser() && text.equals(c.getValue())) return true;
        return false;
    }

    /** The answer view (a chip or an option) shown in the chat's answer area with this text. */
    private static View option(BaseChatFragment chat, String text) {
        return chat.answerContainer.isShown() ? find(chat.answerContainer, text) : null;
    }

    private static View find(View view, String text) {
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
    private static View tagged(View view, String value) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = tagged(((ViewGroup) view).getChildAt(i), value);
                if (found != null) return found;
            }
        }
        boolean carries = view.getTag() instanceof Content && value.equals(((Content) view.getTag()).getValue());
        return carries && view.hasOnClickListeners() ? view : null;
    }

    private static void settle(BooleanSupplier done) throws InterruptedException {
        settle(done, 200);
    }

    /** Runs the main looper with its clock following real time (the chat shows its bubbles on delays) until done. */
    private static void settle(BooleanSupplier done, int steps) throws InterruptedException {
        for (int i = 0; i < steps && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
