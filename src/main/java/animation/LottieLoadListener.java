package animation;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

import base.wysa.ui.media.ActivityTabMedia;

/**
 * Puts the loaded large animation in place of the small one and keeps it playing.
 */
public final class LottieLoadListener implements LottieListener<LottieComposition> {
    public final ActivityTabMedia activity;

    public LottieLoadListener(ActivityTabMedia activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(LottieComposition composition) {
        if (activity.binding.lottieView != null) {
            activity.binding.lottieView.setComposition(composition);
            activity.binding.lottieView.playAnimation();
        }
    }
}
