/*
 * Routes a click to one of six actions, picked by kind, on a target object that the constructor
 * cannot type-check. Depending on kind, the action submits an onboarding answer, broadcasts a
 * close event, forwards an SOS choice, starts a notification-settings request, selects a gender
 * card or plays the shield screen. Each case casts target to its own type, so a mismatched pair
 * throws ClassCastException only on click.
 */
package app;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import base.wysa.R;
import base.wysa.model.SosModel;
import base.wysa.model.UserModel;
import base.wysa.ui.assessment.ClinicalAssessment;
import base.wysa.ui.notification_pack.NotificationActivity;
import base.wysa.ui.onBoarding.GenderSelectionActivity;
import base.wysa.ui.shield.ActivityShield;

import app.api.ApiClient;
import app.ui.binding.GenderSelectBaseBinding;
import app.dialog.ScienceDialogFragment;
import app.home.SosDialogFragment;
import app.notification.callbacks.NotificationFetchCallback;
import app.ui.adapters.OnboardingAdapter;

public final class ActionClickListener4 implements View.OnClickListener {

    /**
     * Cases 0 to 4 are explicit, and any other value falls to the ActivityShield case.
     */
    public final int kind;
    public final Object target;

    public ActionClickListener4(Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    // Runs the click action selected by kind on target
    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                OnboardingAdapter.GridItemHolder holder = (OnboardingAdapter.GridItemHolder) target;
                // The answer is sent only while the holder's screen view is enabled, so clicks on
                // a disabled cell do nothing.
                if (holder.screen.isEnabled()) {
                    UserModel.OnboardingScreen screen = (UserModel.OnboardingScreen) v.getTag();
                    OnboardingAdapter.OnboardingListener listener = holder.listener;
                    holder.getAdapterPosition();
                    // Once the response is handled, this callback, of kind 0, fades out the
                    // holder's content over 700.
                    CallbackDispatcher callback = new CallbackDispatcher(holder, 0);
                    // The holder's view must belong to a ClinicalAssessment or the cast throws.
                    ((ClinicalAssessment) holder.itemView.getContext()).sendOnbResponse(screen, callback);
                }
                break;
            }
            case 1: {
                Fragment fragment = (ScienceDialogFragment.ScienceItemFragment) target;
                // The closeEvent extra, set to true, tells listeners on the "pageFragmentBus"
                // action to close the page.
                Intent intent = new Intent("pageFragmentBus");
                intent.putExtra("closeEvent", true);
                // A detached fragment has no context, and then no broadcast is sent.
                if (fragment.getContext() != null) {
                    LocalBroadcastManager.getInstance(fragment.getContext()).sendBroadcast(intent);
                }
                break;
            }
            case 2:
                ((SosDialogFragment) target).handleSosAction((SosModel.SosContent) v.getTag(R.string.object_key));
                break;
            case 3: {
                NotificationActivity activity = (NotificationActivity) target;
                // The progress bar is shown before the request is queued, and the request's result
                // goes to NotificationFetchCallback, which gets the activity.
                activity.progressBar.setVisibility(View.VISIBLE);
                ApiClient.instance.botApi.getNotificationSettings().enqueue(new NotificationFetchCallback(activity));
                break;
            }
            case 4:
                GenderSelectionActivity.selectCard((GenderSelectBaseBinding) target, v);
                break;
            default:
                ((ActivityShield) target).onPlayClicked();
                break;
        }
    }
}
