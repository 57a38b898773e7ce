/*
 * Drives the assessment screen and the quiz it forwards to under Robolectric, against the server
 * that Backend calls. The tests check the quiz's counter, its back and submit rules, the
 * multi-step symptom form's result intent, and what the server stores. Each test first signs a
 * user up so the app has tokens. Robolectric only records started activities, so each one is
 * caught with Backend.nextStarted and built by hand. The helpers move the main looper's clock
 * explicitly, so delayed posts run only when a test idles long enough, and layout measures a
 * RecyclerView by hand so that its rows exist as children.
 */
package bot.wysa.swissre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import base.wysa.R;
import base.wysa.model.AssessmentRoot;
import base.wysa.ui.assessment.AssessmentActivity;
import base.wysa.ui.assessment.QuizActivity;

import bot.wysa.swissre.acitivities.NavigationActivity;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The multi-step assessment and the single-question quiz. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostApplicationShadow.class)
public class AssessmentTest {

    /** The assessment deep link opens the assessment, the server's "single" assessment goes on to the quiz, every answer counts; an onboarded user stays onboarded. */
    @Test
    public void deepLinkAssessmentRunsTheQuizAndPostsEveryAnswer() throws Exception {
        // signUpFinished walks every onboarding screen first, so the status check at the end can
        // expect feed rather than an onboarding step.
        JSONObject user = Backend.signUpFinished("quizzer");
        // The deep link arrives as an ACTION_VIEW intent aimed at NavigationActivity by setClass,
        // so it reaches that class without resolving an intent filter.
        Robolectric.buildActivity(NavigationActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("wysa://assessment?type=pss4"))
                        .setClass(app(), NavigationActivity.class)).setup();
        // nextStarted runs the looper until an AssessmentActivity start is recorded and discards
        // other starts queued before it; the type from the link's query arrives as the path extra.
        Intent assessment = Backend.nextStarted(AssessmentActivity.class);
        assertEquals("pss4", assessment.getStringExtra("path"));

        // Built with that intent, the assessment fetches pss4 and, being a single assessment on
        // the server, starts the quiz rather than showing its own list.
        Robolectric.buildActivity(AssessmentActivity.class, assessment).setup();
        Intent quizIntent = Backend.nextStarted(QuizActivity.class);
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, quizIntent).setup().get();
        // Moves the looper clock 800 ms so that whatever the quiz posts with a delay for its first
        // question has run before the texts are read.
        idle(800);
        assertEquals("In the last month, how often have you felt the following?", quiz.binding.headerText.getText().toString());
        assertEquals("That you were unable to control the important things in your life", quiz.binding.questionText.getText().toString());
        assertEquals("1 of 4", quiz.binding.counterText.getText().toString());
        // Five option views; answer(quiz, 1) below taps index 1, the second of them.
        assertEquals(5, quiz.binding.optionsContainer.getChildCount());

        // "Almost never" (level 1) each time: 1 + (4-1) + (4-1) + 1 = 8, the "high" band; the last answer counts too.
        for (int i = 0; i < 4; i++) {
            answer(quiz, 1);
        }
        // The fourth submit posts the answers and finishes the quiz; settle polls isFinishing for
        // up to 20 s while the reply comes back on another thread.
        Backend.settle(quiz::isFinishing);
        assertTrue(quiz.isFinishing());
        // Read back from the server's stress summary, so score and band check what was posted, not
        // what the quiz displayed.
        JSONArray stored = Backend.call("GET", "/summary/stress", user.getString("token"), null).getJSONArray("assessments");
        assertEquals(1, stored.length());
        assertEquals("pss4", stored.getJSONObject(0).getString("type"));
        assertEquals(8, stored.getJSONObject(0).getInt("score"));
        assertEquals("high", stored.getJSONObject(0).getString("band"));
        // The user had finished onboarding (without its stress quiz): the status stays feed, no onboarding screen opens.
        assertEquals("feed", Backend.call("GET", "/sdk/status", user.getString("chat_token"), null).getString("next_screen_type"));
        // Null means nothing else was started after the quiz; the starts that nextStarted matched
        // were already consumed above.
        assertEquals(null, shadowOf(app()).getNextStartedActivity());
    }

    /** Back steps to the previous question with its answer kept; on the first question back only asks to finish. */
    @Test
    public void backStepsToThePreviousQuestionAndNotBeyondTheFirst() throws Exception {
        Backend.signUpFinished("stepper");
        // quizFor builds the assessment, catches the forwarded quiz intent and returns the quiz
        // after its first question is shown.
        QuizActivity quiz = quizFor("phq2_gad2");
        // On the first question there is no earlier step, so back only toasts and the counter
        // stays at 1 of 4.
        quiz.onBackPressed();
        assertEquals("Please complete the assessment", ShadowToast.getTextOfLatestToast());
        assertEquals("1 of 4", quiz.binding.counterText.getText().toString());

        // Index 2 stores level 2 on question 0, the value the back step must bring back.
        answer(quiz, 2);
        assertEquals("2 of 4", quiz.binding.counterText.getText().toString());
        assertEquals("Feeling down, depressed or hopeless", quiz.binding.questionText.getText().toString());
        quiz.onBackPressed();
        // The step back is only complete after the looper has run its posts; reading the counter
        // earlier could still show 2 of 4.
        idle(800);
        assertEquals("1 of 4", quiz.binding.counterText.getText().toString());
        // answerSelected together with the level on questions.get(0) shows the earlier answer was
        // kept, not cleared.
        assertTrue("the earlier answer is still chosen", quiz.answerSelected);
        assertEquals(2, quiz.questions.get(0).getLevel());
    }

    /** A quick double tap on the back arrow or on submit moves one question only. */
    @Test
    public void doubleTapsMoveOneQuestion() throws Exception {
        Backend.signUpFinished("doubler");
        QuizActivity quiz = quizFor("phq2_gad2");
        answer(quiz, 1);
        // Two clicks with no idle between them: both land before any transition runs, and the
        // counter must still end at 1 of 4.
        quiz.binding.backButton.performClick();
        quiz.binding.backButton.performClick();
        idle(800);
        assertEquals("1 of 4", quiz.binding.counterText.getText().toString());

        // Two answers bring the quiz to question 3; the option tapped next makes an answer chosen,
        // so the submit that follows is taken.
        answer(quiz, 1);
        answer(quiz, 1);
        quiz.binding.optionsContainer.getChildAt(1).performClick();
        idle(600);
        // A double submit must move one question only, to 4 of 4; a second move would go past the
        // last question.
        quiz.binding.submitButton.performClick();
        quiz.binding.submitButton.performClick();
        idle(800);
        assertEquals("4 of 4", quiz.binding.counterText.getText().toString());
    }

    /** Submit does nothing before an answer is chosen. */
    @Test
    public void submitWaitsForAnAnswer() throws Exception {
        Backend.signUpFinished("waiter");
        QuizActivity quiz = quizFor("phq2_gad2");
        // No option has been tapped yet, so this submit is ignored and the counter stays at 1 of 4
        // after the idle.
        quiz.binding.submitButton.performClick();
        idle(800);
        assertEquals("1 of 4", quiz.binding.counterText.getText().toString());
    }

    /** The multi-step form: the server's symptom list, one picked, Next returns the picks to the caller (the chat posts them). */
    @Test
    public void multiStepAssessmentReturnsThePickedItems() throws Exception {
        Backend.signUpFinished("picker");
        // step_assessment is a multi-step form, so the screen shows its own list and starts no
        // quiz.
        AssessmentActivity activity = Robolectric.buildActivity(AssessmentActivity.class,
                new Intent(app(), AssessmentActivity.class).putExtra("path", "step_assessment")).setup().get();
        // adapter is set only once the server's list has arrived; settle polls for it.
        Backend.settle(() -> activity.adapter != null);
        RecyclerView list = activity.recyclerView;
        // The list has no window size in the test, so layout measures it at 1080 by 5000 to create
        // the row views that getChildAt reads.
        layout(list);
        assertEquals("Which of these have bothered you over the last week?", activity.headerText.getText().toString());
        assertEquals(activity.models.size(), list.getAdapter().getItemCount());
        TextView first = list.getChildAt(0).findViewById(R.id.resizeable_tv_grid);
        assertEquals("Trouble sleeping", first.getText().toString());

        // On this form back only toasts; the screen must not finish.
        activity.onBackPressed();
        assertEquals("Please complete assessment", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // With nothing picked Next sets no result; 2000 ms of looper time lets any delayed
        // handling run before the check.
        activity.nextButton.performClick();
        idle(2000);
        assertEquals("nothing picked: nothing happens", null, shadowOf(activity).getResultIntent());

        // Tapping the first row's outer layout selects it; Next then finishes with RESULT_OK and
        // the picks.
        list.getChildAt(0).findViewById(R.id.outer_layout).performClick();
        activity.nextButton.performClick();
        idle(2000);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("step_assessment", result.getStringExtra("type"));
        // data is the JSON list of the form's items; only the tapped first one is marked selected,
        // and optBoolean reads a missing flag as false.
        JSONArray data = new JSONArray(result.getStringExtra("data"));
        assertTrue(data.getJSONObject(0).getBoolean("selected"));
        assertFalse(data.getJSONObject(1).optBoolean("selected"));
        assertTrue(result.getStringArrayListExtra("checkpoints").size() >= 2);
    }

    /** Picking "None of these" clears the symptoms picked before it. */
    @Test
    public void noneOfTheseClearsThePickedSymptoms() throws Exception {
        // The same form as above; its last item is None of these, per the test name.
        Backend.signUpFinished("noner");
        AssessmentActivity activity = Robolectric.buildActivity(AssessmentActivity.class,
                new Intent(app(), AssessmentActivity.class).putExtra("path", "step_assessment")).setup().get();
        Backend.settle(() -> activity.adapter != null);
        layout(activity.recyclerView);
        activity.recyclerView.getChildAt(0).findViewById(R.id.outer_layout).performClick();
        int last = activity.models.size() - 1;
        // Scrolling alone binds no new rows without a layout pass, so layout runs again to create
        // the view holder at the last position.
        activity.recyclerView.scrollToPosition(last);
        layout(activity.recyclerView);
        RecyclerView.ViewHolder none = activity.recyclerView.findViewHolderForAdapterPosition(last);
        none.itemView.findViewById(R.id.outer_layout).performClick();
        assertFalse(activity.models.get(0).getSelected());
        assertTrue(activity.models.get(last).getSelected());
    }

    /** An assessment the server does not know shows no questions and opens no quiz. */
    @Test
    public void unknownAssessmentOpensNothing() throws Exception {
        Backend.signUpFinished("lost");
        AssessmentActivity activity = Robolectric.buildActivity(AssessmentActivity.class,
                new Intent(app(), AssessmentActivity.class).putExtra("path", "no_such_test")).setup().get();
        // Nothing marks the end of the wait, so the loop moves the looper clock and sleeps 100 ms
        // twenty times, about 2 s of wall time, for the server's reply.
        for (int i = 0; i < 20; i++) {
            idle(100);
            Thread.sleep(100);
        }
        // models stays null and the loading indicator stays visible; no quiz start is recorded
        // either.
        assertEquals(null, activity.models);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loading_indicator).getVisibility());
        assertEquals(null, shadowOf(app()).getNextStartedActivity());
    }

    // ---- helpers ----

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The quiz as the assessment screen forwards to it for the given assessment. */
    private static QuizActivity quizFor(String type) throws InterruptedException {
        // The assessment is built only so that it starts the quiz; its controller is not kept.
        Robolectric.buildActivity(AssessmentActivity.class,
                new Intent(app(), AssessmentActivity.class).putExtra("path", type)).setup();
        Intent quizIntent = Backend.nextStarted(QuizActivity.class);
        // The quiz receives the whole assessment as a Serializable AssessmentRoot extra under
        // ASSESSMENT_MODEL.
        assertTrue(quizIntent.getSerializableExtra("ASSESSMENT_MODEL") instanceof AssessmentRoot);
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, quizIntent).setup().get();
        idle(800);
        return quiz;
    }

    /** Taps an option of the current question, then the submit control. */
    private static void answer(QuizActivity quiz, int option) {
        // 600 ms after the option tap lets the choice settle before submit, and 800 ms after
        // submit lets the next question show.
        ViewGroup options = quiz.binding.optionsContainer;
        options.getChildAt(option).performClick();
        idle(600);
        quiz.binding.submitButton.performClick();
        idle(800);
    }

    /**
     * Advances only the looper's virtual clock and never sleeps, so unlike Backend.settle it does
     * not wait for replies from other threads.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Exact specs of 1080 wide by 5000 tall make the RecyclerView lay out every row that fits in
     * that height as a child view.
     */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 5000);
    }
}
