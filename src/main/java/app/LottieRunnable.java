/*
 * Reveals a stored animation view when run, using the feed card holder's showView for kind 0 and
 * CardViewHolder's fadeInView for every other kind.
 */
package app;

import com.airbnb.lottie.LottieAnimationView;

import app.tools.holder.CardViewHolder;
import app.ui.adapters.FeedAdapter;

public final class LottieRunnable implements Runnable {
    /**
     * Only 0 selects the feed holder helper; no value is rejected.
     */
    public final int kind;
    public final LottieAnimationView view;

    public LottieRunnable(LottieAnimationView view ,int kind){
        this.kind = kind;
        this.view=view;
    }

    @Override
    public final void run(){
       switch (kind){
           case 0:
               FeedAdapter.WysaCardViewHolder.showView(view);
               break;
           default:
               CardViewHolder.fadeInView(view);
       }
    }

}
