/*
 * Receives a callback result and routes it by mode. Mode 0 forwards a Boolean sync result, with
 * the stored onboarding screen, to ActivitySyncData. Any other mode moves the nickname activity on
 * to its next screen. The host and payload given at construction must have the types their mode
 * casts them to.
 */
package app.listeners;

import base.wysa.interfaceCallbacks.GenericCallback;
import base.wysa.model.SubscriptionStatus;
import base.wysa.model.UserModel;
import base.wysa.ui.onBoarding.ActivitySyncData;
import base.wysa.ui.onBoarding.NickNameActivity;
import base.wysa.ui.onBoarding.ParentOnboardActivity;

import java.util.Objects;

public final class OnboardCallback implements GenericCallback {
    public final int mode;
    public final ParentOnboardActivity host;
    public final Object payload;

    public OnboardCallback(ParentOnboardActivity host, Object payload, int mode) {
        this.mode = mode;
        this.host = host;
        this.payload = payload;
    }

    @Override // base.wysa.interfaceCallbacks.GenericCallback
    public final void callBack(Object arg) {
        switch (this.mode) {
            case 0:
                ActivitySyncData.onGoogleFitSynced((ActivitySyncData) this.host, (UserModel.OnboardingScreen) this.payload, (Boolean) arg);
                return;
            default:
                NickNameActivity nickNameActivity = (NickNameActivity) this.host;
                UserModel userModel = (UserModel) this.payload;
                SubscriptionStatus subscriptionStatus = (SubscriptionStatus) arg;
                Objects.requireNonNull(nickNameActivity);
                // A subscription status that names a next screen takes precedence; if the status
                // or its next screen is null, the user model's own next screen is used.
                if (subscriptionStatus == null || subscriptionStatus.getNextScreen() == null) {
                    nickNameActivity.navigateAfterDelay(userModel, userModel.getNextScreen(), null);
                    return;
                } else {
                    nickNameActivity.navigateAfterDelay(userModel, subscriptionStatus.getNextScreen(), null);
                    return;
                }
        }
    }
}
