package base.wysa.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HomeScreen$ElementsItem implements Serializable {
    @SerializedName("more_cards")
    public List<CardsItem> moreCards;
    @SerializedName("title")
    public String title;
    /**
     * Taken as sent. Nothing here checks it against moreCards, which is null when its key is
     * absent.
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

    /**
     * Both title getters and both setters share the one title field, so setting either name
     * changes both.
     */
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
