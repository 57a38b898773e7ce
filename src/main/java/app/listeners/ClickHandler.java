/*
 * Handles two kinds of click, chosen by mode. Mode 0 submits the option picked on the age screen
 * to the onboarding API. Any other mode logs a drawer FAQ event and opens a web view at the FAQ
 * address. The owner and data fields are cast to the types each mode expects, so a mismatched
 * pairing throws ClassCastException.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import base.wysa.R;
import base.wysa.application.BaseChatApplication;
import base.wysa.model.CardsItem;
import base.wysa.model.SubscriptionStatus;
import base.wysa.model.UserModel;
import base.wysa.ui.onBoarding.AgeActivity;
import base.wysa.ui.onBoarding.ConversionCallback;
import base.wysa.ui.settings.SettingFragment;

import app.api.ApiClient;
import app.common2.AppUtils;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class ClickHandler implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    public final Object data;
    /**
     * Caches the screen's full option list on the first mode-0 click, because that click replaces
     * the screen's options with just the chosen card.
     */
    private List<?> allOptions;

    public ClickHandler(Object owner, Object data, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                AgeActivity ageActivity = (AgeActivity) this.owner;
                UserModel.OnboardingScreen onboardingScreen = (UserModel.OnboardingScreen) this.data;
                Objects.requireNonNull(ageActivity);
                if (this.allOptions == null) {
                    this.allOptions = onboardingScreen.getOptions();
                }
                // index comes from the age picker and must lie inside the cached list, or get
                // throws IndexOutOfBoundsException.
                CardsItem cardsItem = (CardsItem) this.allOptions.get(ageActivity.index);
                cardsItem.setSelected(true);
                onboardingScreen.setOptions(Collections.singletonList(cardsItem));
                ApiClient.instance.botApi.sendOnbResponse(onboardingScreen.getType(), onboardingScreen).enqueue(new ConversionCallback(ageActivity, onboardingScreen));
                return;
            default:
                SettingFragment settingFragment = (SettingFragment) this.owner;
                SubscriptionStatus.SettingOptions settingOptions = (SubscriptionStatus.SettingOptions) this.data;
                Objects.requireNonNull(settingFragment);
                BaseChatApplication.logMessage("DRAWER_FAQ");
                // Falls back to the app's faq_url string when no options are given or their url is
                // empty.
                String url = (settingOptions == null || TextUtils.isEmpty(settingOptions.getUrl())) ? settingFragment.activity.getString(R.string.faq_url) : settingOptions.getUrl();
                AppUtils.showWebView(url, settingFragment.activity.getSupportFragmentManager(), null, true);
                return;
        }
    }
}
