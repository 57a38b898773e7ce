/*
 * Backs two click behaviours, fixed by which constructor built the listener. The CardsAdapter form
 * pulses the card and toggles the tagged card's selection, clearing all cards first when the
 * adapter is highlighted. It then logs the change, refreshes the affected rows and informs the
 * listener. The ChecklistItemAdapter form undoes a to-do deletion and dismisses the adapter's
 * snackbar.
 */
package app;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.CardsAdapter;
import app.tools.holder.DataBindingViewHolder;
import app.ui.checklist.ChecklistItemAdapter;

import base.wysa.application.BaseChatApplication;
import base.wysa.application.Constants;
import base.wysa.model.CardsItem;
import base.wysa.model.TodoItem;

import com.daimajia.androidanimations.library.YoYo;

public final class SelectToggleListener implements View.OnClickListener
{
	public final Object item;
	public final int position;
	public final int type;
	public final RecyclerView.Adapter owner;

	/**
	 * Sets type 0 and keeps the view holder in item.
	 */
	public SelectToggleListener(CardsAdapter owner, int position, DataBindingViewHolder holder) //CardsAdapter
	{
		this.type = 0;
		this.owner = owner;
		this.position = position;
		this.item = holder;
	}

	/**
	 * Sets type 1 and keeps the to-do item in item.
	 */
	public SelectToggleListener(ChecklistItemAdapter owner, TodoItem todoItem, int position)
	{
		//ChecklistItemAdapter
		this.type = 1;
		this.owner = owner;
		this.item = todoItem;
		this.position = position;
	}

	@Override public final void onClick(View view)
	{
		switch(type)
		{
			case 0:
				CardsAdapter cardsAdapter = (CardsAdapter)owner;
				// The stored position goes to onRangeChanged, while the card itself is picked by
				// the view tag; the two can differ if the list has shifted.
				int position = this.position;
				DataBindingViewHolder viewHolder = (DataBindingViewHolder)item;
				YoYo.with(new app.ui.adapters.ScalePulseAnimator(cardsAdapter))
					.repeatMode(ValueAnimator.REVERSE)
					.duration(500)
					.interpolate(new DecelerateInterpolator())
					.playOn(view);
				// The tag must be an Integer index into cards, or the unboxing cast fails.
				final int pos = (int)view.getTag();
				CardsItem modelClicked = cardsAdapter.cards.get(pos);
				// Index of the previously selected card, -1 if none
				int selectedPosition = -1;
				for (int i = 0; i < cardsAdapter.cards.size(); i++) {
					CardsItem item = cardsAdapter.cards.get(i);
					if (item.isSelected()) {
						selectedPosition = i;
						break;
					}
				}
				// In highlighted mode selection is single: every card is cleared before the
				// clicked one is toggled.
				if (cardsAdapter.highlighted)
				{
					for (CardsItem item : cardsAdapter.cards)
					{
						item.setSelected(false);
					}
				}
				Bundle b = new Bundle();
				b.putString("TEXT", modelClicked.getTitle());
				b.putString("ELEMENT_ID", modelClicked.getElementId());
				b.putInt("INDEX", pos);
				// The name is chosen before the toggle. In highlighted mode the clear above has
				// already unselected the clicked card, so it always logs PST_SELECTED and the card
				// ends up selected.
				Constants.EventProperty eventProperty = new Constants.EventProperty(
					!modelClicked.isSelected() ? "PST_SELECTED" : "PST_DESELECTED", b);
				BaseChatApplication.logEvent(eventProperty);
				modelClicked.setSelected(!modelClicked.isSelected());
				if (modelClicked.isSelected())
				{
					// onRangeChanged is called only on selection and is given the holder's
					// itemView bottom.
					cardsAdapter.listener.onRangeChanged(position, cardsAdapter.cards.size(), viewHolder.itemView.getBottom());
				}
				if (cardsAdapter.highlighted)
				{
					// The earlier selection is refreshed only if one was found and its index is
					// still in range; the clicked row is refreshed in both modes.
					if (selectedPosition > -1 && selectedPosition < cardsAdapter.cards.size())
					{
						cardsAdapter.notifyItemChanged(selectedPosition);
					}
					cardsAdapter.notifyItemChanged(pos);
				}
				else
					cardsAdapter.notifyItemChanged(pos);
				cardsAdapter.listener.onCardSelected(modelClicked);
			break;
			default:
				ChecklistItemAdapter adapter = (ChecklistItemAdapter)owner;
				TodoItem todoItem = (TodoItem)item;
				int index = this.position;
				todoItem.setItemDeleted(false);
				adapter.listener.onItemRestored(todoItem, index);
				// The snackbar is dismissed only after the item has been restored and the listener
				// told.
				adapter.snackbar.dismiss();
		}
	}
}
