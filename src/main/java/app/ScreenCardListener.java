package app;

import base.wysa.interfaceCallbacks.GenericCallback;
import base.wysa.model.CardsItem;
import base.wysa.ui.onBoarding.ActivityGpScreen;

/**
 * Card tap on the first render of an ActivityGpScreen. The screen uses kind 1: the card goes to the
 * screen's action handler.
 */
public final class ScreenCardListener implements GenericCallback<CardsItem> {
    public final int kind;
    public final ActivityGpScreen activity;

    public ScreenCardListener(ActivityGpScreen activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void callBack(CardsItem card) {
        activity.handleAction(card);
    }
}
