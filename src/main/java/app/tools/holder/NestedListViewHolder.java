/*
 * Holds a row containing a horizontally scrolling inner list. The constructor finds the inner
 * RecyclerView, attaches a scroll logger, and sets up layout and animation. The generic adapter
 * field is never assigned in this class.
 */
package app.tools.holder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import base.wysa.R;
import base.wysa.application.BaseChatApplication;

public class NestedListViewHolder<T extends RecyclerView.Adapter> extends RecyclerView.ViewHolder {
    public RecyclerView recyclerView;
    public T adapter;

    public NestedListViewHolder(View itemView) {
        super(itemView);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.nested_view);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Only rightward scroll is added up. When a scroll state change finds more than 100 px
            // (for example 60 + 50 = 110), one SLIDERS_SCROLLED message is logged and the count
            // restarts from 0.
            public int scrollDistance = 0;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
               if(scrollDistance>100){
                   BaseChatApplication.logMessage("SLIDERS_SCROLLED");
                   scrollDistance=0;
               }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(dx>0){
                    scrollDistance+=dx;
                }

            }
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext(),LinearLayoutManager.HORIZONTAL,false);
        recyclerView.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }
}
