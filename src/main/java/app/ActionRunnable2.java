package app;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import base.wysa.R;
import base.wysa.ui.assessment.ClinicalAssessment;
import base.wysa.ui.journey.SavedChatActivity;
import base.wysa.ui.media.ActivityTabMedia;
import base.wysa.ui.onBoarding.WelcomeActivity;
import base.wysa.ui.shield.ActivityShield;

import app.common2.AppUtils;
import app.home.SosDialogFragment;
import app.ui.adapters.OnboardingAdapter;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Deferred actions selected by kind, with target matching that case's cast. Other kinds do
 * nothing.
 */
public final class ActionRunnable2 implements Runnable {

    public final int kind;
    public final Object target;

    public ActionRunnable2(Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    // Runs the action selected by kind on target
    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                OnboardingAdapter.GridItemHolder holder = (OnboardingAdapter.GridItemHolder) target;
                holder.binding.title.setVisibility(View.VISIBLE);
                AppUtils.fadeIn(holder.binding.title, 700);
                holder.binding.overlay.setVisibility(View.VISIBLE);
                // API 26 and up get the white gradient overlay. API 25 and below get a transparent
                // background instead.
                if (Build.VERSION.SDK_INT > 25) {
                    View overlay = holder.binding.overlay;
                    overlay.setBackground(ContextCompat.getDrawable(overlay.getContext(), R.drawable.gradient_white_trans));
                } else {
                    View overlay = holder.binding.overlay;
                    overlay.setBackgroundColor(ContextCompat.getColor(overlay.getContext(), android.R.color.transparent));
                }
                // The overlay fades over 1400 ms, twice the title's 700 ms, so the title settles
                // first.
                AppUtils.fadeIn(holder.binding.overlay, 1400);
                break;
            }
            case 1:
                ((SosDialogFragment) target).loadSosData();
                break;
            case 2:
                ((ClinicalAssessment) target).binding.container.setVisibility(View.VISIBLE);
                break;
            case 3: {
                Activity activity = (SavedChatActivity) target;
                Intent intent = new Intent();
                // The index is returned only when the launching intent carried one. Because of the
                // hasExtra check, the -1 default is never sent.
                if (activity.getIntent().hasExtra("index")) {
                    intent.putExtra("index", activity.getIntent().getIntExtra("index", -1));
                }
                // RESULT_OK is returned whether or not an index was attached.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;
            }
            case 4:
                ((WelcomeActivity) target).continueOnboarding();
                break;
            case 5: {
                ActivityShield activity = (ActivityShield) target;
                // INVISIBLE keeps the header and footer space in the layout while they are hidden
                // for the transition.
                activity.binding.header.setVisibility(View.INVISIBLE);
                activity.binding.footer.setVisibility(View.INVISIBLE);
                Intent intent = new Intent(activity, ActivityTabMedia.class);
                Bundle bundle = new Bundle();
                // selectedIndex must be within items or get throws IndexOutOfBoundsException.
                bundle.putSerializable("ITEM", activity.items.get(activity.selectedIndex));
                intent.putExtras(bundle);
                // The result comes back with request code 4231. shapeView is shared under the
                // transition name "irregularShape".
                activity.startActivityForResult(intent, 4231,
                        ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                        new Pair<View, String>(activity.binding.shapeView, "irregularShape")).toBundle());
                // Zero enter and exit animations suppress the default window transition.
                activity.overridePendingTransition(0, 0);
                break;
            }
        }
    }
}
