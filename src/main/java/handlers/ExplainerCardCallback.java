package handlers;

import base.wysa.interfaceCallbacks.GenericCallback;
import base.wysa.model.CardsItem;
import base.wysa.ui.onBoarding.ExplainerActivity;

/**
 * Passes a tapped explainer card to its screen, which opens the card's action or submits it.
 */
public final class ExplainerCardCallback implements GenericCallback<CardsItem> {
    public final ExplainerActivity activity;

    public ExplainerCardCallback(ExplainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(CardsItem item) {
        activity.onCardClicked(item);
    }
}
