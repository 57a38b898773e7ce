/*
 * Draws a row of page dots centred in the view, one 16dp cell per dot. setNoOfPages rebuilds the
 * list with every dot INACTIVE, and setCurrentPage moves the single ACTIVE state and asks for a
 * redraw. Each dot's state sets both its radius and which of the two paints draws it.
 */
package base.wysa.utils.layoutUtils.pager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Page indicator: one dot per page, the current page's dot highlighted.
 */
public class CustomDotView extends View {

    public final List<Dot> dots = new ArrayList<>();
    public final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int currentPage = 0;

    public CustomDotView(Context context) {
        this(context, null);
    }

    public CustomDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        activePaint.setColor(0xFF424242);
        inactivePaint.setColor(0xFFBDBDBD);
    }

    public void setNoOfPages(int pages) {
        dots.clear();
        for (int i = 0; i < pages; i++) {
            Dot dot = new Dot();
            dot.state = Dot.State.INACTIVE;
            dots.add(dot);
        }
        // Resetting to 0 first keeps the next call from deactivating an index past a shorter new
        // list. With zero pages, setCurrentPage returns early and no dot is active.
        currentPage = 0;
        setCurrentPage(0);
    }

    public void setCurrentPage(int page) {
        // Out-of-range pages are ignored, so the current dot and index stay as they were.
        if (page < 0 || page >= dots.size()) return;
        dots.get(currentPage).state = Dot.State.INACTIVE;
        dots.get(page).state = Dot.State.ACTIVE;
        currentPage = page;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int cell = (int) (16 * density);
        // Width is one cell per dot plus padding, and at least one cell with no dots. At density 2
        // with 5 dots, that is 32 * 5 = 160px plus padding.
        setMeasuredDimension(resolveSize(cell * Math.max(dots.size(), 1) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(cell + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = dots.size();
        if (count == 0) return;
        float density = getResources().getDisplayMetrics().density;
        float cell = 16 * density;
        // Centres the row and puts startX in the middle of the first cell. For example, width 200,
        // density 2 and 5 dots give (200 - 160) / 2 + 16 = 36, so the centres fall at 36, 68, 100,
        // 132 and 164.
        float startX = (getWidth() - cell * count) / 2f + cell / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            Dot.State state = dots.get(i).state;
            float radius;
            // SMALL draws at 2dp and MEDIUM at 3dp. ACTIVE and INACTIVE both fall through to 4dp
            // and differ only by paint.
            if (state == Dot.State.SMALL) radius = 2 * density;
            else if (state == Dot.State.MEDIUM) radius = 3 * density;
            else radius = 4 * density;
            canvas.drawCircle(startX + cell * i, cy, radius, state == Dot.State.ACTIVE ? activePaint : inactivePaint);
        }
    }
}
