/*
 * Counts down one chat question and shares state with its ChatAdapter. Each tick stores the
 * remaining milliseconds in owner.countdowns under key and sets pendingUpdate. Time is shown only
 * while the question is the adapter's last item and at least one full second remains. Otherwise,
 * and in onFinish, the text is cleared, 1L is stored for the key and the question is marked done.
 */
package app.ui.adapters;

import android.os.CountDownTimer;
import android.widget.TextView;

import base.wysa.model.Content;

import java.util.Locale;

public class QuestionTimer extends CountDownTimer {
    public final int index;
    public final String key;
    public final TextView timerText;
    public final Content question;
    public final ChatAdapter owner;

    public QuestionTimer(ChatAdapter owner, long millisInFuture, long countDownInterval, String key, int index, TextView timerText, Content question) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
        this.key = key;
        this.index = index;
        this.timerText = timerText;
        this.question = question;
    }

    @Override
    public void onFinish() {
        // Clears the flag that onTick sets on every tick.
        owner.pendingUpdate = false;
        question.setDuration(0);
        owner.countdowns.put(key, 1L);
        timerText.setText("");
        // The isDone check makes hideSkip run at most once per question, whether the tick path or
        // the finish path gets there first.
        if (!question.isDone()) {
            question.setDone(true);
            owner.callback.hideSkip();
        }

    }

    @Override
    public void onTick(long millisUntilFinished) {
        owner.pendingUpdate = true;
        owner.countdowns.put(key, millisUntilFinished);
        // Example: 125400 ms gives totalSecs 125, minutes 2 and seconds 5, shown as "02:05 min".
        // 45000 ms gives minutes 0, shown as "45 sec".
        long totalSecs = millisUntilFinished / 1000;

        long minutes = (totalSecs % 3600) / 60;
        long seconds = totalSecs % 60;
        // Under 1000 ms left makes totalSecs 0. The question also stops counting on screen once a
        // later item is added to owner.contents.
        if (totalSecs != 0 && index == owner.contents.size() - 1) {
            if (minutes == 0) {
                timerText.setText(String.format(Locale.getDefault(), "%02d sec",
                        seconds));
            } else {
                timerText.setText(String.format(Locale.getDefault(), "%02d:%02d min", minutes, seconds));
            }
        } else {
            owner.countdowns.put(key, 1L);
            timerText.setText(""); //clear text
            if (!question.isDone()) {
                question.setDone(true);
                owner.callback.hideSkip();

            }
        }
    }
}
