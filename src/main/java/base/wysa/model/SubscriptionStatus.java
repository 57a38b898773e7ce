/*
 * Carries a server response of account flags and display settings, which Gson fills from the keys
 * named in @SerializedName. A few getters supply defaults instead of returning the field as is:
 * getPremiumToolsPurchaseText picks a fallback label from the coach flag, getSettings and
 * getTabMap turn a missing map into an empty one, and getTermsVersion writes a fixed value when
 * the field is empty. getTermsVersion and getTabMap store their default in the field, so later
 * reads and Java serialization see it. getSettings returns a fresh map on each call and stores
 * nothing.
 */
package base.wysa.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubscriptionStatus implements Serializable {

    /**
     * A missing "allow_tools_search" key leaves this false, and isAllowToolSearch returns it
     * unchanged.
     */
    @Expose
    @SerializedName("allow_tools_search")
    public boolean allowToolSearch = false;

    @SerializedName("show_toolpacks")
    public boolean showToolPacks;

    public boolean showToolPacks() {
        return showToolPacks;
    }

    @Expose
    @SerializedName("premium_tools_unlocked")
    public boolean premiumToolsUnlocked;

    @Expose
    @SerializedName("premium_tools_purchase_text")
    public String premiumToolsPurchaseText;

    /**
     * TextUtils.isEmpty is true only for null or zero length, so a label of just spaces is
     * returned as sent. For null or "", coach true gives "Try Now" and coach false gives "UNLOCK
     * PREMIUM".
     */
    public String getPremiumToolsPurchaseText() {
        if (TextUtils.isEmpty(premiumToolsPurchaseText)){
            return  hasCoach() ? "Try Now" : "UNLOCK PREMIUM";
        }
        return premiumToolsPurchaseText;
    }

    public boolean isPremiumToolsUnlocked() {
        return premiumToolsUnlocked;
    }


    @Expose
    @SerializedName("settings")
    public Map<String, SettingOptions> settings;

    /**
     * A null map gives a new empty HashMap on every call. That map is not stored, so entries a
     * caller puts into it are lost. A parsed map is returned as the live field.
     */
    public Map<String, SettingOptions> getSettings() {
        return settings == null ? new HashMap<>() : settings;
    }


    /**
     * One value of the "settings" map; the map key names the setting. visible is false when its
     * key is absent, and the other fields are null.
     */
    public static class SettingOptions implements Serializable{

        @Expose
        @SerializedName("visible")
        public boolean visible;
        @Expose
        @SerializedName("icon_url")
        public String iconUrl;
        @Expose
        @SerializedName("text")
        public String text;
        @Expose
        @SerializedName("url")
        public String url;
        @Expose
        @SerializedName("confirmation_text")
        public String confirmationText;

        public String getConfirmationText() {
            return confirmationText;
        }


        public boolean isVisible() {
            return visible;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getText() {
            return text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    public String getCoachPurchaseText() {
        return coachPurchaseText;
    }

    @Expose
    @SerializedName("coach_purchase_text")
    public String coachPurchaseText;

    /**
     * This is a boxed Integer, so a missing "signup_version" stays null rather than 0; unboxing it
     * without a check throws NullPointerException.
     */
    @Expose
    @SerializedName("signup_version")
    public Integer signUpVersion;

    @Expose
    @SerializedName("subscription")
    public boolean subscription;

    @Expose
    @SerializedName("consent")
    public boolean consent;

    @Expose
    @SerializedName("productId")
    public String productId;

    @Expose
    @SerializedName("coach")
    public boolean coach;

    /**
     * The JSON key "forceAppLock" fills enableLock, which is read through isEnableLock.
     */
    @Expose
    @SerializedName("forceAppLock")
    public boolean enableLock;

    @SerializedName("disableCoachMessaging")
    public boolean disableCoachMessaging;

    @Expose
    @SerializedName("terms_version")
    public String termsVersion;

    @Expose
    @SerializedName("share_data")
    public boolean shareData;

    @Expose
    @SerializedName("clinicalProgramOptedOut")
    public boolean clinicalProgramOptedOut;

    public boolean isDisableCoachMessaging() {
        return disableCoachMessaging;
    }

    public void setDisableCoachMessaging(boolean disableCoachMessaging) {
        this.disableCoachMessaging = disableCoachMessaging;
    }

    public Map<String, Boolean> getSubscriptionStatus() {
        return subscriptionStatus;
    }

    public void setSubscriptionStatus(Map<String, Boolean> subscriptionStatus) {
        this.subscriptionStatus = subscriptionStatus;
    }

    /**
     * The "topics" object maps each topic name to a Boolean. It is null when absent, and
     * getSubscriptionStatus returns it as is.
     */
    @Expose
    @SerializedName("topics")
    public Map<String, Boolean> subscriptionStatus;

    public boolean isClinicalProgramOptedOut() {
        return clinicalProgramOptedOut;
    }

    public boolean getShareData(){
        return shareData;
    }

    @SerializedName("coachPaymentMode")
    public String coachPaymentMode;

    @Expose
    @SerializedName("button_text")
    public String ButtonText;

    @Expose
    @SerializedName("variant")
    public String variant;

    @Expose
    @SerializedName("flavor")
    public String flavor;

    /**
     * With a default Gson, values typed as Object arrive as Gson's natural types: numbers as
     * Double, objects as maps and arrays as lists. The same holds for userProperty from
     * "segments".
     */
    @Expose
    @SerializedName("flavor_details")
    public Map<String, Object> flavorDetails;

    @Expose
    @SerializedName("tools")
    public boolean tools;

    @Expose
    @SerializedName("consumeTokens")
    public List<String> consumeTokens;

    @SerializedName("error_popup")
    public InAppModel inAppModel;

    @SerializedName("next_screen_type")
    public String nextScreen;

    public String getNextScreen() {
        return nextScreen;
    }

    public boolean openCoachChatByDefault() {
        return openCoachChatByDefault;
    }

    @SerializedName("openCoachChatByDefault")
    public boolean openCoachChatByDefault;

    @SerializedName("new_conversion_design")
    public boolean newDesign;

    public boolean isNewDesign(){
        return newDesign;
    }

    public List<String> getConsumeTokens() {
        return consumeTokens;
    }
    @SerializedName("shortcut")
    public Map<String , String> topBar;
    public Map<String, String> getTopBar() {
        return topBar;
    }

    public void setInAppModel(InAppModel inAppModel) {
        this.inAppModel = inAppModel;
    }

    public InAppModel getInAppModel() {
        return inAppModel;
    }

    @Expose
    @SerializedName("segments")
    public Map<String, Object> userProperty;

    public String getCoachPaymentMode() {
        return coachPaymentMode;
    }

    public void setCoachPaymentMode(String coachPaymentMode) {
        this.coachPaymentMode = coachPaymentMode;
    }

    @Expose
    @SerializedName("openWysaChatByDefault")
    public boolean openChatByDefault;

    public String getButtonText() {
        return ButtonText;
    }

    public Integer getSignUpVersion() {
        return signUpVersion;
    }

    public boolean getSubscription() {
        return subscription;
    }

    public boolean isConsent() {
        return consent;
    }

    public void setConsent(boolean consent) {
        this.consent = consent;
    }

    public String getTermsVersion() {
        // A null or empty value is replaced by a fixed constant and stored in the field. From then
        // on this getter never returns null or empty, and the field itself holds the constant.
        if (TextUtils.isEmpty(termsVersion)) {
            termsVersion = "5OnhBdW2qqoqqYdAiAHaCZGDY2nQ5Wlb";
        }
        return termsVersion;
    }

    public boolean getTools() {
        return tools;
    }

    public void setTools(boolean tools) {
        this.tools = tools;
    }

    @Expose
    @SerializedName("tools_productId")
    public String tools_productId;

    public String getTools_productId() {
        return tools_productId;
    }

    public boolean getOpenChatByDefault() {
        return openChatByDefault;
    }

    public String getFlavor() {
        return flavor;
    }

    public void setFlavor(String flavor) {
        this.flavor = flavor;
    }


    public void setCoach(boolean coach) {
        this.coach = coach;
    }

    public boolean isEnableLock() {
        return enableLock;
    }

    /**
     * The "coach" flag. Besides this getter, it picks the fallback label in
     * getPremiumToolsPurchaseText.
     */
    public boolean hasCoach() {
        return coach;
    }

    @Expose
    @SerializedName("bottom_tab")
    public Map<String, BaseModel> tabMap;

    public Map<String , BaseModel> getTabMap(){
        // The empty map is created and stored on first need, so later calls return the same
        // instance and entries callers add are kept.
        if(tabMap == null){
            tabMap = new HashMap<>();
        }
        return tabMap;
    }

    public Map<String, Object> getUserProperty() {
        return userProperty;
    }

    public void setUserProperty(Map<String, Object> userProperty) {
        this.userProperty = userProperty;
    }

    public boolean  isAllowToolSearch(){
        return allowToolSearch;
    }
    public void setSubscription(boolean subscription) {
        this.subscription = subscription;
    }

    public String getProductId() {
        return productId;
    }

    public String getVariant() {
        return variant;
    }

    public Map<String, Object> getFlavorDetails() {
        return flavorDetails;
    }

}
