/*
 * Observer for the wellbeing score status. A SYNCED status reloads the home screen, and when the
 * feed adapter exists the status is stored and each wellbeing score card is redrawn.
 */
package app.ui.callbacks;

import androidx.lifecycle.Observer;

import app.ui.adapters.FeedAdapter;

import base.wysa.model.WBSStatus;
import base.wysa.ui.HomeFragment;

/**
 * Home Wellbeing Observer
 */
public final class HomeWellbeingObserver implements Observer {
    public final HomeFragment fragment;

    public HomeWellbeingObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        WBSStatus status = (WBSStatus) o;
        if (status == WBSStatus.SYNCED) {
            fragment.viewModel.loadHomeScreen();
        }
        FeedAdapter adapter = fragment.host;
        if (adapter != null) {
            // The field is static, so every FeedAdapter instance shares this status; when there is
            // no adapter yet, the status is not stored here.
            FeedAdapter.wbsStatus = status;
            // Redraw only the wellbeing score cards
            for (int i = 0; i < adapter.feedList.cardList.size(); i++) {
                // Card types are compared case-insensitively, and each matching index is notified
                // on its own.
                if ("wellbeing_score".equalsIgnoreCase(adapter.feedList.cardList.get(i).getCardType())) {
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }
}
