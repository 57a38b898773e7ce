/*
 * Runs one of two deferred actions: setting up the options of an onboarding grid item, or opening
 * the assessment screen from the chat fragment. The assessment branch packs the assessment and the
 * fragment's current message list into the intent. It then starts the screen for a result with
 * request code 672, using a shared-element transition on the chat icon when that view exists.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.location.GnssStatusCompat;
import androidx.core.location.LocationManagerCompat;

import app.ui.adapters.OnboardingAdapter;
import base.wysa.R;
import base.wysa.model.AssessmentRoot;
import base.wysa.model.UserModel;
import base.wysa.ui.BaseChatFragment;

import java.util.concurrent.Executor;

/**
 * Runnable that performs one of several deferred actions, chosen by {@code kind}.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * kind selects the branch in run(). 0 sets up the onboarding grid options, and any other value
     * opens the assessment screen. target, arg1 and arg2 are
     * cast to the types that branch expects, so a mismatched kind throws ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final Object arg1;
    public final Object arg2;

    public DispatchRunnable(Object target, Object arg1, Object arg2, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // The holder, a Context and the onboarding screen are handed to the static
                // setupGridOptions; each is cast, so wrong argument types throw
                // ClassCastException.
                OnboardingAdapter.GridItemHolder
                        .setupGridOptions(
                                (OnboardingAdapter.GridItemHolder) target,
                                (Context) arg1,
                                (UserModel.OnboardingScreen) arg2);
                break;
            }
            default: {
                BaseChatFragment baseChatFragment = ((BaseChatFragment) this.target);
                AssessmentRoot assessmentRoot = ((AssessmentRoot) this.arg1);
                Intent intent = ((Intent) this.arg2);
                // Nothing is started if the fragment is no longer attached to an activity.
                if (baseChatFragment.getActivity() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("AssessmentData", assessmentRoot);
                    // The chat's message list goes with the assessment under ExtraData, next to
                    // AssessmentData, in the intent's extras.
                    bundle.putSerializable("ExtraData", baseChatFragment.messages);
                    intent.putExtras(bundle);
                    String sharedTransitionName = baseChatFragment.getString(R.string.splash_icon);
                    // The shared element pairs the chat icon with the splash_icon transition name.
                    // Without the icon in the layout, the screen opens with no shared-element
                    // animation.
                    View sharedView = baseChatFragment.getActivity().findViewById(R.id.wysa_icon_chat);
                    if (sharedView != null) {
                        ActivityOptionsCompat activityOptions = ActivityOptionsCompat
                                .makeSceneTransitionAnimation(
                                        baseChatFragment.getActivity(), sharedView, sharedTransitionName);
                        // The animated path starts the screen from the activity and the plain path
                        // from the fragment; both use request code 672.
                        ActivityCompat.startActivityForResult(
                                baseChatFragment.getActivity(),
                                intent,
                                672,
                                activityOptions.toBundle());
                    } else {
                        baseChatFragment.startActivityForResult(intent, 672);
                    }
                    // The fade-in and fade-out override is applied after either launch path.
                    baseChatFragment.getActivity().overridePendingTransition(
                            android.R.anim.fade_in, android.R.anim.fade_out);
                }
                break;
            }
        }
    }
}
