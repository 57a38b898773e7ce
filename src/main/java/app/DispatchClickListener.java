/*
 * Dispatches taps on feed rows, a wellbeing score card, a list adapter's item, a password-reset
 * button and a media play control, choosing the branch from an integer action. The feed branches
 * end in the adapter's action listener with a CardsItem, either read from a view tag or built on
 * the spot.
 */
package app;

import android.view.View;

import base.wysa.model.CardsItem;
import base.wysa.model.WBSStatus;
import base.wysa.ui.ForgetPassword;
import base.wysa.ui.media.ActivityTabMedia;

import app.ui.adapters.FeedAdapter;
import app.ui.adapters.ElreVoAdapter;

public final class DispatchClickListener implements View.OnClickListener {
    /**
     * 0 CheckInViewHolder, 1 WellbeingScoreViewHolder, 2 ElreVoAdapter, 3 ForgetPassword; any
     * other value is handled as ActivityTabMedia.
     */
    public final int action;
    public final Object target;
    public DispatchClickListener(Object target, int action){
        this.action=action;
        this.target=target;
    }


    @Override
    public final void onClick(View v) {
        switch (action){
            case 0:
                FeedAdapter.CheckInViewHolder holder = (FeedAdapter.CheckInViewHolder)target;
                // The row's itemView tag must hold its CardsItem, or the cast fails.
                holder.adapter.actionListener.onClick(((CardsItem) holder.itemView.getTag()));
                break;
            case 1: {
                FeedAdapter.WellbeingScoreViewHolder scoreHolder = (FeedAdapter.WellbeingScoreViewHolder)target;
                String url;
                // The static wbsStatus picks a help page: NOT_CONNECTED and EMPTY each get their
                // own address, and every other status returns with no action.
                if (FeedAdapter.wbsStatus == WBSStatus.NOT_CONNECTED) {
                    url = "https://support.example/nosync/home";
                } else {
                    if (FeedAdapter.wbsStatus != WBSStatus.EMPTY) {
                        return;
                    }
                    url = "https://support.example/newdata/home";
                }
                // A fresh card with only the open_secure_webview action and the chosen uri goes
                // through the same listener as real feed cards.
                CardsItem item = new CardsItem();
                item.setAction("open_secure_webview");
                item.setUri(url);
                scoreHolder.adapter.actionListener.onClick(item);
                break;
            }
            case 2:
                ((ElreVoAdapter)target).listener.onClick((CardsItem) v.getTag());
                break;
            case 3:
                ((ForgetPassword)target).onNextClicked();
                break;
            default: {
                ActivityTabMedia media = (ActivityTabMedia) target;
                // Controls update first. setPlaying then gets the opposite of the current state of
                // the bound service's player, which plays the audio (this listener is set only once
                // the service is bound).
                media.showControls();
                media.setPlaying(!media.audioService.isPlaying());
                break;
            }
        }
    }
}
