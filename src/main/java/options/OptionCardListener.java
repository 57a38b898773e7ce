package options;

import base.wysa.interfaceCallbacks.GenericCallback;
import base.wysa.model.CardsItem;
import base.wysa.ui.onBoarding.ActivityGpScreen;

/**
 * Option card tap on the agreement or partner screen: the card's action is handled by the screen.
 */
public final class OptionCardListener implements GenericCallback<CardsItem> {
    public final ActivityGpScreen activity;

    public OptionCardListener(ActivityGpScreen activity) {
        this.activity = activity;
    }

    @Override
    public final void callBack(CardsItem card) {
        activity.handleAction(card);
    }
}
