package base.wysa.utils.chips;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import app.listener.PageChangeListener;

/**
 * A cloud of {@link Chip}s laid out by {@link FlowLayout}. The chips take their look from the
 * cloud's settings; a tap on a chip selects it according to the {@link Mode} and tells the chip
 * listener: onPageScrolled(index) when a chip is chosen, onPageSelected(index) when one is
 * deselected.
 */
public class ChipCloud extends FlowLayout {

    public enum Mode {
        SINGLE, MULTI, REQUIRED, NONE
    }

    public final Context context;
    public Typeface typeface;
    /** Chip text size in sp, and the same size in pixels. */
    public int textSize = 14;
    public int textSizePx;
    public boolean allCaps = false;
    public int selectedColor = 0xFF757575;
    public int selectedFontColor = 0xFFFFFFFF;
    public int unselectedColor = 0xFFE0E0E0;
    public int unselectedFontColor = 0xFF212121;
    public int textColor = 0xFF212121;
    public int selectTransitionMs = 750;
    public int deselectTransitionMs = 500;
    public int selectTransitionMS = 750;
    public int deselectTransitionMS = 500;
    public Mode mode = Mode.SINGLE;
    /** The share of its text size a chip may give up to fit a row. */
    public float shrinkMax = 0F;
    /** When false, tapped chips are reported but do not stay selected. */
    public boolean selectable = true;
    public PageChangeListener chipListener;

    public ChipCloud(Context context) {
        this(context, null);
    }

    public ChipCloud(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setTextSize(textSize);
    }

    public void setTextSize(int sizeSp) {
        textSize = sizeSp;
        textSizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp,
                getResources().getDisplayMetrics());
    }

    public void setTextColor(int color) {
        textColor = color;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Chip && !child.isSelected()) ((Chip) child).setTextColor(color);
        }
    }

    public void setUnselectedFontColor(int color) {
        unselectedFontColor = color;
    }

    public void setSelectedFontColor(int color) {
        selectedFontColor = color;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setChipListener(PageChangeListener listener) {
        chipListener = listener;
    }

    /** Called by a chip when it is tapped into the selected state. */
    public void chipSelected(int index) {
        if (selectable && (mode == Mode.SINGLE || mode == Mode.REQUIRED)) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (i != index && child instanceof Chip && child.isSelected()) {
                    ((Chip) child).deselect();
                }
            }
        }
        if (chipListener != null) chipListener.onPageScrolled(index);
    }

    /** Called by a chip when it is tapped out of the selected state. */
    public void chipDeselected(int index) {
        if (chipListener != null) chipListener.onPageSelected(index);
    }
}
