/*
 * Adapts a GenericCallback to one of two targets, chosen by kind. Kind 0 passes the Boolean result
 * to revealPanel for a SleepAssessBaseBinding target, and any other kind passes a CardsItem to the
 * target ActivityGpScreen's handleAction.
 */
package app;

import app.ui.adapters.OnboardingAdapter;
import app.ui.binding.SleepAssessBaseBinding;
import base.wysa.interfaceCallbacks.GenericCallback;
import base.wysa.model.CardsItem;
import base.wysa.ui.onBoarding.ActivityGpScreen;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.Player;

/**
 * Callback whose action is chosen by {@code kind}.
 */
public final class CallbackAdapter implements GenericCallback {
    public final int kind;
    public final Object target;

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void callBack(Object obj) {
        // target and obj are cast for the chosen branch, so a mismatched kind or argument type
        // throws ClassCastException.
        switch (kind) {
            case 0: {
                OnboardingAdapter.ClinicalItemHolder.revealPanel((SleepAssessBaseBinding) target, (Boolean) obj);
                break;
            }
            default: {
                ((ActivityGpScreen) target).handleAction((CardsItem) obj);
            }
        }
    }
}
