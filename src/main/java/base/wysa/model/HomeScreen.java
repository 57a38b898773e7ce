/*
 * Gson models of the home feed: Data carries the top banner, the "for_now" list, the referral
 * flag, the feed sections and the nickname. Each ElementsItem is a titled section with its visible
 * cards and, when has_more_cards is set, a further more_cards list. ButtonOption is a CardsItem
 * with a section and a content value, and reports the inherited crown flag as its premium flag.
 */
package base.wysa.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * Gson models of the home feed: its Data, the feed sections (ElementsItem) and the shortcut buttons.
 */
public class HomeScreen {
    public static class Data implements Serializable {
        @SerializedName("top_banner")
        public FeedBanner feedBanner;
        /**
         * Declared as Object, so Gson fills it with its generic maps, lists, strings, numbers and
         * booleans rather than typed models.
         */
        @SerializedName("for_now")
        public List<Object> forNow;
        /**
         * False when the key is absent from the JSON.
         */
        @SerializedName("referral_banner")
        public boolean referralBanner;
        @SerializedName("elements")
        public List<ElementsItem> elements;
        @SerializedName("nickname")
        public String nickName;

        public List<ElementsItem> getElements() {
            return elements;
        }

        public void setElements(List<ElementsItem> elements) {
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
         * The top banner's message, the action it triggers and its call-to-action text.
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
    /**
     * Both getTitle and getHeaderTitle read and write the same "title" field.
     */
    public static class ElementsItem implements Serializable {
        @SerializedName("more_cards")
        public List<CardsItem> moreCards;
        @SerializedName("title")
        public String title;
        /**
         * False when absent; more_cards is only read through the getter and may be null.
         */
        @SerializedName("has_more_cards")
        public boolean hasMoreCards;
        @SerializedName("cards")
        public List<CardsItem> cards;

        public List<CardsItem> getCards() {
            return cards;
        }

        public void setCards(List<CardsItem> cards) {
            this.cards = cards;
        }

        public String getHeaderTitle() {
            return title;
        }

        public void setHeaderTitle(String headerTitle) {
            this.title = headerTitle;
        }

        public List<CardsItem> getMoreCards() {
            return moreCards;
        }

        public void setMoreCards(List<CardsItem> moreCards) {
            this.moreCards = moreCards;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isHasMoreCards() {
            return hasMoreCards;
        }

        public void setHasMoreCards(boolean hasMoreCards) {
            this.hasMoreCards = hasMoreCards;
        }


    }
    public static class ButtonOption extends CardsItem {
        @SerializedName("section")
        @Expose
        public String section;
        @SerializedName("content")
        @Expose
        public String content;

        public String getContent() {
            return content;
        }

        @Override
        public String getElementId() {
            return super.getElementId();
        }

        /**
         * Returns the crown flag from CardsItem.
         */
        public Boolean getPremium() {
            return super.isCrown();
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
