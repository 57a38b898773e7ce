/*
 * Holds one plan or product entry as Gson reads it from JSON, with each annotated field filled
 * from the key in its @SerializedName and exposed through plain getters and setters. The nested
 * DismissModel and Cross types carry the dismiss-dialog content and close-control settings that
 * the plan refers to. Only getDisplayPrice and getExpiryText add logic: they write a template
 * string into their own field when it is empty, so reading them changes the object. The product
 * type is kept in the inherited itemType field rather than in a field of this class.
 */
package base.wysa.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PlanDetailsModel extends Product {

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("subtitle")
    public String subtitle;

    @Expose
    @SerializedName("description")
    public String description;

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("image")
    public String image;

    @Expose
    @SerializedName("info")
    public List<Object> info = null;

    @Expose
    @SerializedName("faq")
    public List<Object> faq = null;

    @Expose
    @SerializedName("price")
    public String price;


    @Expose
    @SerializedName("displayPrice")
    public String displayPrice;

    @Expose
    @SerializedName("tag")
    public String tag;

    @Expose
    @SerializedName("duration_text")
    public String duration_text;

    @Expose
    @SerializedName("short_description")
    public String shortDescription;

    @Expose
    @SerializedName("button_text")
    public String buttonText;

    @Expose
    @SerializedName("button_hint")
    public String buttonHint;

    @Expose
    @SerializedName("text")
    public String text;

    @SerializedName("author")
    public String author;

    @Expose
    @SerializedName("cta")
    public Cta cta;

    @Expose
    @SerializedName("header")
    public String headerText;

    @Expose
    @SerializedName("trial_text")
    public String trial_text;

    /**
     * Uses the same button type as DismissModel.buttons, so plan buttons and dismiss-dialog
     * buttons can be handled by one code path.
     */
    @Expose
    @SerializedName("buttons")
    public List<CardsItem.Buttons> buttons;

    /**
     * Declared as List of Object, so Gson fills it with generic values (maps for JSON objects,
     * strings, doubles for numbers) and readers must cast each element; info, faq, reviews and
     * purchaseOptions behave the same way.
     */
    @Expose
    @SerializedName("key_points")
    public List<Object> keyPoints;

    @Expose
    @SerializedName("reviews")
    public ArrayList<Object> reviews;

    @SerializedName("purchase_options")
    public ArrayList<Object> purchaseOptions;

    @Expose
    @SerializedName("expires_at")
    public String expiry;

    @Expose
    @SerializedName("expiry_text")
    public String expiryText;

    /**
     * A primitive, so it reads as false whenever the JSON omits "expand".
     */
    @Expose
    @SerializedName("expand")
    public boolean expand;

    @SerializedName("view_type")
    public String viewType;

    @SerializedName("type")
    public String type;

    @SerializedName("screen_type")
    public String screenType;

    /**
     * The JSON key "dismiss_popup" is stored under the InAppModel name; the key and the field name
     * differ, so searches by one will not find the other.
     */
    @SerializedName("dismiss_popup")
    public InAppModel inAppModel;

    /**
     * screenDismiss and paymentDismiss share the DismissModel shape but come from separate keys
     * and can be set independently.
     */
    @SerializedName("screen_dismiss")
    public DismissModel screenDismiss;

    @SerializedName("cross")
    public Cross cross;

    @SerializedName("payment_dismiss")
    public DismissModel paymentDismiss;

    @SerializedName("promo_card")
    public ScratchCardModel promoCard;

    /**
     * Read through getBackground, not a getter named after the m-prefixed field.
     */
    @SerializedName("background")
    public String mBackground;

    @SerializedName("back_message")
    public String backMessage;

    /**
     * Filled from "product_disclaimer"; the field and its getter keep the spelling planDeclaimer.
     */
    @SerializedName("product_disclaimer")
    public String planDeclaimer;

    public List<Object> getFaq() {
        return faq;
    }

    public List<Object> getInfo() {
        return info;
    }

    public List<Object> getKeyPoints() {
        return keyPoints;
    }

    public void setInfo(List<Object> info) {
        this.info = info;
    }

    public void setFaq(List<Object> faq) {
        this.faq = faq;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPrice() {
        return price;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a missing or blank displayPrice is replaced
     * by the weekly template and that template is stored back into the field. After one call, even
     * direct field reads see the template, and setDisplayPrice(null) followed by this getter
     * returns the template again. The brace token is returned as-is; no substitution happens here.
     */
    public String getDisplayPrice() {
        if (TextUtils.isEmpty(displayPrice)) {
            displayPrice = "{weekly_price} / week";
        }
        return displayPrice;
    }

    /**
     * Same fallback pattern as getDisplayPrice: a null or empty expiryText is overwritten with a
     * template holding an {expiry_time} token, which this method leaves unreplaced.
     */
    public String getExpiryText() {
        if (TextUtils.isEmpty(expiryText)) {
            expiryText = "Expires in {expiry_time}";
        }
        return expiryText;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getTag() {
        return tag;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Lower-case spelling of the getter name stands as declared; callers must use getauthor
     * exactly.
     */
    public String getauthor() {
        return author;
    }

    public String getDuration_text() {
        return duration_text;
    }

    public List<CardsItem.Buttons> getButtons() {
        return buttons;
    }

    public Cross getCross() {
        return cross;
    }

    public Cta getCta() {
        return cta;
    }

    public String getExpiry() {
        return expiry;
    }

    public boolean isExpand() {
        return expand;
    }

    public InAppModel getInAppModel() {
        return inAppModel;
    }

    public DismissModel getPaymentDismiss() {
        return paymentDismiss;
    }

    public DismissModel getScreenDismiss() {
        return screenDismiss;
    }

    public String getScreenType() {
        return screenType;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getType() {
        return type;
    }

    public String getViewType() {
        return viewType;
    }

    public ScratchCardModel getPromoCard() {
        return promoCard;
    }

    public String getBackground() {
        return mBackground;
    }

    public void setCta(Cta cta) {
        this.cta = cta;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setReviews(ArrayList<Object> reviews) {
        this.reviews = reviews;
    }

    public ArrayList<Object> getPurchaseOptions() {
        return purchaseOptions;
    }

    public ArrayList<Object> getReviews() {
        return reviews;
    }

    public void setPurchaseOptions(ArrayList<Object> purchaseOptions) {
        this.purchaseOptions = purchaseOptions;
    }

    public String getButtonHint() {
        return buttonHint;
    }

    public void setButtonHint(String buttonHint) {
        this.buttonHint = buttonHint;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getTrial_text() {
        return trial_text;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getHeaderText() {
        return headerText;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setDuration_text(String duration_text) {
        this.duration_text = duration_text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrial_text(String trial_text) {
        this.trial_text = trial_text;
    }

    public void setScreenDismiss(DismissModel screenDismiss) {
        this.screenDismiss = screenDismiss;
    }

    public void setPaymentDismiss(DismissModel paymentDismiss) {
        this.paymentDismiss = paymentDismiss;
    }

    public void setCross(Cross cross) {
        this.cross = cross;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public void setInAppModel(InAppModel inAppModel) {
        this.inAppModel = inAppModel;
    }

    public void setDisplayPrice(String displayPrice) {
        this.displayPrice = displayPrice;
    }

    /**
     * Writes itemType, a field not declared in this class, so the value lives in the Product part
     * of the object and getProductType reads it back from there.
     */
    public void setProductType(String itemType) {
        this.itemType = itemType;
    }

    public String getProductType() {
        return itemType;
    }

    /**
     * The only reader of backMessage; it is named as an action but simply returns the
     * "back_message" text, which may be null.
     */
    public String onBackPressText() {
        return backMessage;
    }

    public String getPlanDeclaimer() {
        return planDeclaimer;
    }

    /**
     * Content for a dismiss dialog, with an image, a title, a subtitle and buttons, used for both
     * screen and payment dismissal. It is Serializable so it can travel on its own, for example
     * inside an Intent or Bundle.
     */
    public static class DismissModel implements Serializable {
        @Expose
        @SerializedName("image")
        public String image;

        @Expose
        @SerializedName("title")
        public String title;

        @Expose
        @SerializedName("subtitle")
        public String subtitle;

        @Expose
        @SerializedName("buttons")
        public List<CardsItem.Buttons> buttons;

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }

        public List<CardsItem.Buttons> getButtons() {
            return buttons;
        }

        public String getImage() {
            return image;
        }

        public void setButtons(List<CardsItem.Buttons> buttons) {
            this.buttons = buttons;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Placement and timing for a close control. position is free text from the "position" key, and
     * delay is a plain long whose unit is not fixed by this class.
     */
    public static class Cross implements Serializable {
        @SerializedName("position")
        public String position;

        /**
         * Defaults to 0 when the JSON has no "delay" key, so callers that wait on it show the
         * control at once.
         */
        @SerializedName("delay")
        public long delay = 0L;

        public long getDelay() {
            return delay;
        }

        public String getPosition() {
            return position;
        }

        public void setDelay(long delay) {
            this.delay = delay;
        }

        public void setPosition(String position) {
            this.position = position;
        }
    }

}
