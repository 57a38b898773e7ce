package base.wysa.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HomeScreen$Data implements Serializable {
    @SerializedName("top_banner")
    public FeedBanner feedBanner;
    /**
     * Gson returns untyped entries as maps, lists, strings, numbers or booleans, not model
     * objects.
     */
    @SerializedName("for_now")
    public List<Object> forNow;
    @SerializedName("referral_banner")
    public boolean referralBanner;
    @SerializedName("elements")
    public List<HomeScreen$ElementsItem> elements;
    @SerializedName("nickname")
    public String nickName;

    public List<HomeScreen$ElementsItem> getElements() {
        return elements;
    }

    public void setElements(List<HomeScreen$ElementsItem> elements) {
        this.elements = elements;
    }

    public List<Object> getForNow() {
        return forNow;
    }

    public void setForNow(List<Object> forNow) {
        this.forNow = forNow;
    }

    public boolean isReferralBanner() {
        return referralBanner;
    }

    public void setReferralBanner(boolean referralBanner) {
        this.referralBanner = referralBanner;
    }

    public String getNickName() {
        return nickName;
    }

    public FeedBanner getFeedBanner() {
        return feedBanner;
    }


    /**
     * Must stay Serializable because the serializable outer class holds it as a field.
     */
    public static class FeedBanner implements Serializable {
        @SerializedName("message")
        public String message;

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        @SerializedName("action")
        public String action;

        public String getCta() {
            return cta;
        }

        public void setCta(String cta) {
            this.cta = cta;
        }

        @SerializedName("cta")
        public String cta;


        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }


}
