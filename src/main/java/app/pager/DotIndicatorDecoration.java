/*
 * Draws a row of page dots over a RecyclerView, one dot for every five adapter items, centred in a
 * strip of bottomMargin pixels that getItemOffsets reserves below each item. onDrawOver first
 * paints all dots with the inactive paint. It then repaints, with the active paint, the dot whose
 * group holds the first visible item.
 */
package app.pager;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DotIndicatorDecoration extends RecyclerView.ItemDecoration {

	public final int dotRadius, dotSpacing;
	public final Paint inactivePaint = new Paint();
	public final Paint activePaint = new Paint();
	public final int bottomMargin;

	private static final float DEFAULT_STROKE_WIDTH = 1.0F; //in DP

	public DotIndicatorDecoration(int dotRadius, int dotSpacing, int bottomMargin, @ColorInt int colorInactive, @ColorInt int colorActive) {
		final float strokeWidth = Resources.getSystem().getDisplayMetrics().density * DEFAULT_STROKE_WIDTH;
		this.dotRadius = dotRadius;

		this.inactivePaint.setStrokeCap(Paint.Cap.ROUND);
		this.inactivePaint.setStrokeWidth(strokeWidth);
		this.inactivePaint.setStyle(Paint.Style.FILL);
		this.inactivePaint.setAntiAlias(true);
		this.inactivePaint.setColor(colorInactive);

		this.activePaint.setStrokeCap(Paint.Cap.ROUND);
		this.activePaint.setStrokeWidth(strokeWidth);
		this.activePaint.setStyle(Paint.Style.FILL);
		this.activePaint.setAntiAlias(true);
		this.activePaint.setColor(colorActive);

		this.dotSpacing = dotSpacing;
		this.bottomMargin = bottomMargin;
	}

	@Override
	public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);

		// Every child gets the same bottom offset, which gives the dots a band to sit in below the
		// items.
		outRect.bottom = this.bottomMargin;
	}

	@Override
	public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
		super.onDrawOver(c, parent, state);

		final RecyclerView.Adapter adapter = parent.getAdapter();
		if (adapter == null) {
			return;
		}
		final int itemCount = adapter.getItemCount();
		// One dot per five items. A partial group still gets its own dot, so 12 items give 3 dots
		// and 4 items give one.
		final int colCount = (itemCount + 4) / 5;

		final float totalLength = this.dotRadius * 2 * colCount * 1.0F;
		final float padding = this.dotSpacing * 1.0F * Math.max(0, colCount - 1);
		// Centres the row: with width 1080, radius 10, spacing 20 and 3 dots, the row is 60 + 40 =
		// 100 wide and startX is 490, so dot centres fall at 500, 530 and 560.
		final float startX = (parent.getWidth() - totalLength - padding) / 2.0F;
		// Half the margin up from the bottom edge, the middle of the reserved strip.
		final float dotY = parent.getHeight() - this.bottomMargin / 2.0F;

		float dotX = startX + this.dotRadius;
		final float increment = this.dotRadius * 2 + this.dotSpacing * 1.0F;
		for (int i = 0; i < colCount; i ++) {
			c.drawCircle(dotX, dotY, this.dotRadius, this.inactivePaint);
			dotX += increment;
		}

		int currentPosition;
		if (parent.getLayoutManager() instanceof GridLayoutManager) {
			currentPosition = ((GridLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
		} else if (parent.getLayoutManager() instanceof LinearLayoutManager){
			currentPosition = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
		} else {
			// Other layout managers leave only the inactive dots drawn.
			return;
		}
		// -1 means no item is visible, for example with an empty adapter.
		if (currentPosition == -1) {
			return;
		}
		final View view0 = parent.getLayoutManager().findViewByPosition(currentPosition);
		if (view0 == null) {
			return;
		}

		// Integer division maps the item to its group: first visible position 7 gives dot 1, drawn
		// at 530 in the example above.
		currentPosition /= 5;
		float activeDotX = startX + this.dotRadius;
		activeDotX += (this.dotRadius * 2 + this.dotSpacing) * (currentPosition * 1.0F);
		c.drawCircle(activeDotX, dotY, this.dotRadius, this.activePaint);
	}
}
