/*
 * Runs one small UI follow-up on a stored target, chosen by an integer action code, so one
 * Runnable class can serve many screens. The constructor stores the target and the code. run casts
 * the target to the type that code expects and does a single step, such as refreshing a feed row,
 * dismissing a progress dialog, moving focus, stepping a quiz back or starting an onboarding
 * animation load.
 */
package app;

import android.app.ProgressDialog;
import android.location.Location;
import android.view.View;

import androidx.activity.ComponentDialog;
import androidx.core.location.LocationManagerCompat;

import base.wysa.application.BaseChatApplication;
import base.wysa.model.WBSStatus;
import base.wysa.ui.ExoPlayer;
import base.wysa.ui.ForgetPassword;
import base.wysa.ui.Wysa;
import base.wysa.ui.assessment.QuizActivity;
import base.wysa.ui.media.ActivityTabMedia;
import base.wysa.ui.onBoarding.NickNameActivity;

import com.airbnb.lottie.LottieCompositionFactory;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.icy.IcyHeaders;
import com.google.android.exoplayer2.source.SampleQueue;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.MimeTypes;

import app.common2.AppUtils;
import app.listeners.LottieDelayedListener;
import app.listeners.LottieResultHandler;
import app.ui.adapters.FeedAdapter;

/**
 * Action picks the target's type. Any value not listed does nothing.
 */
public final class ActionRunnable implements Runnable{

    /**
     * Selects the branch in run and must agree with the runtime type of target, or the cast in run
     * throws ClassCastException.
     */
    public final int action;
    public final Object target;

    public ActionRunnable(Object target, int action){
        this.action=action;
        this.target=target;
    }


    @Override()
    public final void run(){
        switch (action){
            case 0: {
                FeedAdapter.PillViewHolder holder = (FeedAdapter.PillViewHolder) target;
                // Refreshes only this pill's row: the row at the holder's current adapter position
                // is re-bound, not the whole list.
                holder.getFeedAdapter().notifyItemChanged(holder.getAbsoluteAdapterPosition());
                break;
            }
            case 1:
                ((ProgressDialog) target).dismiss();
                break;
            case 4:
                ((ExoPlayer)target).autoHideEnabled = true;
                break;
            case 5:
                ((ForgetPassword)target).answerTwo.requestFocus();
                break;
            case 6:
                ((Wysa.SyncCallback) target).wysa.obsWbsStatus.postValue(WBSStatus.SYNCED);
                break;
            case 7: {
                QuizActivity quiz = (QuizActivity) target;
                // The pre-decrement moves the stored index back before it is shown, so a quiz at
                // index 3 ends at index 2 and displays question 2.
                quiz.showQuestion(--quiz.currentIndex);
                break;
            }
            case 8:
                ((ActivityTabMedia)target).finish();
                break;
            case 9: {
                NickNameActivity activity = (NickNameActivity) target;
                // The view must be visible before the 700 ms fade-in can show.
                activity.binding.animationView.setVisibility(View.VISIBLE);
                AppUtils.fadeIn(activity.binding.animationView, 700);
                BaseChatApplication.getInstance();
                // The same address is kept on the activity in animationUrl and then fetched; a
                // loaded composition goes to LottieDelayedListener and a load failure goes to
                // LottieResultHandler with kind 0.
                activity.animationUrl = "https://cdn.example/assets/animation/onboarding_nickname.json";
                LottieCompositionFactory.fromUrl(activity,
                        "https://cdn.example/assets/animation/onboarding_nickname.json").addListener(new LottieDelayedListener(activity))
                        .addFailureListener(new LottieResultHandler(activity, 0));
                break;
            }
        }

    }
}
