/*
 * Receives a loaded animation composition and plays it in the stored view through one of two
 * static helpers: the feed card holder's for kind 0 and CardViewHolder's for any other kind.
 */
package app;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

import app.tools.holder.CardViewHolder;
import app.ui.adapters.FeedAdapter;

public final class LottieResultListener implements LottieListener {
    public final int kind;
    public final LottieAnimationView view;

    public LottieResultListener(LottieAnimationView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onResult(Object object){
        switch (kind){
            case 0:
                // The result must be a LottieComposition or the cast throws ClassCastException, so
                // this is used as a success listener.
                FeedAdapter.WysaCardViewHolder.playLottieComposition(view, (LottieComposition) object);
                break;
            default:
                CardViewHolder.playLottie(view, (LottieComposition) object);
        }
    }
}
