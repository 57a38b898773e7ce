/*
 * Runs deferred two-argument actions. These are forcing the keyboard onto a check-in editor and
 * scheduling a scroll, adding an assessment header to the chat, showing a check-in call to action,
 * and playing the nickname animation and then scheduling the next step.
 */
package app;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.location.LocationManagerCompat;

import base.wysa.model.AssessmentRoot;
import base.wysa.model.Content;
import base.wysa.model.UserModel;
import base.wysa.ui.BaseChatFragment;
import base.wysa.ui.CheckInAssessmentActivity;
import base.wysa.ui.onBoarding.CheckInTimeActivity;
import base.wysa.ui.onBoarding.NickNameActivity;

import app.ui.adapters.CheckinAdapter;

import com.airbnb.lottie.LottieComposition;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.util.Util;

import java.util.concurrent.Executor;

/**
 * Deferred actions selected by kind. first is the receiver and second its argument, and both must
 * match the casts of that case. Other kinds do nothing.
 */
public final class DispatchRunnable2 implements Runnable {

    /**
     * Cases exist for 0, 2, 3 and 4, and there is no case 1.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchRunnable2(Object first, Object second, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    // Runs the action selected by kind on first, with second as its argument
    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                CheckinAdapter adapter = (CheckinAdapter) first;
                CheckinAdapter.CheckinHolder holder = (CheckinAdapter.CheckinHolder) second;
                ((InputMethodManager) adapter.context.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .toggleSoftInputFromWindow(holder.editText.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
                // Focus goes to the editor after the keyboard call, and the activity then
                // schedules a scroll, keeping the field in view.
                holder.editText.requestFocus();
                ((CheckInAssessmentActivity) adapter.listener).scheduleScroll();
                break;
            }
            case 2: {
                BaseChatFragment fragment = (BaseChatFragment) first;
                AssessmentRoot root = (AssessmentRoot) second;
                Content content = new Content();
                // The assessment header is added as a plain "text" message marked as first.
                content.setValue(root.getheaderZero());
                content.setType("text");
                content.setFirst(true);
                // The header is added with false as the second argument of addMessage.
                fragment.addMessage(content, false);
                break;
            }
            case 3:
                ((CheckInTimeActivity) first).showCta((UserModel.OnboardingScreen) second);
                break;
            case 4: {
                NickNameActivity activity = (NickNameActivity) first;
                LottieComposition composition = (LottieComposition) second;
                // The view is made visible and given its composition before playback starts.
                activity.binding.animationView.setVisibility(View.VISIBLE);
                activity.binding.animationView.setComposition(composition);
                activity.binding.animationView.playAnimation();
                // The next step, ActionRunnable3 with kind 8, runs 700 ms later on the activity's
                // handler.
                activity.handler.postDelayed(new ActionRunnable3(activity, 8), 700L);
                break;
            }
        }
    }
}
