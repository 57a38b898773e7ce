package onboarding;

import base.wysa.interfaceCallbacks.GenericCallback;
import base.wysa.ui.Wysa;

import bot.wysa.swissre.R;
import bot.wysa.swissre.acitivities.NavigationActivity;

/**
 * Result of Wysa.checkOnbStatus for NavigationActivity: true (the server's next screen is the feed,
 * or offline with a chat token stored) shows the home feed and stops further checks; false starts
 * the onboarding.
 */
public final class OnboardingStatusCallback implements GenericCallback<Boolean> {
    public final NavigationActivity activity;

    public OnboardingStatusCallback(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(Boolean showFeed) {
        if (showFeed) {
            // Set before showFragment, which clears it again when the transaction cannot commit.
            activity.setCanCheckOnboarding(true);
            // A tab that the launch intent opened (a notification or link) keeps its screen.
            if (activity.binding.bottomNav.getSelectedItemId() == R.id.navigation_home)
                activity.showFragment(Wysa.getInstance().getFeedView());
        } else {
            Wysa.getInstance().startOnBoarding(activity);
        }
    }
}
