/*
 * Runs one delayed UI step chosen by kind, casting the untyped target to the type that kind needs,
 * so a mismatched pair fails with ClassCastException. The steps are: show a typing indicator in
 * the chat list, scroll the check-in list near its add_custom entry, or reveal the clinical tips.
 * The last two reveal the build-space title and bottom bar with staggered fades, or reveal the
 * welcome logo and start an endless bounce.
 */
package app.ui.callbacks;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.core.content.ContextCompat;

import app.common2.AppUtils;

import base.wysa.R;
import base.wysa.application.BaseChatApplication;
import base.wysa.model.AssessmentModel;
import base.wysa.ui.BaseChatFragment;
import base.wysa.ui.CheckInAssessmentActivity;
import base.wysa.ui.assessment.ClinicalAssessment;
import base.wysa.ui.onBoarding.ActivityBuildSpace;
import base.wysa.ui.onBoarding.WelcomeActivity;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.exoplayer2.ui.PlayerControlView;


/**
 * The target type must match kind: 0 BaseChatFragment, 1 CheckInAssessmentActivity, 2
 * ClinicalAssessment, 3 ActivityBuildSpace, 4 WelcomeActivity; other kinds do nothing.
 */
public final class FragmentActionRunnable implements Runnable {
    /**
     * Picks the branch. Values outside 0 to 4 return without effect.
     */
    public final int kind;
    /**
     * Cast inside each branch and never at construction, so a wrong type shows up only when run.
     */
    public final Object target;

    @Override
    public final void run() {
        int kind = this.kind;
        switch (kind) {
            case 0:
                app.ui.adapters.ChatAdapter typingAdapter = ((BaseChatFragment) target).messageAdapter;
                typingAdapter.addTypingIndicator(null);
                // Rebinds every row, not just the indicator.
                typingAdapter.notifyDataSetChanged();
                return;
            case 1:
                CheckInAssessmentActivity checkIn = (CheckInAssessmentActivity) target;
                int index = 0;
                // Every add_custom match scrolls, so the last match wins. Example: a match at
                // index 3 scrolls to position 2, the row before it, with offset 20.
                for (AssessmentModel model : checkIn.assessmentModels) {
                    String text = model.getAction();
                    if (!TextUtils.isEmpty(text) && text.equals("add_custom")) {
                        checkIn.layoutManager.scrollToPositionWithOffset(index - 1, 20);
                    }
                    index++;
                }
                return;
            case 2:
                ((ClinicalAssessment) target).binding.tipsLayout.setVisibility(View.VISIBLE);
                return;
            case 3:
                ActivityBuildSpace buildSpace = (ActivityBuildSpace) target;
                buildSpace.binding.titleLayout.setVisibility(View.VISIBLE);
                AppUtils.fadeIn(buildSpace.binding.titleLayout, 700);
                buildSpace.binding.bottomLayout.setVisibility(View.VISIBLE);
                // API 26 and up get the gradient_white_trans drawable; API 25 and lower get a
                // transparent colour.
                if (Build.VERSION.SDK_INT > 25) {
                    buildSpace.binding.bottomLayout.setBackground(ContextCompat.getDrawable(buildSpace, R.drawable.gradient_white_trans));
                } else {
                    buildSpace.binding.bottomLayout.setBackgroundColor(ContextCompat.getColor(buildSpace, android.R.color.transparent));
                }
                // The bottom layout is given 1400, twice the title's 700.
                AppUtils.fadeIn(buildSpace.binding.bottomLayout, 1400);
                return;
            case 4:
                WelcomeActivity welcome = (WelcomeActivity) target;
                welcome.binding.logoImage.setVisibility(View.VISIBLE);
                AppUtils.fadeIn(welcome.binding.logoImage, 700);
                BaseChatApplication.getInstance();
                // repeat(-1) keeps the bounce repeating, starting after a 200 ms delay, with 3000
                // ms per bounce.
                YoYo.with(Techniques.Bounce).repeat(-1).delay(200L)
                        .interpolate(new AccelerateDecelerateInterpolator()).duration(3000L).playOn(welcome.binding.logoImage);
                return;
        }
    }

    /**
     * Only stores the arguments; nothing is checked until run.
     */
    public FragmentActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
