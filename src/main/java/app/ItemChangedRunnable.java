/*
 * Re-binds one feed row when run by calling notifyItemChanged on the stored adapter at the stored
 * position, which is fixed when the runnable is created.
 */
package app;

import app.ui.adapters.FeedAdapter;

public final class ItemChangedRunnable implements Runnable{
    public final FeedAdapter adapter;
    public final int position;

    public ItemChangedRunnable(FeedAdapter adapter, int position){
        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public final void run() {
        adapter.notifyItemChanged(position);
    }

}
