/*
 * Serves two roles through one untyped target. As a GenericCallback it forwards a tapped card to
 * the target's submitOption, and as a bottom navigation listener it switches the fragment shown by
 * the target activity. Neither method reads kind; each casts target to the type it needs.
 */
package app.ui.callbacks;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import base.wysa.interfaceCallbacks.GenericCallback;
import base.wysa.model.CardsItem;
import base.wysa.ui.Wysa;
import base.wysa.ui.onBoarding.OnBoardReferralAct;

import bot.wysa.swissre.R;
import bot.wysa.swissre.acitivities.NavigationActivity;

import com.google.android.material.navigation.NavigationBarView;

/**
 * The field kind chooses the owner type: 1 for OnBoardReferralAct (a tapped option card), 2 for
 * NavigationActivity (a bottom tab).
 */
public final class NavItemSelectedListener implements NavigationBarView.OnItemSelectedListener, GenericCallback<CardsItem> {
    /**
     * Must be of the type the called method casts to, or the call throws ClassCastException.
     */
    public final Object target;
    public final int kind;

    public NavItemSelectedListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void callBack(CardsItem card) {
        ((OnBoardReferralAct) target).submitOption(card);
    }

    /**
     * Shows the tab's fragment: home feed, coach, tools or journey. Unknown items are not selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        NavigationActivity activity = (NavigationActivity) target;
        Wysa wysa = Wysa.getInstance();
        int id = item.getItemId();
        if (id == R.id.navigation_home) {
            // Each fragment comes from the Wysa singleton; this method only picks which one to
            // show.
            activity.showFragment(wysa.getFeedView());
        } else if (id == R.id.navigation_therapist) {
            activity.showFragment(wysa.getCoachView());
        } else if (id == R.id.navigation_tools) {
            // Only the tools view takes the activity as an argument.
            activity.showFragment(wysa.getToolsView(activity));
        } else if (id == R.id.navigation_journey) {
            activity.showFragment(wysa.getJournalView());
        } else {
            return false;
        }
        return true;
    }
}
