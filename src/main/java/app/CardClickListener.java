/*
 * Sends the bound feed card to the feed adapter's action listener when the wellbeing-score card is
 * tapped.
 */
package app;

import android.view.View;

import base.wysa.model.CardsItem;

import app.ui.adapters.FeedAdapter;

public final class CardClickListener implements View.OnClickListener {
  /**
   * Despite its name, this holds the view holder, whose adapter field supplies the actionListener.
   */
  public final FeedAdapter.WellbeingScoreViewHolder adapter;
  public final CardsItem card;

  public CardClickListener(FeedAdapter.WellbeingScoreViewHolder wellbeingScoreViewHolder, CardsItem cardsItem) {
    this.adapter = wellbeingScoreViewHolder;
    this.card = cardsItem;
  }

  @Override
  public final void onClick(View view) {
    FeedAdapter.WellbeingScoreViewHolder wellbeingScoreViewHolder = this.adapter;
    CardsItem cardsItem = this.card;
    wellbeingScoreViewHolder.adapter.actionListener.onClick(cardsItem);
  }
}
