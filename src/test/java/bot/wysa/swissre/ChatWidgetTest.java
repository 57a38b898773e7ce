/*
 * Robolectric tests that drive the chat screen end to end. Each test signs up a user through
 * Backend and opens BaseContainerActivity the way Wysa.openWysaChat does. It then polls with
 * ChatTest.settle until the chat fragment reaches the wanted state, and only then taps views or
 * feeds in recognizer, permission and socket events. The open and openVoiceChat helpers build the
 * activity, row and slideButton bring RecyclerView rows into view before returning them, and tap
 * spaces option clicks apart using the lastTap field. recordEvents replaces the shared
 * EventLogger, so it must run before the chat opens for early events to be caught.
 */
package bot.wysa.swissre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static bot.wysa.swissre.ChatTest.find;
import static bot.wysa.swissre.ChatTest.option;
import static bot.wysa.swissre.ChatTest.settle;
import static bot.wysa.swissre.ChatTest.shown;
import static bot.wysa.swissre.ChatTest.userSaid;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.EventLogger;
import app.dialog.FullScreenMediaDialog;
import app.dialog.RetryDialog;

import base.wysa.R;
import base.wysa.db.ContentPreference;
import base.wysa.model.Content;
import base.wysa.ui.BaseChatFragment;
import base.wysa.ui.BaseContainerActivity;
import base.wysa.ui.Wysa;
import base.wysa.ui.video.VideoActivity;

import io.reactivex.Completable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

/** Voice chat and the in-message widgets of the chat screen, against the stand-in's socket. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostApplicationShadow.class)
public class ChatWidgetTest {
    /**
     * The Robolectric application, whose shadow is used to grant permissions, read started
     * activities and reach the clipboard and cache directory.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** With the microphone allowed, a spoken answer goes to the server and the bot's reply is read out. */
    @Test
    public void voiceChatSendsTheSpokenAnswerAndReadsTheReply() throws Exception {
        List<String> logged = recordEvents();
        Backend.signUp("Vic");
        // Granting RECORD_AUDIO before the chat opens lets the mic tap go straight to the
        // recognizer with no permission request.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        BaseChatFragment chat = openVoiceChat().get().baseChatFragment;
        // Waits until the first question has been read aloud and the fragment's isResumed flag is
        // false; the greeting is then already in the spoken list.
        settle(() -> spoken(chat).contains("How are you feeling right now?") && !chat.isResumed);
        assertTrue(spoken(chat).contains("Hi Vic! I'm here to listen, any time."));

        // The tap creates the fragment's speechRecognizer, which the next lines reach through its
        // Robolectric shadow.
        chat.micContainer.performClick();
        assertEquals("Listening...", chat.speakLabel.getText().toString());
        ShadowSpeechRecognizer recognizer = Shadow.extract(chat.speechRecognizer);
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognizer.getLastRecognizerIntent().getAction());
        // End of speech is fired before the results, the order a recognizer reports them in, so
        // the mic-closed path runs before the answer is sent.
        recognizer.triggerOnEndOfSpeech();
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of("pretty good")));
        recognizer.triggerOnResults(results);
        // The condition is never true, so settle just runs out its limit of 1 and lets the queued
        // work from the results run.
        settle(() -> false, 1);
        assertTrue(logged.contains("MIC_CLOSED"));
        assertEquals("Tap to speak", chat.speakLabel.getText().toString());
        assertTrue(userSaid(chat, "pretty good"));

        // The bot's reply counts as read out once its follow-up question shows up in the spoken
        // text.
        settle(() -> spoken(chat).contains("Want to keep the good feeling going?"));
        assertTrue(shown(chat, "That's lovely to hear."));
    }

    /** A denied microphone (the user may be asked again) starts no recognizer and is logged; denied for good, a dialog opens the app's settings. */
    @Test
    public void deniedMicrophoneStartsNoRecognizer() throws Exception {
        List<String> logged = recordEvents();
        Backend.signUp("Wes");
        ActivityController<BaseContainerActivity> controller = openVoiceChat();
        BaseChatFragment chat = controller.get().baseChatFragment;
        settle(() -> spoken(chat).contains("How are you feeling right now?") && !chat.isResumed);

        // With a rationale to show, the denial counts as one the user may be asked again about, so
        // no settings dialog is expected.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true);
        chat.micContainer.performClick();
        deny(controller);
        assertTrue(logged.contains("DENIED_MIC_PERMISSION"));
        // The denied path creates no recognizer at all.
        assertNull(chat.speechRecognizer);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Denied for good (no rationale to show any more): a dialog offers the app's settings page.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, false);
        // deny() answers through onRequestPermissionsResult; the system's dispatch would also end the pending request.
        org.robolectric.util.ReflectionHelpers.setField(controller.get(), "mHasCurrentPermissionsRequest", false);
        chat.micContainer.performClick();
        deny(controller);
        // The second denial, now with no rationale, is the case that raises the settings dialog.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please allow microphone permission to use this feature.", shadowOf(dialog).getMessage().toString());
        // Clearing the queue means the next started activity read below is the settings intent,
        // not a leftover from the requests.
        shadowOf(app).clearNextStartedActivities(); // the permission requests
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs work the button click posted.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        assertNull(chat.speechRecognizer);
    }

    /** The banner's science and read-more buttons and the slider's call, image and postback buttons. */
    @Test
    public void bannerAndSliderButtonsDoWhatTheyName() throws Exception {
        Backend.signUp("Xia");
        ActivityController<BaseContainerActivity> controller = open(question("grounding"));
        BaseChatFragment chat = controller.get().baseChatFragment;
        // The tap answers the grounding question; waiting for the Thanks option ensures the banner
        // and slider messages that come before it have arrived.
        tap(chat, "More ways to calm down");
        settle(() -> option(chat, "Thanks") != null);

        View banner = row(chat, c -> "banner".equals(c.getType()));
        banner.findViewById(R.id.banner_start).performClick();
        // The science dialog sits in the activity's fragment manager, while the read-more web view
        // below sits in the chat fragment's child manager.
        settle(() -> controller.get().getSupportFragmentManager().findFragmentByTag("scienceDialog") != null);
        assertEquals("breathe_intro", controller.get().getSupportFragmentManager().findFragmentByTag("scienceDialog")
                .getArguments().getString("param1"));
        banner.findViewById(R.id.banner_read_more).performClick();
        settle(() -> chat.getChildFragmentManager().findFragmentByTag("webView") != null);
        assertEquals("https://help.acme.example/breathing",
                chat.getChildFragmentManager().findFragmentByTag("webView").getArguments().getString("web_url"));

        // The call button starts a dial intent at once, so it is read with no settle;
        // getNextStartedActivity also removes it from the queue.
        slideButton(chat, "Talk to someone now").performClick();
        assertEquals("tel:116123", shadowOf(app).getNextStartedActivity().getDataString());
        slideButton(chat, "A calm place").performClick();
        // The image button shows a FullScreenMediaDialog whose imageUrl is the slide image's full
        // address on the test server.
        settle(() -> chat.getChildFragmentManager().findFragmentByTag("showImage") instanceof FullScreenMediaDialog);
        assertEquals(Backend.url() + "/media/calm.png",
                chat.getChildFragmentManager().findFragmentByTag("showImage").getArguments().getString("imageUrl"));

        // The postback button sends the slide's answer as a reply, and the chat moves on to the
        // body_scan question.
        slideButton(chat, "Scan your body").performClick();
        settle(() -> shown(chat, "Sit comfortably and close your eyes."));
        assertEquals("body_scan", chat.currentQuestion.getQuestionId());
    }

    /** A long-pressed message is copied, a shareable image is shared as a file, another video opens the player. */
    @Test
    public void messageCopyImageShareAndVideo() throws Exception {
        Backend.signUp("Yan");
        BaseChatFragment chat = open(question("grounding")).get().baseChatFragment;
        tap(chat, "More ways to calm down");
        settle(() -> option(chat, "Thanks") != null);

        String line = "Here are a few things that help when it gets too much.";
        // The long press is on the row's message view, not the row itself.
        row(chat, c -> line.equals(c.getValue())).findViewById(R.id.message).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(line, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());

        String image = Backend.url() + "/media/calm.png";
        // The same image address is used both to find the row and to compare message values.
        View share = row(chat, c -> image.equals(c.getValue())).findViewById(R.id.share_image);
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        // Sharing starts its chooser only after the image has been written, so the test waits;
        // peek leaves the intent queued for the next line.
        settle(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("A calm place to come back to.", send.getStringExtra(Intent.EXTRA_TEXT));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream is a content URI under the package name pointing at
        // images/quillo_res.png in the cache directory, and that file must be non-empty.
        assertEquals("content://" + app.getPackageName() + "/images/quillo_res.png", stream.toString());
        assertTrue(new File(app.getCacheDir(), "images/quillo_res.png").length() > 0);

        String video = Backend.url() + "/media/waves.webm";
        // Unlike the copy and share cases, the click goes to the whole row, which opens
        // VideoActivity with the URL and a from-chat flag.
        row(chat, c -> video.equals(c.getValue())).performClick();
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(video, player.getStringExtra("video_url"));
        assertTrue(player.getBooleanExtra("isFromChat", false));
    }

    /** A reconnect the server refuses offers the retry dialog; a retry once the token is good reconnects the chat. */
    @Test
    public void refusedReconnectOffersRetryAndRetryReconnects() throws Exception {
        Backend.signUp("Zoe");
        // Null extras open the chat at its default start, which offers Pretty good on the greet
        // question.
        ActivityController<BaseContainerActivity> controller = open(null);
        BaseChatFragment chat = controller.get().baseChatFragment;
        settle(() -> option(chat, "Pretty good") != null);
        // The valid token is kept so it can be put back before the retry.
        String token = ContentPreference.getInstance().getString(ContentPreference.PreferenceKey.CHAT_TOKEN);
        // Swapping in a token the server refuses makes the coming reconnect fail.
        ContentPreference.getInstance().putString(ContentPreference.PreferenceKey.CHAT_TOKEN, "revoked");
        // The server_down message is handed straight to the fragment's message listener instead of
        // coming over the socket; its only option carries the restart_socket action.
        chat.chatMessageListener.call(new JSONObject().put("questionId", "down").put("question_type", "server_down")
                .put("target_url", "/chat/reply")
                .put("content", new JSONArray().put(new JSONObject().put("type", "text").put("value", "We are having trouble.")))
                .put("options", new JSONArray().put(new JSONObject().put("content", "Try again").put("type", "text").put("action", "restart_socket"))));
        tap(chat, "Try again");
        // The reconnect dialog is up as soon as the option is tapped, before any answer from the
        // server.
        assertTrue(chat.reconnectDialog.isShowing());

        settle(() -> controller.get().getSupportFragmentManager().findFragmentByTag("retry") != null);
        RetryDialog retry = (RetryDialog) controller.get().getSupportFragmentManager().findFragmentByTag("retry");
        // Once the server refuses, the fragment drops its reconnect dialog reference, the retry
        // dialog appears and the socket stays disconnected.
        assertNull(chat.reconnectDialog);
        assertFalse(chat.socket.connected());

        // The good token must be back before the retry is clicked, or the retry would be refused
        // again.
        ContentPreference.getInstance().putString(ContentPreference.PreferenceKey.CHAT_TOKEN, token);
        retry.requireView().findViewById(R.id.retry).performClick();
        // Reconnection is complete when the socket is connected, no reconnect dialog is left and
        // the greet question's option is shown again.
        settle(() -> chat.socket.connected() && chat.reconnectDialog == null && option(chat, "Pretty good") != null);
        assertTrue(chat.socket.connected());
        assertNull(chat.reconnectDialog);
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("retry"));
        assertEquals("greet", chat.currentQuestion.getQuestionId());
    }

    /** Opens the chat as Wysa.openWysaChat does and runs the activity it starts. */
    private ActivityController<BaseContainerActivity> open(Bundle extras) {
        // The chat is started through the public entry point, which queues an activity intent on
        // the application instead of launching it.
        Wysa.getInstance().openWysaChat(app, false, extras);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(BaseContainerActivity.class.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume so the chat fragment is live
        // when this returns.
        return Robolectric.buildActivity(BaseContainerActivity.class, intent).setup();
    }

    /**
     * Extras that switch the chat into voice mode.
     */
    private static Bundle voice() {
        Bundle extras = new Bundle();
        extras.putBoolean("enable_voice_chat", true);
        return extras;
    }

    /**
     * Extras that open the chat at the given question id instead of the start.
     */
    private static Bundle question(String questionId) {
        Bundle extras = new Bundle();
        extras.putString("questionId", questionId);
        return extras;
    }

    /** The app's events by name, as BaseChatApplication.logMessage hands them to the event logger. */
    private static List<String> recordEvents() {
        // A synchronized list, so adds from any thread and reads from the test do not interleave.
        List<String> names = Collections.synchronizedList(new ArrayList<>());
        // Replaces the static shared logger for the rest of the run; calling super keeps the
        // normal tracking behaviour while names are recorded.
        EventLogger.sharedInstance = new EventLogger() {
            @Override
            public Completable trackEvent(String event) {
                names.add(event);
                return super.trackEvent(event);
            }
        };
        return names;
    }

    /** Answers the microphone request the chat made, as the system does when the user denies it. */
    private static void deny(ActivityController<BaseContainerActivity> controller) throws InterruptedException {
        // Waits up to 10 settle rounds for the chat's permission request to reach the activity
        // shadow.
        settle(() -> shadowOf(controller.get()).getLastRequestedPermission() != null, 10);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(controller.get()).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
        // The denial is delivered by calling the activity's callback directly, so Robolectric
        // still counts the request as pending; the test clears that flag before the second round.
        controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // Runs what the fragment posts in reaction to the denial, such as the dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the voice chat; the speech engine answers the app's TextToSpeech with its init, as a device's engine does. */
    private ActivityController<BaseContainerActivity> openVoiceChat() {
        ActivityController<BaseContainerActivity> controller = open(voice());
        // The shadowed TextToSpeech never inits by itself, so the test calls its init listener
        // with SUCCESS before anything can be spoken.
        shadowOf(controller.get().baseChatFragment.textToSpeech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return controller;
    }

    private static List<String> spoken(BaseChatFragment chat) {
        // A null textToSpeech gives an empty list, so settle conditions can poll before the engine
        // exists.
        return chat.textToSpeech == null ? List.of() : shadowOf(chat.textToSpeech).getSpokenTextList();
    }

    /** The row of the chat list that shows the first message matching, scrolled into view. */
    private static View row(BaseChatFragment chat, Predicate<Content> which) throws InterruptedException {
        // The loop stops at the first matching message; -1 means none and fails the assertion
        // below.
        int position = -1;
        for (int i = 0; i < chat.messages.size() && position < 0; i++) if (which.test(chat.messages.get(i))) position = i;
        assertTrue(position >= 0);
        // Scrolling only requests the move; the view holder exists only after a later layout pass,
        // hence the wait of up to 20 rounds.
        chat.messagesView.scrollToPosition(position);
        final int at = position;
        settle(() -> chat.messagesView.findViewHolderForAdapterPosition(at) != null, 20);
        return chat.messagesView.findViewHolderForAdapterPosition(at).itemView;
    }

    /** The action button of the slide with this title, in the message's slider, scrolled into view. */
    private static View slideButton(BaseChatFragment chat, String title) throws InterruptedException {
        // The slider is the nested RecyclerView inside the first row of type cards.
        RecyclerView slider = row(chat, c -> "cards".equals(c.getType())).findViewById(R.id.nested_view);
        // Each slide is scrolled to and laid out in turn, because off-screen slides have no view
        // holder to search.
        for (int i = 0; i < slider.getAdapter().getItemCount(); i++) {
            slider.scrollToPosition(i);
            final int at = i;
            settle(() -> slider.findViewHolderForAdapterPosition(at) != null, 20);
            View slide = slider.findViewHolderForAdapterPosition(at).itemView;
            if (find(slide, title) != null) {
                settle(() -> false, 6); // a slide's button takes taps again 500 ms after the last one
                return slide.findViewById(R.id.nested_view_button);
            }
        }
        // Reached only when no slide in the slider shows the title.
        throw new AssertionError("no slide " + title);
    }

    /** Taps the shown option with this text, more than the listener's one second after the tap before. */
    private void tap(BaseChatFragment chat, String text) throws InterruptedException {
        // Example: with lastTap at 5000 and the clock at 5600, this waits until the clock passes
        // 6000. lastTap starts at 0, so the first tap only waits for the clock to pass 1000.
        settle(() -> option(chat, text) != null && SystemClock.elapsedRealtime() - lastTap > 1000);
        lastTap = SystemClock.elapsedRealtime();
        option(chat, text).performClick();
    }

    /**
     * Elapsed-realtime of the last tap made by tap; JUnit creates a fresh test instance per test,
     * so each test starts at 0.
     */
    private long lastTap;
}
