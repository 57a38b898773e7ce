/*
 * Holds a JSON payload as Gson parses it: a list of pack cards, one banner with title, subtitle,
 * expiry fields and a call-to-action text, and a footer of type CardsItem. Each @SerializedName
 * value sets which JSON key fills its field, so a Java field can be renamed freely, but changing
 * the annotation changes what is read. The nested classes are static, so Gson can build them
 * without an outer instance. Every class implements Serializable so the whole tree can go through
 * Java serialization, which also needs CardsItem and its Background to be Serializable.
 */
package base.wysa.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ElreVoModel implements Serializable{
    @Expose
    @SerializedName("packs")
    public List<ElreVoBaseModel> modelList;
    @Expose
    @SerializedName("tool_banner")
    public ToolBanner item;

    /**
     * The field is named cardItems but is read through getFooter, and it has no setter, so only
     * Gson or direct field access fills it.
     */
    @Expose
    @SerializedName("footer")
    public CardsItem cardItems;

    public List<ElreVoBaseModel> getModelList() {
        return modelList;
    }

    public ToolBanner getItem() {
        return item;
    }

    public CardsItem getFooter() {
        return cardItems;
    }

    public void setModelList(List<ElreVoBaseModel> modelList) {
        this.modelList = modelList;
    }

    public void setItem(ToolBanner item) {
        this.item = item;
    }

    /**
     * The banner from "tool_banner". Every field is a raw String; expiryTime is not parsed here,
     * so any date or number handling is left to the caller.
     */
    public static class ToolBanner implements Serializable {

        @Expose
        @SerializedName("title")
        public String title;

        @Expose
        @SerializedName("subtitle")
        public String subtitle;

        @Expose
        @SerializedName("expiry_time")
        public String expiryTime;

        @Expose
        @SerializedName("expiry_text")
        public String expiryText;

        @Expose
        @SerializedName("cta")
        public String cta;

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getExpiryTime() {
            return expiryTime;
        }

        public String getExpiryText() {
            return expiryText;
        }

        public String getCta() {
            return cta;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setExpiryTime(String expiryTime) {
            this.expiryTime = expiryTime;
        }

        public void setExpiryText(String expiryText) {
            this.expiryText = expiryText;
        }

        public void setCta(String cta) {
            this.cta = cta;
        }
    }

    /**
     * One card of the "packs" list. Fields whose keys are missing from the JSON stay null, since
     * no initializers supply values.
     */
    public static class ElreVoBaseModel implements Serializable {
        /**
         * The area list has a setter but no getter, so reads go through the public field.
         */
        @Expose
        @SerializedName("area")
        public List<String> area;

        @Expose
        @SerializedName("title")
        public String title;
        @Expose
        @SerializedName("subtitle")
        public String subtitle;
        @Expose
        @SerializedName("tag")
        public String tag;
        @Expose
        @SerializedName("cardType")
        public String cardType;
        @Expose
        @SerializedName("backgroundImageUrl")
        public String backgroundImageUrl;
        @SerializedName("keyword")
        public String[] keyWords;

        /**
         * The background type is borrowed from CardsItem, so a change to CardsItem.Background also
         * changes how this key is parsed.
         */
        @Expose
        @SerializedName("background")
        public CardsItem.Background background;

        @Expose
        @SerializedName("action")
        public String action;
        /**
         * The JSON key "elrevoId" fills elreVoId.
         */
        @Expose
        @SerializedName("elrevoId")
        public String elreVoId;
        @Expose
        @SerializedName("uri")
        public String uri;

        public String getAction() {
            return action;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getCardType() {
            return cardType;
        }

        public String getBackgroundImageUrl() {
            return backgroundImageUrl;
        }

        public CardsItem.Background getBackground() {
            return background;
        }

        public String getElreVoId() {
            return elreVoId;
        }

        public String[] getKeyWords() {
            return keyWords;
        }

        public String getTag() {
            return tag;
        }

        public String getUri() {
            return uri;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSubtitle(String subTitle) {
            this.subtitle = subTitle;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public void setBackgroundImageUrl(String backgroundImageUrl) {
            this.backgroundImageUrl = backgroundImageUrl;
        }

        public void setBackground(CardsItem.Background background) {
            this.background = background;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setElreVoId(String elreVoId) {
            this.elreVoId = elreVoId;
        }

        public void setKeyWords(String[] keyWords) {
            this.keyWords = keyWords;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }
    }

}
