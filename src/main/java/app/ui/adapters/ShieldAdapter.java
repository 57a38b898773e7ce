/*
 * Shows the shield list of one CardsItem as data-bound tiles, each with an image and a title. Each
 * bind reads the entry at the position and pushes its image URL and title into the binding. It
 * then stores the entry as the view tag and attaches a FeedCardClickListener that carries this
 * adapter and the position. The tile layout is inflated once per holder in onCreateViewHolder.
 */
package app.ui.adapters;

import app.FeedCardClickListener;
import app.tools.holder.DataBindingHolder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import base.wysa.R;
import base.wysa.interfaceCallbacks.GenericCallback;
import base.wysa.model.CardsItem;
import base.wysa.model.PlansModel;

public class ShieldAdapter extends RecyclerView.Adapter<DataBindingHolder> {

    /**
     * The single card whose shield list supplies every row; the list is fetched again on each
     * count and bind.
     */
    public final CardsItem cardsItem;
    public final FeedAdapter.FeedActionListener listener;
    public final String category;
    public final GenericCallback<PlansModel.Item> callback;

    public ShieldAdapter(CardsItem item, FeedAdapter.FeedActionListener listener, String cardCategory, GenericCallback<PlansModel.Item> callback) {
        this.cardsItem = item;
        this.listener = listener;
        this.category = cardCategory;
        this.callback =callback;
    }

    @NonNull
    @Override
    public DataBindingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_shield, parent, false);
        DataBindingHolder holder = new DataBindingHolder(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull DataBindingHolder holder, int position) {
        // Each entry is cast to PlansModel.Item, and any other type throws ClassCastException.
        PlansModel.Item item = (PlansModel.Item) cardsItem.getShieldList().get(position);
        String url = item.getImageUrl();
        String title = item.getTitle();
        // 15 and 32 are the generated BR variable ids of the image url and the title
        holder.binding.setVariable(15, url);
        holder.binding.setVariable(32, title);
        holder.itemView.setContentDescription(item.getTitle());
        // The raw list entry is stored here; it is the same object as the cast item above.
        holder.itemView.setTag(cardsItem.getShieldList().get(position));
        // A new listener on each bind replaces the one left on a recycled view, so the captured
        // position stays current.
        holder.itemView.setOnClickListener(new FeedCardClickListener(ShieldAdapter.this, position, 1));
    }


    @Override
    public int getItemCount() {
        // getShieldList is called on each count, so the row count follows whatever list the card
        // currently returns.
        return cardsItem.getShieldList().size();
    }

}
