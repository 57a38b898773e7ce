/*
 * Handles a click on either a feed card or a shield plan item, depending on type. Type 0 logs an
 * analytics event describing the card at the stored position, then forwards the view's tagged card
 * to the feed adapter's action listener. Any other type passes the tagged plan item to the shield
 * adapter's callback when the item is disabled; otherwise it goes to the nested-click listener
 * together with a shared-element pair.
 */
package app;

import android.os.Bundle;
import android.view.View;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.FeedAdapter;
import app.ui.adapters.ShieldAdapter;

import base.wysa.application.BaseChatApplication;
import base.wysa.application.Constants;
import base.wysa.db.ContentPreference;
import base.wysa.model.CardsItem;
import base.wysa.model.PlansModel;

public final class FeedCardClickListener implements View.OnClickListener
{
	public final RecyclerView.Adapter adapter;
	public final int position;
	public final int type;

	public FeedCardClickListener(RecyclerView.Adapter adapter, int position, int type)
	{
		this.type = type;
		this.adapter = adapter;
		this.position = position;
	}

	@Override public final void onClick(View view)
	{
		switch(type)
		{
			case 0:
				final FeedAdapter feedAdapter = (FeedAdapter)adapter;
				final int position = this.position;
				// The subscription flag is read as a string and logged unchanged under ISPREMIUM,
				// so it may be null.
				final String isSubscribed = ContentPreference.getInstance().getString(ContentPreference.PreferenceKey.SUBSCRIPTION_FOR_FOR_NOW);
				Bundle bundle = new Bundle();
				// The event fields come from cardList at the bound position, but the forwarded
				// card comes from the view tag, so the two must refer to the same card.
				bundle.putString("ELEMENT", feedAdapter.feedList.cardList.get(position).getElementId());
				bundle.putString("TITLE", feedAdapter.feedList.cardList.get(position).getTitle());
				// The position is logged as text, so position 3 becomes "3".
				bundle.putString("INDEX", String.valueOf(position));
				bundle.putString("ISPREMIUM", isSubscribed);
				bundle.putString("ACTION", feedAdapter.feedList.cardList.get(position).getAction());
				BaseChatApplication.logEvent(new Constants.EventProperty("FEED_CARD_CLICKED", bundle));
				CardsItem card = (CardsItem)view.getTag();
				feedAdapter.actionListener.onClick(card);
				break;
			default:
				final ShieldAdapter shieldAdapter = (ShieldAdapter)adapter;
				final int pos = this.position;
				PlansModel.Item item = ((PlansModel.Item)view.getTag());
				// A null tag skips the disabled branch and reaches onClickNested with a null item.
				if (item != null && item.isDisabled())
					shieldAdapter.callback.callBack(item);
				else
				{
					// The clicked view is paired with the transition name shieldView.
					Pair<View, String> pair = new Pair<>(view, "shieldView");
					shieldAdapter.listener.onClickNested(shieldAdapter.cardsItem, ((PlansModel.Item)view.getTag()), pair, pos, shieldAdapter.category);
				}
		}
	}
}
