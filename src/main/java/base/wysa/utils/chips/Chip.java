/*
 * Builds one chip and keeps its look in step with its selected state. init stores the colours and
 * text size, then builds the background and text colour from them. Every change of selection goes
 * through setChipSelected, which sets the view's selected flag and then calls applyState. A tap
 * reaches onClick, which checks the mode and lock, then reports the chip's index to the owning
 * ChipCloud through chipSelected or chipDeselected. onMeasure may shrink the text within the
 * shrinkMax share so that a long label fits its row.
 */
package base.wysa.utils.chips;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

/**
 * One tappable label of a {@link ChipCloud}. Its selected state drives the background (a state
 * list drawable such as a selector fades between its states) and the text colour.
 */
public class Chip extends AppCompatTextView implements View.OnClickListener {

    /**
     * Stays -1 until init sets it; this is the index that onClick reports to the cloud.
     */
    public int index = -1;
    public ChipCloud chipListener;
    public ChipCloud.Mode mode = ChipCloud.Mode.SINGLE;
    public boolean locked = false;
    public int selectedColor;
    public int selectedFontColor;
    public int unselectedColor;
    public int unselectedFontColor;
    public int backgroundRes = 0;
    public int selectTransitionMs = 750;
    public int deselectTransitionMs = 500;
    /** Corner radius in pixels for a shape background; negative keeps the drawable's own. */
    public float cornerRadius = -1F;
    /** The share of its text size the chip may give up to fit its row. */
    public float shrinkMax = 0F;
    public float baseTextSizePx;

    public Chip(Context context) {
        this(context, null);
    }

    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    /** Chips added from the chat: the text size is in sp. */
    public void initialize(Context context, int index, String label, Typeface typeface, int textSizeSp,
                           int textColor, boolean allCaps, int selectedColor, int selectedFontColor,
                           ChipCloud.Mode mode) {
        // Converts sp to pixels and truncates toward zero, so 14 sp at a density scale of 2
        // becomes 28 px.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                context.getResources().getDisplayMetrics());
        // Passes the chip's current unselectedColor field through unchanged, because this entry
        // point takes no unselected colour.
        init(index, label, typeface, px, textColor, allCaps, selectedColor, selectedFontColor,
                this.unselectedColor, mode);
    }

    /** Chips added from the feed pills: the text size is in pixels. */
    public void initChip(Context context, int index, String label, Typeface typeface, int textSizePx,
                         int textColor, boolean allCaps, int selectedColor, int unselectedColor,
                         ChipCloud.Mode mode) {
        // Passes the chip's current selectedFontColor field through unchanged, because this entry
        // point takes no selected font colour.
        init(index, label, typeface, textSizePx, textColor, allCaps, selectedColor, this.selectedFontColor,
                unselectedColor, mode);
    }

    private void init(int index, String label, Typeface typeface, int textSizePx, int textColor,
                      boolean allCaps, int selectedColor, int selectedFontColor, int unselectedColor,
                      ChipCloud.Mode mode) {
        this.index = index;
        this.mode = mode;
        this.selectedColor = selectedColor;
        this.selectedFontColor = selectedFontColor;
        this.unselectedColor = unselectedColor;
        this.unselectedFontColor = textColor;
        setText(label);
        if (typeface != null) setTypeface(typeface);
        // A size of zero or less leaves the text size and baseTextSizePx as they were, so
        // onMeasure's shrinking stays off.
        if (textSizePx > 0) {
            baseTextSizePx = textSizePx;
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        }
        setAllCaps(allCaps);
        // The background is built before applyState, which for a generated shape rebuilds it from
        // the selected state.
        applyBackground();
        applyState();
    }

    /** Sets the background from a drawable resource (usually a selector). */
    public void setBackground(int drawableRes) {
        backgroundRes = drawableRes;
        applyBackground();
    }

    public void setSelectTransitionMS(int ms) {
        selectTransitionMs = ms;
        // The fade durations are only set while building a background, so the background is
        // rebuilt to pick up the new value.
        applyBackground();
    }

    public void setDeselectTransitionMS(int ms) {
        deselectTransitionMs = ms;
        applyBackground();
    }

    public void setChipListener(ChipCloud cloud) {
        chipListener = cloud;
    }

    public static void setLocked(Chip chip, boolean locked) {
        chip.locked = locked;
    }

    public static void setChipSelected(Chip chip, boolean selected) {
        chip.setSelected(selected);
        chip.applyState();
    }

    public static void setChecked(Chip chip, boolean checked) {
        setChipSelected(chip, checked);
    }

    public void deselect() {
        setChipSelected(this, false);
    }

    private void applyBackground() {
        Drawable background;
        // A resource background is used as it is; the selected and unselected colours only fill
        // the plain shape built when no resource is set.
        if (backgroundRes != 0) {
            background = ContextCompat.getDrawable(getContext(), backgroundRes);
        } else {
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(isSelected() ? selectedColor : unselectedColor);
            background = shape;
        }
        if (background instanceof StateListDrawable) {
            ((StateListDrawable) background).setEnterFadeDuration(selectTransitionMs);
            ((StateListDrawable) background).setExitFadeDuration(deselectTransitionMs);
        }
        if (cornerRadius >= 0) {
            // mutate gives this chip its own drawable state, so the radius does not spread to
            // other users of the same resource. Each shape child of a container such as a selector
            // gets the radius.
            Drawable.ConstantState state = background == null ? null : background.mutate().getConstantState();
            if (state instanceof DrawableContainer.DrawableContainerState) {
                DrawableContainer.DrawableContainerState states = (DrawableContainer.DrawableContainerState) state;
                for (int i = 0; i < states.getChildCount(); i++) {
                    Drawable child = states.getChild(i);
                    if (child instanceof GradientDrawable) ((GradientDrawable) child.mutate()).setCornerRadius(cornerRadius);
                }
            }
            // The drawable currently shown also gets the radius, which covers a plain
            // GradientDrawable that has no children.
            Drawable current = background == null ? null : background.getCurrent();
            if (current instanceof GradientDrawable) ((GradientDrawable) current.mutate()).setCornerRadius(cornerRadius);
        }
        super.setBackground(background);
    }

    private void applyState() {
        if (backgroundRes == 0) applyBackground();
        int color = isSelected() ? selectedFontColor : unselectedFontColor;
        // A colour of zero leaves the current text colour in place.
        if (color != 0) setTextColor(color);
    }

    @Override
    public void onClick(View v) {
        // In NONE mode taps do nothing and nothing is reported.
        if (mode == ChipCloud.Mode.NONE) return;
        // A chip without a cloud can always be selected.
        boolean selectable = chipListener == null || chipListener.selectable;
        if (isSelected()) {
            // A locked chip stays selected; tapping it again chooses it again.
            if (locked || mode == ChipCloud.Mode.REQUIRED) {
                if (chipListener != null) chipListener.chipSelected(index);
                return;
            }
            setChipSelected(this, false);
            if (chipListener != null) chipListener.chipDeselected(index);
        } else {
            // When the cloud is not selectable, the chip stays unselected but the choice is still
            // reported.
            if (selectable) setChipSelected(this, true);
            if (chipListener != null) chipListener.chipSelected(index);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // When the text does not fit the width on offer, it may shrink by up to shrinkMax.
        if (shrinkMax > 0 && baseTextSizePx > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int available = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
            // The text is measured with the current paint size, which may already be shrunk, then
            // scaled back to baseTextSizePx. This keeps repeated passes from compounding the
            // shrink.
            float textWidth = getPaint().measureText(getText().toString()) * baseTextSizePx / getTextSize();
            float size = baseTextSizePx;
            if (textWidth > available && available > 0) {
                // The size becomes whichever is larger: the floor set by shrinkMax or the size
                // that exactly fits. With a base of 40 px, shrinkMax 0.25, 300 px available and
                // 400 px of text, both give 30 px. With 600 px of text the floor still gives 30
                // px, and the text may not fit.
                size = Math.max(baseTextSizePx * (1 - shrinkMax), baseTextSizePx * available / textWidth);
            }
            if (size != getTextSize()) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                // The chip is measured again so its measured size matches the new text size.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }
}
