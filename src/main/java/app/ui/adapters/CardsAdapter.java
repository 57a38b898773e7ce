/*
 * Shows a list of CardsItem models as data-bound card rows and collects the ones marked selected.
 * onCreateViewHolder wraps one inflated card layout per row in a DataBindingViewHolder.
 * onBindViewHolder binds the item at that position, can switch the title and subtitle fonts, and
 * installs a SelectToggleListener that captures the adapter, the position and the holder.
 * getSelectedCards scans the same cards list for items whose selected flag is set, so it reflects
 * the flags at the moment it is called.
 */
package app.ui.adapters;

import app.SelectToggleListener;
import app.tools.holder.DataBindingViewHolder;
import app.ui.binding.CardItemBinding;
import app.network.BindingAdapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import base.wysa.R;
import base.wysa.model.CardsItem;

import java.util.ArrayList;
import java.util.List;

public class CardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Callbacks are held in the listener field; the adapter itself never invokes them.
     */
    public interface CardsListener {
        void onCardSelected(CardsItem cardsItem);

        void onRangeChanged(int start, int range, int selected);
    }

    /**
     * The caller's list is kept by reference, not copied, so changes to it show up on the next
     * count or bind.
     */
    public final List<CardsItem> cards;
    public final CardsListener listener;

    public boolean highlighted;
    /**
     * Read on every bind, so it must be set before rows are bound; rows already on screen keep
     * their font until they are rebound.
     */
    public boolean useMediumFont;

    public CardsAdapter(List<CardsItem> cards, CardsListener listener) {
        this.cards = cards;
        this.listener = listener;
    }

    /**
     * Builds a new list on each call, in list order; it is empty when no card is selected.
     */
    public List<CardsItem> getSelectedCards() {
        List<CardsItem> selectedCards = new ArrayList<>();
        for (CardsItem cardsItem : cards) {
            if (cardsItem.isSelected()) {
                selectedCards.add(cardsItem);
            }
        }
        return selectedCards;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only produces DataBindingViewHolder, so for rows created here this
        // check always passes.
        if (holder instanceof DataBindingViewHolder) {
            DataBindingViewHolder cardsViewHolder = (DataBindingViewHolder) holder;
            CardsItem cardsItem = cards.get(position);
            // 3 is the generated BR variable id of the card item
            cardsViewHolder.binding.setVariable(3, cardsItem);

            //check and set the mediumFont for card
            if (useMediumFont) {
                // The cast assumes the generic_card_item layout yields a CardItemBinding; any
                // other binding class would throw ClassCastException.
                BindingAdapters.setFont(((CardItemBinding) cardsViewHolder.binding).titleView, R.font.roboto_medium);
                BindingAdapters.setFont(((CardItemBinding) cardsViewHolder.binding).subtitleView, R.font.roboto_medium);
            }

            // The adapter position is stored as the view tag for code that reads it back from the
            // view.
            holder.itemView.setTag(position);
            holder.itemView.setContentDescription(cards.get(position).getTitle());
            //card animation stopped or cleared here if any.
            holder.itemView.clearAnimation();

            // A new listener is made on each bind and replaces the one left on a recycled view, so
            // it always carries the current position.
            holder.itemView.setOnClickListener(new SelectToggleListener(this, position, cardsViewHolder));

        }
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.generic_card_item, parent, false);
        RecyclerView.ViewHolder holder = new DataBindingViewHolder(binding);
        return holder;
    }


    @Override
    public int getItemCount() {
        // The row count follows the shared list's size directly.
        return cards.size();
    }

}
