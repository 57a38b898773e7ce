/*
 * Accumulates upward scroll distance on the journey list. When a scroll state change finds more
 * than 100 pixels collected, it logs JOURNEY_SCROLLED once and resets the total.
 */
package app.journey;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import base.wysa.application.BaseChatApplication;

public class JourneyScrollListener extends RecyclerView.OnScrollListener {

    public int scrolledDistance = 0;

    public JourneyScrollListener(JourneyFragment fragment) {
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (scrolledDistance > 100) {
            BaseChatApplication.logMessage("JOURNEY_SCROLLED");
            scrolledDistance = 0;
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Downward scrolls (positive dy) are ignored and upward dy is negated. For example, dy -30
        // then -80 sums to 110, which triggers the log at the next state change.
        if (dy > 0) return;
        scrolledDistance = scrolledDistance + (-dy);
    }
}
