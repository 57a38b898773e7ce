/*
 * Holds startup status read from JSON: whether to open chat by default, the next screen type, and
 * a map of setting options nested under referral_customization. getSettings reaches into that
 * nested map directly.
 */
package base.wysa.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class StatusModel implements Serializable {

    @Expose
    @SerializedName("openWysaChatByDefault")
    public boolean wysaChatByDefault;

    /**
     * Initialized so that getSettings finds an empty map, rather than failing on null, when
     * referral_customization is absent.
     */
    @Expose
    @SerializedName("referral_customization")
    public ReferralCustomization customization = new ReferralCustomization();

    /**
     * Defaults to an empty string, not null, when next_screen_type is missing.
     */
    @Expose
    @SerializedName("next_screen_type")
    public String nextScreen = "";

    public boolean openWysaChatByDefault() {
        return wysaChatByDefault;
    }

    public Map<String, SubscriptionStatus.SettingOptions> getSettings() {
        return customization.settings;
    }

    public static class ReferralCustomization implements Serializable {
        @Expose
        @SerializedName("settings")
        public Map<String, SubscriptionStatus.SettingOptions> settings = new HashMap<>();
    }

}
