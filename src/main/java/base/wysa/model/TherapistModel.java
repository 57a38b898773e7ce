/*
 * Holds a list of cards that Gson parses from the JSON key "cards". Each card has an image URL, a
 * title, a subtitle, a background borrowed from CardsItem, a call-to-action of type Cta and a type
 * string. Both classes implement Serializable so a parsed list can pass whole through Java
 * serialization, which works only while Cta and CardsItem.Background are Serializable too.
 */
package base.wysa.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TherapistModel implements Serializable {

    public List<TherapistCards> getCards() {
        return cards;
    }

    public void setCards(List<TherapistCards> cards) {
        this.cards = cards;
    }

    /**
     * The list is null when "cards" is absent, since no initializer supplies one. getCards returns
     * it without a null check.
     */
    @Expose
    @SerializedName("cards")
    public List<TherapistCards> cards;

    public static class TherapistCards implements Serializable {

        public CardsItem.Background getBackground() {
            return background;
        }

        public void setBackground(CardsItem.Background background) {
            this.background = background;
        }

        public Cta getCta() {
            return cta;
        }

        public void setCta(Cta cta) {
            this.cta = cta;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String mTitle) {
            this.title = mTitle;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Expose
        @SerializedName("image_url")
        public String imageUrl;

        @Expose
        @SerializedName("title")
        public String title;

        @Expose
        @SerializedName("subtitle")
        public String subtitle;

        @Expose
        @SerializedName("background")
        public CardsItem.Background background;

        @Expose
        @SerializedName("cta")
        public Cta cta;

        /**
         * This is the raw string from "type"; nothing here limits its values, so callers must
         * handle unknown ones.
         */
        @Expose
        @SerializedName("type")
        public String type;

    }
}
