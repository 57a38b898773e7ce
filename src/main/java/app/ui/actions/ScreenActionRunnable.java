package app.ui.actions;

import app.home.RecordDetailsCallback;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.core.widget.ContentLoadingProgressBar;

import base.wysa.R;
import base.wysa.ui.journey.SavedChatActivity;
import base.wysa.ui.notification_pack.NotificationSubCategory;
import base.wysa.ui.onBoarding.ActivityGpScreen;
import base.wysa.ui.onBoarding.ActivityGpScreen.ActivityGpScreenUiTask.ActivityGpScreenTopScroller;
import base.wysa.utils.ExpandableLayout;

import com.google.android.exoplayer2.scheduler.RequirementsWatcher;

/**
 * kind picks the action, and target must match the type that case casts to. Any kind above 5 falls
 * to the default branch.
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
            case 1:
                ContentLoadingProgressBar contentLoadingProgressBar = (ContentLoadingProgressBar) target;
                // Clearing mPostedHide lets a later hide post again. mStartTime -1 marks the bar
                // as not shown, so the next hide skips the minimum display wait.
                contentLoadingProgressBar.mPostedHide = false;
                contentLoadingProgressBar.mStartTime = -1;
                contentLoadingProgressBar.setVisibility(View.GONE);
                return;
            case 2:
                SavedChatActivity.applyIntentAndTheme((SavedChatActivity) target);
                return;
            case 3:
                NotificationSubCategory.ResponseBodyCallback responseBodyCallback = (NotificationSubCategory.ResponseBodyCallback) target;
                responseBodyCallback.outer.loadingContainer.setVisibility(View.GONE);
                Toast.makeText(responseBodyCallback.outer.getApplicationContext(), responseBodyCallback.outer.getString(R.string.successfully_saved), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.putExtra("type", responseBodyCallback.outer.model.getCategory());
                // -1 is Activity.RESULT_OK. The "type" extra carries the saved category back to
                // the caller.
                responseBodyCallback.outer.setResult(-1, intent);
                responseBodyCallback.outer.finish();
                return;
            case 4:
                ActivityGpScreen.ActivityGpScreenUiTask activityGpScreenUiTask = (ActivityGpScreen.ActivityGpScreenUiTask) target;
                ActivityGpScreenTopScroller activityGpScreenTopScroller = new ActivityGpScreenTopScroller(activityGpScreenUiTask, activityGpScreenUiTask.activity);
                // Each tick moves the scroll target by one. Past 10, the timer stops and the
                // target returns to 0: 10 becomes 11, then 11 stops the timer and resets to 0.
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
            default:
                RequirementsWatcher requirementsWatcher = ((RequirementsWatcher.b_2) target).this$0;
                // Requirements are rechecked only while networkCallback is set. The listener fires
                // only when the not-met value differs from the stored one, which is updated first.
                if (requirementsWatcher.networkCallback != null) {
                    int notMetRequirements = requirementsWatcher.requirements.getNotMetRequirements(requirementsWatcher.context);
                    if (requirementsWatcher.notMetRequirements != notMetRequirements) {
                        requirementsWatcher.notMetRequirements = notMetRequirements;
                        requirementsWatcher.listener.onRequirementsStateChanged(requirementsWatcher, notMetRequirements);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
