/*
 * Holds a tool collection as Gson parses it: a title, a list of PlansModel.Item under "tools",
 * display fields such as background, tag, lottie and CTA title, an optional empty-state config and
 * an optional confirmation popup with confirm and deny buttons. Several fields have names unlike
 * their JSON keys ("author" fills subtitle, "hide_unlock" fills unlocked), so the @SerializedName
 * value, not the field name, decides what is read. The tool list starts as an empty ArrayList, and
 * the other object fields start as null.
 */
package base.wysa.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ToolModel implements Serializable {

    @Expose
    @SerializedName("title")
    public String title;

    /**
     * When "tools" is absent, the empty list from the initializer is kept. An explicit JSON null,
     * or setToolModel(null), replaces it with null.
     */
    @Expose
    @SerializedName("tools")
    public List<PlansModel.Item> toolModelList = new ArrayList<>();

    /**
     * The JSON key "author", not "subtitle", fills this field, which is read through getSubtitle.
     */
    @Expose
    @SerializedName("author")
    public String subtitle;

    @Expose
    @SerializedName("action")
    public String action;

    /**
     * This is null when "empty_state_config" is absent, and getEmptyStateConifg returns it without
     * a check.
     */
    @Expose
    @SerializedName("empty_state_config")
    public EmptyStateConifg emptyStateConifg;

    @Expose
    @SerializedName("background")
    public CardsItem.Background background;

    @Expose
    @SerializedName("confirmation_popup")
    public ConfirmationPopup confirmationPopup;

    @Expose
    @SerializedName("cta_title")
    public String ctaTitle;

    /**
     * The JSON key "favorites_elrevo" fills this field, which is read through
     * isFavoritesElrevo and written through setFavoritesElrevo.
     */
    @Expose
    @SerializedName("favorites_elrevo")
    public boolean isFavoritesElrevo;
    public String getTag() {
        return tag;
    }

    @Expose
    @SerializedName("tag")
    public String tag;

    public EmptyStateConifg getEmptyStateConifg() {
        return emptyStateConifg;
    }

    public String getBackgroudImage() {
        return backgroudImage;
    }

    public boolean isFavoritesElrevo() {
        return isFavoritesElrevo;
    }

    public void setBackgroudImage(String backgroudImage) {
        this.backgroudImage = backgroudImage;
    }

    /**
     * This field has no annotation. A default Gson fills it from the key "backgroudImage", and a
     * Gson built with excludeFieldsWithoutExposeAnnotation skips it, leaving only
     * setBackgroudImage to set it.
     */
    public String backgroudImage;

    @Expose
    @SerializedName("lottie")
    public String lottie;

    /**
     * The key "hide_unlock" fills this flag, and isUnlocked returns it unchanged; it is false when
     * the key is absent.
     */
    @Expose
    @SerializedName("hide_unlock")
    public boolean unlocked;

    public String getLottie() {
        return lottie;
    }

    public void setLottie(String lottie) {
        this.lottie = lottie;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setToolModel(List<PlansModel.Item> toolModelList) {
        this.toolModelList = toolModelList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<PlansModel.Item> getToolModelList() {
        return toolModelList;
    }

    public String getTitle() {
        return title;
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    /**
     * The popup from "confirmation_popup": title, message, and confirm and deny buttons typed as
     * CardsItem.Buttons. It has no setters, so fields whose keys are absent stay null.
     */
    public static class ConfirmationPopup implements Serializable{
        public CardsItem.Buttons getConfirm() {
            return confirm;
        }

        public CardsItem.Buttons getDeny() {
            return deny;
        }

        @Expose
        @SerializedName("confirm")
        public CardsItem.Buttons confirm;

        @Expose
        @SerializedName("deny")
        public CardsItem.Buttons deny;

        @Expose
        @SerializedName("title")
        public String title;

        public String getMessage() {
            return message;
        }

        public String getTitle() {
            return title;
        }

        @Expose
        @SerializedName("message")
        public String message;
    }

    public ConfirmationPopup getConfirmationPopup() {
        return confirmationPopup;
    }

    public void setBackground(CardsItem.Background background) {
        this.background = background;
    }

    public CardsItem.Background getBackground() {
        return background;
    }

    public String getCtaTitle() {
        return ctaTitle;
    }

    public void setCtaTitle(String ctaTitle) {
        this.ctaTitle = ctaTitle;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setFavoritesElrevo(boolean favorites) {
        isFavoritesElrevo = favorites;
    }

    /**
     * The content shown from "empty_state_config": description, title and image URL. Its setters
     * let code build one without JSON.
     */
    public static class EmptyStateConifg implements Serializable{

        @Expose
        @SerializedName("description")
        public String description;

        @Expose
        @SerializedName("title")
        public String title;

        @Expose
        @SerializedName("image_url")
        public String imageUrl;

        public void setDescription(String description) {
            this.description = description;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getDescription() {
            return description;
        }

        public String getTitle() {

            return title;
        }

        public String getImageUrl() {

            return imageUrl;
        }

    }
}
