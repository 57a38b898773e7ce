/*
 * Posted UI steps for finishing a details screen, loading a saved chat, confirming a saved
 * notification category, auto-scrolling an onboarding list and clearing an expandable layout's
 * animation flag. Case 4 reads and writes optionCount, timer and layoutManager on the activity.
 * Each run therefore steps the list forward from where the previous run left it.
 */
package app.ui.actions;

import app.home.RecordDetailsCallback;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.core.widget.ContentLoadingProgressBar;

import base.wysa.R;
import base.wysa.ui.journey.SavedChatActivity;
import base.wysa.ui.notification_pack.NotificationSubCategory;
import base.wysa.ui.onBoarding.ActivityGpScreen;
import base.wysa.ui.onBoarding.ActivityGpScreenTopScroller;
import base.wysa.utils.ExpandableLayout;

import com.google.android.exoplayer2.scheduler.RequirementsWatcher;

/**
 * kind picks the action, and target must match the type that case casts to. Other kinds do
 * nothing.
 */
public final class ScreenActionRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public ScreenActionRunnable(Object object, int kind) {
        this.kind = kind;
        target = object;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((RecordDetailsCallback) target).details.finish();
                return;
            case 2:
                SavedChatActivity.loadChat((SavedChatActivity) target);
                return;
            case 3:
                base.wysa.ui.notification_pack.ResponseBodyCallback responseBodyCallback = (base.wysa.ui.notification_pack.ResponseBodyCallback) target;
                // Hides the spinner, shows a success toast, returns RESULT_OK with the category to
                // the caller, then closes the screen.
                responseBodyCallback.activity.loadingContainer.setVisibility(View.GONE);
                Toast.makeText(responseBodyCallback.activity.getApplicationContext(), responseBodyCallback.activity.getString(R.string.successfully_saved), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.putExtra("type", responseBodyCallback.activity.model.getCategory());
                // The "type" extra carries the saved category back to the caller.
                responseBodyCallback.activity.setResult(Activity.RESULT_OK, intent);
                responseBodyCallback.activity.finish();
                return;
            case 4:
                ActivityGpScreen.ActivityGpScreenUiTask activityGpScreenUiTask = (ActivityGpScreen.ActivityGpScreenUiTask) target;
                // A new scroller is built on every run because each smooth scroll takes its own
                // target position.
                ActivityGpScreenTopScroller activityGpScreenTopScroller = new ActivityGpScreenTopScroller(activityGpScreenUiTask, activityGpScreenUiTask.activity);
                // A count of 3 moves to 4 and scrolls to position 4. Once the count passes 10 (at
                // 11), the timer is cancelled and the count resets to 0, so the last scroll
                // returns to position 0.
                if (activityGpScreenUiTask.activity.optionCount > 10) {
                    activityGpScreenUiTask.activity.timer.cancel();
                    activityGpScreenUiTask.activity.optionCount = 0;
                } else {
                    activityGpScreenUiTask.activity.optionCount += 1;
                }
                activityGpScreenTopScroller.setTargetPosition(activityGpScreenUiTask.activity.optionCount);
                activityGpScreenUiTask.activity.layoutManager.startSmoothScroll(activityGpScreenTopScroller);
                return;
            case 5:
                ((ExpandableLayout) target).isAnimating = Boolean.valueOf(false);
                return;
        }
    }
}
