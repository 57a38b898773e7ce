/*
 * An edit text that passes each key event seen before the input method handles it to an optional
 * listener. The listener is set through setKeyImeChangeListener or the public field and may be
 * null.
 */
package base.wysa.utils.layoutUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class CustomEditTextView extends AppCompatEditText {
    public KeyImeChangeListener keyImeChangeListener;

    public CustomEditTextView(Context context) {
        super(context);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyImeChangeListener != null)
            keyImeChangeListener.onKeyPreIme2(keyCode, event);

        // Returning false leaves the event unconsumed, so the listener only observes it and the
        // input method still handles keys such as back as usual.
        return false;
    }


    public CustomEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setKeyImeChangeListener(CustomEditTextView.KeyImeChangeListener listener) {
        keyImeChangeListener = listener;
    }

    public interface KeyImeChangeListener {
        void onKeyPreIme2(int keyCode, KeyEvent event);
    }
}
