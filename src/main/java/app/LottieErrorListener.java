/*
 * Receives a failed animation load and sends the Throwable, with the stored tag, to one of two
 * static loggers: the feed card holder's for kind 0 and CardViewHolder's for any other kind.
 */
package app;

import com.airbnb.lottie.LottieListener;

import app.tools.holder.CardViewHolder;
import app.ui.adapters.FeedAdapter;

public final class LottieErrorListener implements LottieListener {
    public final int kind;
    public final String tag;

    public LottieErrorListener(String tag, int kind) {
        this.kind = kind;
        this.tag = tag;
    }

    @Override
    public final void onResult(Object object){
        switch (kind){
            case 0:
                // The result is cast to Throwable, so this listener must be registered only as a
                // failure listener.
                FeedAdapter.WysaCardViewHolder.logLottieFailure(tag, (Throwable) object);
                break;
            default:
                CardViewHolder.logLottieFailure(tag, (Throwable) object);
        }
    }
}
