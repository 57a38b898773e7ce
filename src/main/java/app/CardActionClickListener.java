/*
 * Turns a tap on one of a feed card's buttons into a card action: the button's tag holds its
 * action data, which is copied onto the shared card before the feed adapter's action listener
 * receives that card.
 */
package app;

import android.view.View;
import android.widget.TextView;

import app.ui.adapters.FeedAdapter;
import base.wysa.model.CardsItem;

public final class CardActionClickListener implements View.OnClickListener{
    public final FeedAdapter owner;
    public final TextView button;
    public final CardsItem card;

    public CardActionClickListener(FeedAdapter owner, TextView button, CardsItem card){
        this.owner =owner;
        this.button=button;
        this.card=card;
    }

    @Override
    public final void onClick(View view) {
        // copy the action of the clicked button onto the card before dispatching it
        CardsItem.Buttons buttons = (CardsItem.Buttons) button.getTag();
        card.setAction(buttons.getButtonAction());
        card.setPayload(buttons.getPayload());
        card.setUri(buttons.getUri());
        card.setHostType(buttons.getHostType());
        card.setTokenType(buttons.getTokenType());
        // The card is changed in place, so after dispatch it keeps the action, payload and uri of
        // the last tapped button.
        owner.actionListener.onClick(card);
    }
}
