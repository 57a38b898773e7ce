package app;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.FeedAdapter;

/**
 * Kind 0 is a tap on an upcoming-session card or its CTA: the card at the holder's position goes
 * to the feed's action listener.
 */
public final class TitleClickListener implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.ViewHolder holder;

    public TitleClickListener(RecyclerView.ViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        FeedAdapter adapter = (FeedAdapter) holder.getBindingAdapter();
        int position = holder.getAbsoluteAdapterPosition();
        if (adapter != null && position != RecyclerView.NO_POSITION) {
            adapter.actionListener.onClick(adapter.feedList.cardList.get(position));
        }
    }
}
