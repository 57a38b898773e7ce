/*
 * Routes clicks on home, feed, drawer and password-reset controls to one call each, picking the
 * call by action code and casting the stored target to the type listed in the class comment.
 */
package app;

import android.view.View;

import base.wysa.interfaceCallbacks.CommonCallback;
import base.wysa.ui.CheckInAssessmentActivity;
import base.wysa.ui.ForgetPassword;
import base.wysa.ui.HomeFragment;
import base.wysa.ui.settings.CustomDrawer;

import app.elrevo.ui.ElreVoFragment;
import app.ui.adapters.FeedAdapter;

/**
 * Action 0 needs a CommonCallback, 1 a ElreVoFragment, 2 a CheckInAssessmentActivity, 3 a
 * ForgetPassword and 4 a View. Any other value needs a CustomDrawer.
 */
public final class ViewClickDispatcher implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ViewClickDispatcher(Object target, int action){
        this.action=action;
        this.target=target;
    }


    @Override
    public final void onClick(View view){
        switch (action){
            case 0:
                // Both the callback and the clicked view go to the static helper on the feed
                // holder.
                FeedAdapter.ElreVoViewHolder.openFeedTab((CommonCallback) target, view);
                break;
            case 1:
                ((ElreVoFragment)target).settingsCallback.drawerOpen(true);
                break;
            case 2:
                ((CheckInAssessmentActivity) target).onBackPressed();
                break;
            case 3:
                ((ForgetPassword)target).hideKeyboard();
                break;
            case 4:
                // The stored view and the clicked view are both passed to the static fade-out
                // helper.
                HomeFragment.fadeOutView((View) target, view);
                break;
            default:
                ((CustomDrawer)target).toggle();
                break;
        }
    }
}
