/*
 * Counts down to a deadline and, on each tick, writes the remaining time in bold followed by
 * "left" into a TextView. ElreVoFragment creates it with the milliseconds left until a banner
 * expires and a one-second interval. onFinish does nothing, so the last text written stays on
 * screen.
 */
package app.elrevo.ui;

import android.os.CountDownTimer;
import android.text.Html;
import android.widget.TextView;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class CountdownTextUpdater extends CountDownTimer {
    public final TextView textView;

    public CountdownTextUpdater(ElreVoFragment elreVoFragment, long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }


    @Override
    public void onTick(long l) {

        // Example: l = 3,725,000 ms gives toHours 1, 62 % 60 = 2 minutes and 3725 % 60 = 5
        // seconds, so "01 hours 02 mins 05 secs". Hours are not wrapped, so 30 hours left shows as
        // "30 hours".
        String s =
                String.format(
                        Locale.getDefault(),
                        "%02d hours %02d mins %02d secs",
                        TimeUnit.MILLISECONDS.toHours(l),
                        TimeUnit.MILLISECONDS.toMinutes(l) % 60,
                        TimeUnit.MILLISECONDS.toSeconds(l) % 60);
        textView.setText(Html.fromHtml("<b>" + s + "</b> left"));

    }

    @Override
    public void onFinish() {

    }
}
