package app;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.JourneyAdapter;
import app.ui.adapters.ElreVoAdapter;
import app.journey.JourneyFragment;
import base.wysa.model.BaseModel;
import base.wysa.model.CardsItem;
import base.wysa.model.JourneyItemModel;

import java.util.Objects;

/**
 * Click listener for adapter items; {@code kind} selects the adapter type.
 */
public final class AdapterItemClickListener implements View.OnClickListener {
    /**
     * kind 0 treats adapter as a JourneyAdapter, and any other value treats it as a
     * ElreVoAdapter. position is fixed when the listener is built and is not re-read at click
     * time.
     */
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final int position;

    public AdapterItemClickListener(RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                JourneyAdapter journeyAdapter = ((JourneyAdapter) adapter);
                int i = position;
                JourneyItemModel journeyItemModel = JourneyAdapter.loaderItem;
                Objects.requireNonNull(journeyAdapter);
                // The clicked view's tag must be the BaseModel bound to it. loadListener, when
                // set, must be a JourneyFragment; when it is null the click is dropped.
                BaseModel baseModel = (BaseModel) view.getTag();
                JourneyAdapter.JourneyPageListener loadListener = journeyAdapter.loadListener;
                if (loadListener != null) {
                    ((JourneyFragment) loadListener).onItemClicked(baseModel, i);
                }
                break;
            }
            default: {
                ElreVoAdapter elreVoAdapter = ((ElreVoAdapter) adapter);
                int i = position;
                Objects.requireNonNull(elreVoAdapter);
                // Only action and uri are copied into a fresh CardsItem, so the listener sees no
                // other field of the item. position must still be within items when the click
                // arrives.
                CardsItem cardsItemTemp = new CardsItem();
                cardsItemTemp.setAction(elreVoAdapter.items.get(i).getAction());
                cardsItemTemp.setUri(elreVoAdapter.items.get(i).getUri());
                elreVoAdapter.listener.onClick(cardsItemTemp);
                break;
            }
        }
    }
}
