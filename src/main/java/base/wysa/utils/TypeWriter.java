package base.wysa.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Types its text one character at a time. The caller sets {@link #text} (and may put a styled copy
 * of it into {@link #spannableText}), resets {@link #index}, then posts {@link #typeRunnable} on
 * {@link #handler}; each step shows one more character and posts the next after {@link #delay} ms.
 */
public class TypeWriter extends AppCompatTextView {

    public CharSequence text = "";
    public final SpannableStringBuilder spannableText = new SpannableStringBuilder();
    public int index;
    public long delay = 150;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable typeRunnable = new Runnable() {
        @Override
        public void run() {
            // The styled copy is typed when there is one, else the plain text.
            CharSequence source = spannableText.length() > 0 ? spannableText : text;
            if (source == null) return;
            if (index > source.length()) return;
            setText(source.subSequence(0, index));
            index++;
            if (index <= source.length()) {
                handler.postDelayed(this, delay);
            }
        }
    };

    public TypeWriter(Context context) {
        super(context);
    }

    public TypeWriter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCharacterDelay(long millis) {
        delay = millis;
    }

    /** Types the given text from its start. */
    public void animateText(CharSequence text) {
        this.text = text;
        spannableText.clear();
        index = 0;
        setText("");
        handler.removeCallbacks(typeRunnable);
        handler.postDelayed(typeRunnable, delay);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(typeRunnable);
        super.onDetachedFromWindow();
    }
}
