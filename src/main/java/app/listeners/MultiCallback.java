package app.listeners;

import base.wysa.interfaceCallbacks.GenericCallback;
import base.wysa.model.CardsItem;
import base.wysa.ui.onBoarding.ActivityGpScreen;

/**
 * Passes a tapped card to the ActivityGpScreen it was built with; any other target throws
 * ClassCastException.
 */
public final class MultiCallback implements GenericCallback {
    public final Object target;

    public MultiCallback(Object target) {
        this.target = target;
    }

    @Override // base.wysa.interfaceCallbacks.GenericCallback
    public final void callBack(Object arg) {
        ((ActivityGpScreen) this.target).handleAction((CardsItem) arg);
    }
}
