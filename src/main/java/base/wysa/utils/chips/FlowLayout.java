/*
 * Lays children out in rows, left to right, and reports the size of the row block. onMeasure and
 * onLayout use the same rule to break rows. A visible child joins the current row unless the row
 * already holds a child and adding minHorizontalSpacing plus the child's width would pass the
 * inner width. Because of this, a child wider than the whole row still gets a row of its own.
 * onMeasure works out the widest row and the total height. onLayout rebuilds the rows from the
 * measured child sizes and places each row according to gravity.
 */
package base.wysa.utils.chips;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in rows, left to right, starting a new row when the next child does not
 * fit. Rows are aligned by {@link Gravity}.
 */
public class FlowLayout extends ViewGroup {

    public enum Gravity {
        LEFT, RIGHT, CENTER, STAGGERED
    }

    public int minHorizontalSpacing = 0;
    public int verticalSpacing = 0;
    public Gravity gravity = Gravity.LEFT;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMinimumHorizontalSpacing(int spacing) {
        minHorizontalSpacing = spacing;
        requestLayout();
    }

    public void setVerticalSpacing(int spacing) {
        verticalSpacing = spacing;
        requestLayout();
    }

    public void setGravity(Gravity gravity) {
        this.gravity = gravity;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit, every child fits on the first row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int rowWidth = 0;
        int rowHeight = 0;
        int widest = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Each child may be at most the inner width wide, and its height is left unbounded.
            child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(maxWidth == Integer.MAX_VALUE ? 0 : maxWidth,
                            widthMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST), 0,
                            LayoutParams.WRAP_CONTENT),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int needed = rowWidth == 0 ? w : rowWidth + minHorizontalSpacing + w;
            // With an inner width of 300, spacing 10 and widths 120, 120, 80, the rows run 120,
            // then 250, then 340 > 300, so the 80-wide child starts a second row.
            if (rowWidth > 0 && needed > maxWidth) {
                widest = Math.max(widest, rowWidth);
                height += rowHeight + verticalSpacing;
                rowWidth = w;
                rowHeight = h;
            } else {
                rowWidth = needed;
                rowHeight = Math.max(rowHeight, h);
            }
        }
        widest = Math.max(widest, rowWidth);
        height += rowHeight;
        // resolveSize fits the content size to the parent's constraints, for example capping it at
        // an AT_MOST limit.
        int width = resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The row width comes from the bounds actually given to the view, not from what onMeasure
        // asked for.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        int start = 0;
        int count = getChildCount();
        while (start < count) {
            // Collect one row.
            int rowWidth = 0;
            int rowHeight = 0;
            int end = start;
            for (; end < count; end++) {
                View child = getChildAt(end);
                if (child.getVisibility() == GONE) continue;
                int w = child.getMeasuredWidth();
                int needed = rowWidth == 0 ? w : rowWidth + minHorizontalSpacing + w;
                // The row stops at the first child that does not fit, and that child starts the
                // next row. Children marked GONE are skipped without ending the row.
                if (rowWidth > 0 && needed > maxWidth) break;
                rowWidth = needed;
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            }
            int visible = 0;
            for (int i = start; i < end; i++) if (getChildAt(i).getVisibility() != GONE) visible++;
            int spacing = minHorizontalSpacing;
            int left = getPaddingLeft();
            // The free space can be negative when a single child is wider than the row.
            int free = maxWidth - rowWidth;
            switch (gravity) {
                case RIGHT:
                    left += free;
                    break;
                case CENTER:
                    left += free / 2;
                    break;
                case STAGGERED:
                    // The free space is spread over the gaps between children. With 40 px free and
                    // 3 visible children, each gap grows by 20 px. The last row keeps the minimum
                    // spacing.
                    if (visible > 1 && end < count) spacing += free / (visible - 1);
                    break;
                default:
                    break;
            }
            for (int i = start; i < end; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) continue;
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                // Shorter children are centred vertically in their row.
                int childTop = top + (rowHeight - h) / 2;
                child.layout(left, childTop, left + w, childTop + h);
                left += w + spacing;
            }
            top += rowHeight + verticalSpacing;
            // Every pass places at least one child or skips only GONE ones, so start always
            // advances and the loop ends.
            start = end;
        }
    }
}
