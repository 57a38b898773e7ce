/*
 * Receives a loaded Lottie composition and plays it in the activity's animation view. Kind 0
 * expects a BaseToolActivity. Any other kind expects an ActivityShield. The activity is cast on
 * each result, so a kind paired with the wrong activity fails with ClassCastException.
 */
package app.ui.callbacks;

import androidx.appcompat.app.AppCompatActivity;

import base.wysa.ui.BaseToolActivity;
import base.wysa.ui.shield.ActivityShield;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieListener;

public final class LottieResultListener implements LottieListener {
    /**
     * 0 selects the tool-activity branch, and any other value the shield branch.
     */
    public final int kind;
    public final AppCompatActivity activity;

    @Override
    public final void onResult(Object result) {
        switch (kind) {
            case 0:
                BaseToolActivity bta = (BaseToolActivity) activity;
                // The listener is typed raw, so the result is cast here and must be a
                // LottieComposition.
                LottieComposition composition = (LottieComposition) result;
                // The composition is set before playAnimation so that playback uses the new
                // animation.
                bta.binding.animationView.setComposition(composition);
                bta.binding.animationView.playAnimation();
                break;
            default:
                ActivityShield shield = (ActivityShield) activity;
                LottieComposition comp = (LottieComposition) result;
                shield.binding.animationView.setComposition(comp);
                // The shield animation loops. The kind 0 branch leaves the view's repeat setting
                // unchanged.
                shield.binding.animationView.setRepeatCount(LottieDrawable.INFINITE);
                shield.binding.animationView.playAnimation();
                break;
        }
    }

    public LottieResultListener(AppCompatActivity appCompatActivity, int kind) {
        this.kind = kind;
        this.activity = appCompatActivity;
    }
}
