package app;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import base.wysa.model.CardsItem;
import base.wysa.ui.BaseToolActivity;
import base.wysa.ui.ExoPlayer;
import base.wysa.ui.media.ActivityTabMedia;

import app.dialog.FullScreenMediaDialog;
import app.ui.adapters.FeedAdapter;

/**
 * One listener class for several unrelated click actions. kind picks the action, and target must
 * be the type that case casts to or a ClassCastException follows.
 */
public final class DispatchClickListener2 implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public DispatchClickListener2(Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    // Runs the click action selected by kind on target
    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                FeedAdapter.UpcomingSessionViewHolder holder = (FeedAdapter.UpcomingSessionViewHolder) target;
                // A fresh card with action "coach" is sent instead of any bound item, so the feed
                // listener treats the tap as a coach request.
                CardsItem item = new CardsItem();
                item.setAction("coach");
                holder.adapter.actionListener.onClick(item);
                break;
            }
            case 1: {
                DialogFragment dialog = (FullScreenMediaDialog) target;
                // Allowing state loss lets the dismiss go through even after the host has saved
                // its state.
                dialog.dismissAllowingStateLoss();
                break;
            }
            case 2: {
                BaseToolActivity activity = (BaseToolActivity) target;
                activity.openElreVo(activity.elreVo.getElreVoId(), false);
                break;
            }
            case 3:
                ((ExoPlayer) target).toggleControls();
                break;
            // Any kind outside 0 to 3 lands here.
            default:
                ((ActivityTabMedia) target).onCloseClicked();
                break;
        }
    }
}
