/*
 * A sign-in button where every constructor runs initAttrs. initAttrs reads optional text and a
 * dark-theme flag from XML attributes, falls back to a string resource when no label is given, and
 * then applies a fixed text size, colour and background.
 */
package base.wysa.utils.layoutUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import base.wysa.R;

public class GoogleSignInButton extends AppCompatButton {

    /**
     * Stays true only when no attributes are given; with attributes, a missing isDarkTheme reads
     * as false.
     */
    public boolean darkTheme = true;
    public String text;

    public GoogleSignInButton(Context context) {
        super(context);
        initAttrs(context, null, 0);
    }

    public GoogleSignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs, 0);
    }

    public GoogleSignInButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs, defStyleAttr);
    }

    public final void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        if (attrs != null) {
            // A default style resource of 0 means only the XML attributes and the theme attribute
            // supply values.
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ButtonStyleable, defStyleAttr, 0);
            try {
                text = typedArray.getString(R.styleable.ButtonStyleable_android_text);
                darkTheme = typedArray.getBoolean(R.styleable.ButtonStyleable_isDarkTheme, false);
            } catch(Exception e) {
                e.printStackTrace();
            } finally {
                // Recycling in finally releases the typed array even if reading a value throws.
                typedArray.recycle();
            }
        }

        // Clearing the transformation method stops any all-caps styling from changing the label.
        setTransformationMethod(null);
        if(text == null || text.isEmpty()) {
            text = getContext().getString(R.string.google_sign_in);
        }

        setText(text);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F);
        // White text on the dark theme, otherwise the app's journey text colour; the background
        // drawable is the same in both cases.
        setTextColor(ContextCompat.getColor(getContext(), darkTheme ? android.R.color.white : R.color.journey_text_color));
        setBackgroundResource(R.drawable.google_icon_selector_dark);
    }

}
