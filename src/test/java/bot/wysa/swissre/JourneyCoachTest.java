/*
 * Drives NavigationActivity and the screens it starts under Robolectric, against the server that
 * Backend reaches. Each test signs up a user through Backend and may play a chat session over a
 * socket.io socket with chat(). It then opens a tab with tab() or journeyTab() and waits with
 * settle(). Checks read the visible texts that texts() gathers, the intents the app started, and
 * the server's own state through Backend.call. The static field navigation holds the controller
 * that the latest tab() built, so a test can pause and resume that same activity later.
 */
package bot.wysa.swissre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.journey.JourneyFragment;
import app.ui.adapters.JourneyAdapter;

import base.wysa.db.ContentPreference;
import base.wysa.ui.journey.SavedChatActivity;
import base.wysa.ui.todo.CheckListActivity;

import base.wysa.R;
import bot.wysa.swissre.acitivities.NavigationActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The journey tab (the server's sessions by month, a transcript, its deletion), the coach tab and the coach's
 * to-do list, each from its start in NavigationActivity against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostApplicationShadow.class)
public class JourneyCoachTest {

    /** Frames run as the clock moves (the journey's first row pulses without end; unpaused, each frame moves the clock on). */
    @Before
    public void pauseFrames() {
        // This must take effect before any test builds its activity, because settle() then moves
        // frames 50 ms at a time together with the looper clock.
        ShadowChoreographer.setPaused(true);
    }

    /** A finished chat shows on the journey tab under the server's month, with its first answer. */
    @Test
    public void journeyTabListsTheServersSessionsByMonth() throws Exception {
        // The returned user JSON carries the chat_token used for the socket and journey calls, and
        // the coach_token that the to-do tests use.
        JSONObject user = Backend.signUpFinished("Jo");
        // chat() returns only after the last answer is acknowledged and the socket has been closed
        // for 300 ms, so the session is expected on the server before the tab loads.
        chat(user.getString("chat_token"), answer("greet", "good"), answer("good", "2"));
        // The month label is taken from the server's own calendar, so the assertion follows
        // whatever format and date the server uses; index 0 is the single month this one session
        // falls in.
        String month = Backend.call("GET", "/sdk/journey/screen/all", user.getString("chat_token"), null)
                .getJSONObject("session_summary").getJSONArray("calendar").getString(0);

        NavigationActivity activity = journeyTab();
        List<String> texts = texts(journeyList(activity));
        assertTrue(texts.toString(), texts.contains(month));
        assertTrue(texts.toString(), texts.contains("Pretty good"));
    }

    /** A user without sessions gets the no-records view, not an empty list. */
    @Test
    public void emptyJourneyShowsNoRecords() throws Exception {
        Backend.signUpFinished("Al");
        NavigationActivity activity = tab(bot.wysa.swissre.R.id.navigation_journey);
        // settle() gives up after 20 s without failing, so the assertion below is what reports a
        // missing view.
        settle(() -> activity.findViewById(R.id.no_records_journey).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_records_journey).getVisibility());
        assertEquals("No records yet", ((TextView) activity.findViewById(R.id.no_records_title)).getText().toString());
    }

    /** A session opens as a transcript; Delete (after the confirm dialog) removes it and the list is reloaded. */
    @Test
    public void sessionOpensItsTranscriptAndDeleteRemovesIt() throws Exception {
        JSONObject user = Backend.signUpFinished("Jo");
        String chatToken = user.getString("chat_token");
        chat(chatToken, answer("greet", "good"), answer("good", "2"));

        NavigationActivity activity = journeyTab();
        RecyclerView list = journeyList(activity);
        JourneyAdapter adapter = (JourneyAdapter) list.getAdapter();
        int position = -1;
        // The loop keeps the last row whose type is "session"; with none, position stays -1 and
        // the view holder lookup below returns null.
        for (int i = 0; i < adapter.items.size(); i++) if ("session".equals(adapter.items.get(i).getType())) position = i;
        // A predicate that is never true makes settle() run its full time: 1200 ms is 24 steps of
        // 50 ms, past the one-second guard.
        settle(() -> false, 1200); // the list ignores taps within a second of the last one
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // peekNextStartedActivity leaves the intent in place; getNextStartedActivity on the next
        // line takes it off the queue.
        settle(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent transcript = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SavedChatActivity.class.getName(), transcript.getComponent().getClassName());

        // The transcript screen is built from the exact intent the journey started, so it gets the
        // same extras.
        ActivityController<SavedChatActivity> saved = Robolectric.buildActivity(SavedChatActivity.class, transcript).setup();
        settle(() -> false, 300);
        RecyclerView chat = saved.get().findViewById(R.id.recycle_view);
        assertTrue(texts(chat).toString(), texts(chat).contains("Hi Jo! I'm here to listen, any time."));

        saved.get().findViewById(R.id.delete_bar_btn).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button confirms the deletion; only after it does the screen finish with
        // RESULT_OK.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(() -> saved.get().isFinishing());
        assertTrue(saved.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(saved.get()).getResultCode());
        // An empty calendar shows that the session was deleted on the server, not just hidden in
        // the app.
        assertEquals(0, Backend.call("GET", "/sdk/journey/screen/all", chatToken, null)
                .getJSONObject("session_summary").getJSONArray("calendar").length());

        // Back on the journey tab, the list is loaded again and now has no records.
        shadowOf(activity).receiveResult(transcript, Activity.RESULT_OK, shadowOf(saved.get()).getResultIntent());
        // Pausing and resuming the controller that tab() stored is what sends the activity through
        // onResume again here, so navigation must still hold this test's controller.
        navigation.pause().resume();
        settle(() -> activity.findViewById(R.id.no_records_journey).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_records_journey).getVisibility());
    }

    /** The coach tab shows the server's header and call-to-action cards; a card's CTA starts its action. */
    @Test
    public void coachTabShowsTheServersCardsAndRunsTheirActions() throws Exception {
        Backend.signUpFinished("Jo");
        NavigationActivity activity = tab(bot.wysa.swissre.R.id.navigation_therapist);
        RecyclerView cards = activity.findViewById(R.id.recTherapistCards);
        // The wait needs both an adapter and at least one laid-out card, because getChildAt below
        // reads laid-out children only.
        settle(() -> cards.getAdapter() != null && cards.getChildCount() > 0);
        assertEquals("Your coach", ((TextView) activity.findViewById(R.id.txtHeader)).getText().toString());
        // A newly signed-up user has no sessions and no to-dos, so every count in the sub-header
        // is 0.
        assertEquals("0 sessions so far, 0 to-dos open, 0 done",
                ((TextView) activity.findViewById(R.id.txtSubHeader)).getText().toString());
        List<String> texts = texts(cards);
        assertTrue(texts.toString(), texts.containsAll(List.of("Book a session", "Write to us")));

        // Child 1 is the second laid-out card; the email intent checked below shows it is the one
        // that writes to the team.
        cards.getChildAt(1).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The email action arrives wrapped in a chooser, and the actual intent is its
        // EXTRA_INTENT.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto", email.getData().getScheme());
        assertEquals("feedback@company.example", email.getData().getSchemeSpecificPart());
        assertEquals("Feedback Jo", email.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    /** When the server refuses the landing data, the error snackbar offers Retry. */
    @Test
    public void coachTabOffersRetryWhenTheServerRefuses() throws Exception {
        Backend.signUpFinished("Jo");
        // Overwriting the saved chat token after sign-up makes the server refuse the landing
        // request, which brings up the error path.
        ContentPreference.getInstance().putString(ContentPreference.PreferenceKey.CHAT_TOKEN, "stale");
        NavigationActivity activity = tab(bot.wysa.swissre.R.id.navigation_therapist);
        // The wait ends only once the Retry label is among the visible texts of the whole window,
        // where the snackbar is attached.
        settle(() -> !texts(activity.getWindow().getDecorView()).contains(null) && texts(activity.getWindow().getDecorView())
                .contains(activity.getString(R.string.retry)));
        List<String> texts = texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.error_connect)));
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.retry)));
    }

    /** The to-do list from the Home feed's shield item: add (an empty entry is ignored), tick and delete, all on the server. */
    @Test
    public void todoListAddsTicksAndRemovesItemsOnTheServer() throws Exception {
        JSONObject user = Backend.signUpFinished("Jo");
        String coachToken = user.getString("coach_token");
        NavigationActivity activity = tab(bot.wysa.swissre.R.id.navigation_home);
        RecyclerView feed = activity.findViewById(R.id.recycle_view);
        // The shield ignores taps within a second of the last (the host's clock starts near 0).
        settle(() -> feed.getChildCount() > 0 && texts(feed.getChildAt(0)).contains("My to-do list") && SystemClock.elapsedRealtime() > 1000);
        RecyclerView shield = feed.getChildAt(0).findViewById(R.id.stress_shield_list);
        // The shield list must hold exactly one visible item for child 0 to be the to-do entry.
        assertEquals(List.of("My to-do list"), texts(shield));
        shield.getChildAt(0).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CheckListActivity.class.getName(), open.getComponent().getClassName());

        CheckListActivity todos = Robolectric.buildActivity(CheckListActivity.class, open).setup().get();
        // section() returns null until the outer list has laid out its first row, so the nested
        // field is looked up only after that.
        settle(() -> todos.adapter != null && section(todos) != null && section(todos).findViewById(R.id.editText) != null);
        RecyclerView section = section(todos);
        EditText field = section.findViewById(R.id.editText);
        View add = section.findViewById(R.id.add_todo_btn);

        // A blank entry goes first; the server count of 1 checked below shows that it was not
        // sent.
        field.setText("   ");
        add.performClick();
        field.setText("Walk after lunch");
        add.performClick();
        settle(() -> todoItems(coachToken).length() > 0 && section.getAdapter().getItemCount() == 2);
        JSONArray open1 = todoItems(coachToken);
        assertEquals(1, open1.length());
        assertEquals("Walk after lunch", open1.getJSONObject(0).getString("text"));
        assertEquals("user", open1.getJSONObject(0).getString("type"));
        // Gives the section 200 ms to bind the new entry's text before it is read.
        settle(() -> false, 200);
        assertTrue(texts(section).contains("Walk after lunch"));

        // Tapping the entry's row ticks it, and the server then lists it under Done.
        section.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle(() -> done(coachToken).length() == 1);
        assertEquals(1, done(coachToken).length());

        // The delete control opens a PopupWindow; its content's first child is the action pressed
        // next.
        section.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_popup).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) popup.getContentView()).getChildAt(0).performClick();
        settle(() -> done(coachToken).length() == 0);
        assertEquals(0, done(coachToken).length());
        // Both server lists being empty shows the delete removed the item itself, not only its
        // ticked state.
        assertEquals(0, todoItems(coachToken).length());
    }

    /** A gratitude note from the chat shows as a list card; it opens in ListDetails and shares as an image. */
    @Test
    public void listCardOpensItsEntriesAndSharesThemAsAnImage() throws Exception {
        signUpWithAGratitudeNote();

        NavigationActivity activity = journeyTab();
        RecyclerView list = journeyList(activity);
        // Returns -1 when the journey has no list card, and the click below then has no view
        // holder.
        int position = listCardPosition(list);
        assertTrue(texts(list).toString(), texts(list).contains("Gratitude notes"));
        settle(() -> false, 1200);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(base.wysa.ui.ListDetails.class.getName(), open.getComponent().getClassName());

        base.wysa.ui.ListDetails details = Robolectric.buildActivity(base.wysa.ui.ListDetails.class, open).setup().get();
        settle(() -> texts(details.getWindow().getDecorView()).contains("My sister"));
        assertTrue(texts(details.getWindow().getDecorView()).toString(), texts(details.getWindow().getDecorView()).contains("My sister"));

        details.findViewById(R.id.share_cards).performClick();
        settle(() -> shadowOf(details).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(details).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared image is an EXTRA_STREAM content URI under the app's package authority with
        // the path images/share_res.png.
        assertEquals("content://" + details.getPackageName() + "/images/share_res.png",
                String.valueOf(send.getParcelableExtra(Intent.EXTRA_STREAM)));
    }

    /** Leaving the journey tab before a list card's entries arrive opens nothing. */
    @Test
    public void listCardLeftBeforeItsEntriesArriveOpensNothing() throws Exception {
        signUpWithAGratitudeNote();

        NavigationActivity activity = journeyTab();
        RecyclerView list = journeyList(activity);
        int position = listCardPosition(list);
        settle(() -> false, 1200);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Unlike settle(), this moves only the looper clock and does not sleep, so the test leaves
        // before real time lets the server answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the entries are asked for
        activity.findViewById(bot.wysa.swissre.R.id.navigation_home).performClick();
        // Running the pending transaction now removes the journey view before any late response is
        // delivered.
        activity.getSupportFragmentManager().executePendingTransactions();
        // 2000 ms, which is 40 steps, gives a late response time to arrive and to try to open its
        // screen.
        settle(() -> false, 2000);
        assertEquals(null, activity.findViewById(R.id.journey_recycler_view));
        // A null intent means nothing was started after the journey was left.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * The coach summaries (from a launch with ACTION coach_summaries) list the user's sessions from the coach
     * API; a summary opens full screen.
     */
    @Test
    public void coachSummariesListTheUsersSessionsAndOpenOneFullScreen() throws Exception {
        JSONObject user = Backend.signUpFinished("Jo");
        chat(user.getString("chat_token"), answer("greet", "good"), answer("good", "2"));
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class).putExtra("ACTION", "coach_summaries");
        // setup() itself handles the ACTION extra, so the next started activity is there without
        // any settle() wait.
        Robolectric.buildActivity(NavigationActivity.class, launch).setup();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(base.wysa.ui.ListDetails.class.getName(), open.getComponent().getClassName());
        // The "list" extra names which list ListDetails shows.
        assertEquals("session_summaries", open.getStringExtra("list"));

        base.wysa.ui.ListDetails details = Robolectric.buildActivity(base.wysa.ui.ListDetails.class, open).setup().get();
        settle(() -> texts(details.getWindow().getDecorView()).contains("Pretty good"));
        assertTrue(texts(details.getWindow().getDecorView()).toString(), texts(details.getWindow().getDecorView()).contains("Pretty good"));

        // A summary card opens full screen with its date and text.
        details.findViewById(R.id.card_view).performClick();
        // The card's click starts FullscreenDetails at once, so its intent is read without
        // waiting.
        Intent full = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(base.wysa.ui.FullscreenDetails.class.getName(), full.getComponent().getClassName());
        Activity fullscreen = Robolectric.buildActivity(base.wysa.ui.FullscreenDetails.class, full).setup().get();
        settle(() -> texts(fullscreen.getWindow().getDecorView()).contains("Pretty good"));
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("MMM dd, yyyy", java.util.Locale.getDefault());
        // The expected day is today in UTC, written as "MMM dd, yyyy" in the default locale.
        day.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        List<String> texts = texts(fullscreen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Pretty good"));
        assertTrue(texts.toString(), texts.contains(day.format(new java.util.Date())));
    }

    // ---- helpers ----

    private static RecyclerView section(CheckListActivity activity) {
        // binding.list is the outer list, and each laid-out row holds a nested list of to-dos.
        RecyclerView outer = activity.binding.list;
        if (outer.getChildCount() == 0) return null;
        // Only the first row's nested_view is used, the section that holds the input field.
        return outer.getChildAt(0).findViewById(R.id.nested_view);
    }

    /** The user's open to-dos on the server, without the app's input row. */
    private static JSONArray todoItems(String coachToken) {
        // Checked exceptions are wrapped so that this method can be called inside BooleanSupplier
        // lambdas for settle().
        try {
            JSONArray out = new JSONArray();
            JSONArray open = Backend.call("GET", "/api/user/todos", coachToken, null).getJSONObject("details").getJSONArray("To do");
            // Rows of type "add_item" are skipped; for example, a "To do" array of one add_item
            // and one user entry yields just the user entry.
            for (int i = 0; i < open.length(); i++) if (!"add_item".equals(open.getJSONObject(i).getString("type"))) out.put(open.get(i));
            return out;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONArray done(String coachToken) {
        try {
            // Returns the server's "Done" array unfiltered.
            return Backend.call("GET", "/api/user/todos", coachToken, null).getJSONObject("details").getJSONArray("Done");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The navigation screen of the running test. */
    private static ActivityController<NavigationActivity> navigation;

    private static NavigationActivity tab(int item) throws Exception {
        // Each call builds a new NavigationActivity and replaces the stored controller with it.
        navigation = Robolectric.buildActivity(NavigationActivity.class).setup();
        NavigationActivity activity = navigation.get();
        // Waiting 500 ms before the tap lets the bottom navigation load, and the wait after it
        // lets the chosen tab begin loading.
        settle(() -> false, 500);
        activity.findViewById(item).performClick();
        settle(() -> false, 500);
        return activity;
    }

    private static NavigationActivity journeyTab() throws Exception {
        NavigationActivity activity = tab(bot.wysa.swissre.R.id.navigation_journey);
        // More than one child is needed, since a month header alone would not yet show a session
        // or card row.
        settle(() -> journeyList(activity).getAdapter() != null && journeyList(activity).getChildCount() > 1);
        return activity;
    }

    private static RecyclerView journeyList(NavigationActivity activity) {
        return activity.findViewById(R.id.journey_recycler_view);
    }

    /** The visible texts under a view. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A view that is INVISIBLE or GONE is skipped with all its children, even children that
        // are set VISIBLE themselves.
        if (view.getVisibility() != View.VISIBLE) return out;
        // EditText extends TextView, so typed field contents are counted too.
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            // Children are read depth first in layout order; for a visible group holding "A" and a
            // gone "B", the result is ["A"].
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** Runs the main looper with its clock (the app posts delayed work) until done or 20 s. */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        settle(done, 20_000);
    }

    private static void settle(BooleanSupplier done, int millis) throws InterruptedException {
        // Runs millis / 50 steps and stops early when done is true; with 1200 ms that is 24 steps,
        // and with less than 50 ms none.
        for (int i = 0; i < millis / 50 && !done.getAsBoolean(); i++) {
            // Each step advances the paused looper clock 50 ms, so delayed posts and paused frames
            // due by then run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The real sleep lets network threads post their answers back to the main looper
            // between steps.
            Thread.sleep(50);
        }
        // A final idle() runs whatever is already due without moving the clock, including work
        // posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static JSONObject answer(String questionId, String option) throws Exception {
        // Builds a chat reply message: the "/chat/reply" url with questionId and the chosen
        // option.
        return new JSONObject().put("url", "/chat/reply").put("data", new JSONObject().put("questionId", questionId).put("option", option));
    }

    /**
     * One chat session through the server's socket, as the chat screen holds it: the first `get`, the answers
     * posted one after the other, then the socket closes (the server files the session into the journey).
     */
    private static void chat(String chatToken, JSONObject... answers) throws Exception {
        IO.Options options = new IO.Options();
        // forceNew gives every chat() its own connection, and with reconnection off a dropped
        // connection is not retried.
        options.forceNew = true;
        options.reconnection = false;
        // The chat token is sent as a Bearer Authorization header on the socket handshake.
        options.extraHeaders = Collections.singletonMap("Authorization", Collections.singletonList("Bearer " + chatToken));
        Socket socket = IO.socket(Backend.url(), options);
        CountDownLatch done = new CountDownLatch(1);
        // Single-element arrays let the acknowledgement lambda refer to itself and advance the
        // counter.
        Ack[] next = new Ack[1];
        int[] sent = {0};
        next[0] = reply -> {
            // Each acknowledgement posts the next answer; with two answers, the get's ack posts
            // answer 0, its ack posts answer 1, and that ack finds sent equal to 2 and releases
            // the latch.
            if (sent[0] == answers.length) {
                done.countDown();
                return;
            }
            socket.emit("post", answers[sent[0]++], next[0]);
        };
        socket.on(Socket.EVENT_CONNECT, a -> {
            try {
                // The first request is sent only after the connection is established, and its
                // acknowledgement starts the chain of answers.
                socket.emit("get", new JSONObject().put("url", "/secure-listen?isFirstTime=true"), next[0]);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        socket.connect();
        // Fails the test if the last answer is not acknowledged within 10 seconds.
        assertTrue("the chat answered", done.await(10, TimeUnit.SECONDS));
        socket.disconnect();
        socket.close();
        // Waits 300 ms after closing, which gives the server time to file the session before the
        // journey is read.
        Thread.sleep(300);
    }

    /** A finished user who wrote a gratitude note in the chat, which the journey shows as a list card. */
    private static void signUpWithAGratitudeNote() throws Exception {
        JSONObject user = Backend.signUpFinished("Jo");
        // The gratitude step takes free text instead of an option, and that text is what
        // ListDetails later shows.
        chat(user.getString("chat_token"), answer("greet", "good"), answer("good", "0"),
                new JSONObject().put("url", "/chat/reply").put("data", new JSONObject().put("questionId", "gratitude").put("text", "My sister")),
                answer("gratitude_more", "1"), answer("gratitude_done", "0"));
    }

    private static int listCardPosition(RecyclerView list) {
        JourneyAdapter adapter = (JourneyAdapter) list.getAdapter();
        int position = -1;
        // Keeps the last row of type "list", and returns -1 when there is none.
        for (int i = 0; i < adapter.items.size(); i++) if ("list".equals(adapter.items.get(i).getType())) position = i;
        return position;
    }
}
