/*
 * Extends BaseModel with a list of child BaseModel cards bound from the JSON key cards. The list
 * is null when that key is absent.
 */
package base.wysa.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JourneyItemModel extends BaseModel {
    @SerializedName("cards")
    @Expose

    public List<BaseModel> cards;

    public List<BaseModel> getCards() {
        return cards;
    }

    public void setCards(List<BaseModel> cards) {
        this.cards = cards;
    }
}
