/*
 * Gates feed-card clicks on a subscription. Cards without a crown are always forwarded, while
 * crown cards are forwarded only when the stored subscription string parses as true; otherwise the
 * plans screen is requested.
 */
package app;

import android.view.View;

import app.ui.adapters.FeedAdapter;

import base.wysa.db.ContentPreference;
import base.wysa.model.CardsItem;

public final class PlanGateClickListener implements View.OnClickListener
{
	public final FeedAdapter presenter;
	public final int position;

	public PlanGateClickListener(FeedAdapter presenter, int position)
	{
		this.presenter = presenter;
		this.position = position;
	}

	@Override public final void onClick(View view)
	{
		final FeedAdapter feedAdapter = presenter;
		final int position = this.position;
		final String isSubscribed = ContentPreference.getInstance().getString(ContentPreference.PreferenceKey.SUBSCRIPTION_FOR_FOR_NOW);
		if (feedAdapter.feedList.cardList.get(position).isCrown())
		{
			// Boolean.parseBoolean ignores case, so "TRUE" passes, while null or any other text
			// such as "yes" leads to showPlans.
			if (isSubscribed != null && Boolean.parseBoolean(isSubscribed))
			{
				CardsItem card = (CardsItem)view.getTag();
				feedAdapter.actionListener.onClick(card);
			}
			else
			{
				feedAdapter.actionListener.showPlans(null);
			}
		}
		else
		{
			CardsItem card = (CardsItem)view.getTag();
			feedAdapter.actionListener.onClick(card);
		}
	}
}
