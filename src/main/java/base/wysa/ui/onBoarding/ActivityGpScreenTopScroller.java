/*
 * Smooth scroller that snaps its target item to the start of a vertical list; the constructor
 * ignores the task and passes only the context on.
 */
package base.wysa.ui.onBoarding;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class ActivityGpScreenTopScroller extends LinearSmoothScroller {
    public ActivityGpScreenTopScroller(ActivityGpScreen.ActivityGpScreenUiTask task, Context context) {
        super(context);
    }

    @Override
    public int getVerticalSnapPreference() {
        return LinearSmoothScroller.SNAP_TO_START;
    }
}
