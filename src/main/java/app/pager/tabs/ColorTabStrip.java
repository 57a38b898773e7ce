/*
 * LinearLayout of tab views that paints its own indicator: a bar under the selected child and a
 * translucent border along the whole bottom edge. Whoever drives it sets selectedPosition and
 * selectionOffset, a fraction from 0 to 1 of the way toward the next tab, and then redraws. onDraw
 * blends both the bar's bounds and its colour between the two tabs. Bar colours come from
 * customTabColorizer when set, else from a one-colour default scheme.
 */
package app.pager.tabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import base.wysa.utils.layoutUtils.tablayout.HorizontalPageStrip;

public class ColorTabStrip extends LinearLayout {

    private static final float DEFAULT_STRIP_HEIGHT = 0.0F;
    public final int indicatorHeight;
    public final int selectedIndicatorThickness;
    public final Paint selectedIndicatorPaint;
    public final Paint bottomBorderPaint;
    public int selectedPosition;
    public float selectionOffset;

    public HorizontalPageStrip.TabColorizer customTabColorizer;
    public final ColorScheme defaultColorizer;

    public ColorTabStrip(Context context) {
        this(context, null);
    }

    public ColorTabStrip(Context context, AttributeSet attrs) {
        super(context, null);
        // ViewGroups skip onDraw unless this flag is cleared, so without it no indicator would
        // appear.
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;

        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);

        final int foreground = outValue.data;
        int bottomBorderColor = makeTranslucent(foreground);

        this.defaultColorizer = new ColorScheme();
        this.defaultColorizer.setColors(0xFF33B5E5);

        // Default values
        this.indicatorHeight = (int) (DEFAULT_STRIP_HEIGHT * density);

        // Bottom border
        bottomBorderPaint = new Paint();
        bottomBorderPaint.setColor(bottomBorderColor);

        this.selectedIndicatorThickness = this.indicatorHeight;
        this.selectedIndicatorPaint = new Paint();
    }

    /**
     * Keeps the RGB channels and sets alpha to (int) (255 * 0.15) = 38.
     */
    public static int makeTranslucent(int color) {
        return Color.argb((int) (255 * 0.15f), Color.red(color), Color.green(color), Color.blue(color));
    }

    @Override
    public void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int tabCount = getChildCount();
        final HorizontalPageStrip.TabColorizer tabColorizer = this.customTabColorizer != null ? this.customTabColorizer : this.defaultColorizer;

        // Thick colored underline below the current selection
        if (tabCount > 0) {
            // selectedPosition must name an existing child; otherwise getChildAt returns null and
            // the next line throws.
            View selectedTitle = getChildAt(this.selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            // colors are read straight from the scheme; any other colorizer fails the cast
            final ColorScheme colorScheme = (ColorScheme) tabColorizer;
            // Colours repeat through the array by index modulo its length, so an empty array
            // throws ArithmeticException.
            int color = colorScheme.colors[this.selectedPosition % colorScheme.colors.length];

            if (this.selectionOffset > 0 && this.selectedPosition < (getChildCount() - 1)) {
                int nextColor = colorScheme.colors[(this.selectedPosition + 1) % colorScheme.colors.length];
                if (color != nextColor) {
                    float f = 1f - this.selectionOffset;
                    // Linear blend per channel: at offset 0.25, a red of 255 blending toward 0
                    // gives 0 * 0.25 + 255 * 0.75 = 191. Color.rgb makes the result fully opaque.
                    color = Color.rgb((int) ((Color.red(nextColor) * this.selectionOffset) + (Color.red(color) * f)),
                                      (int) ((Color.green(nextColor) * this.selectionOffset) + (Color.green(color) * f)),
                                      (int) ((Color.blue(nextColor) * this.selectionOffset) + (Color.blue(color) * f)));
                }

                // Draw the selection partway between the tabs
                View nextTitle = getChildAt(this.selectedPosition + 1);
                // Same blend for the edges: left 0 and next left 200 at offset 0.25 give 50.
                left = (int) (this.selectionOffset * nextTitle.getLeft() + (1.0f - this.selectionOffset) * left);
                right = (int) (this.selectionOffset * nextTitle.getRight() + (1.0f - this.selectionOffset) * right);
            }

            this.selectedIndicatorPaint.setColor(color);

            canvas.drawRect(left, height - this.selectedIndicatorThickness, right, height, this.selectedIndicatorPaint);
        }

        // Thin underline along the entire bottom edge
        canvas.drawRect(0, height - this.indicatorHeight, getWidth(), height, this.bottomBorderPaint);
    }

    public static class ColorScheme implements HorizontalPageStrip.TabColorizer {

        public int[] colors;

        /**
         * Stores the varargs array itself, so a caller passing an existing int[] shares it with
         * the scheme.
         */
        public void setColors(int... colors) {
            this.colors = colors;
        }
    }

}
