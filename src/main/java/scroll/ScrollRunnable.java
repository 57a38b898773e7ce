/*
 * A Runnable that smooth-scrolls the assessment's question list to one position.
 */
package scroll;

import base.wysa.ui.assessment.AssessmentActivity;

/** Scrolls the assessment's question list to the given question. */
public class ScrollRunnable implements Runnable {

    public final AssessmentActivity activity;
    public final int position;

    public ScrollRunnable(AssessmentActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        // Skips the scroll when the list has no adapter or the position is outside 0 to itemCount
        // - 1; position 5 with 5 items does nothing.
        if (activity.recyclerView.getAdapter() != null
                && position >= 0 && position < activity.recyclerView.getAdapter().getItemCount()) {
            activity.recyclerView.smoothScrollToPosition(position);
        }
    }
}
