/*
 * A linear layout manager whose smoothScrollToPosition animates at a fixed pace using a one-off
 * LinearSmoothScroller that asks this manager for the scroll direction. VectorSmoothScroller is a
 * separate reusable scroller that also takes its direction from this manager but aligns the target
 * item to the start when scrolling vertically.
 */
package base.wysa.utils.layoutUtils;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CustomScrollingLLManager extends LinearLayoutManager {
    public CustomScrollingLLManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView,
                                       RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            private static final float SPEED = 50f;

            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel is 50 ms per inch divided by screen density, so at 440
                // dpi each pixel takes about 0.11 ms and a 1000-pixel scroll about 114 ms.
                return SPEED / displayMetrics.densityDpi;
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Delegates to the enclosing manager so the direction follows its orientation and
                // reverse-layout setting.
                return CustomScrollingLLManager.this
                        .computeScrollVectorForPosition(targetPosition);
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }


    public class VectorSmoothScroller extends LinearSmoothScroller {
        public VectorSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return CustomScrollingLLManager.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        public int getVerticalSnapPreference() {
            // SNAP_TO_START makes the scroll stop with the target item's top edge at the top of
            // the list.
            return SNAP_TO_START;
        }
    }
}
