package base.wysa.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeScreen$ButtonOption extends CardsItem {
    @SerializedName("section")
    @Expose
    public String section;
    @SerializedName("content")
    @Expose
    public String content;

    public String getContent() {
        return content;
    }

    /**
     * Only delegates to CardsItem, so the override adds no behaviour.
     */
    @Override
    public String getElementId() {
        return super.getElementId();
    }

    /**
     * Reports the inherited crown flag under the premium name.
     */
    public Boolean getPremium() {
        return super.isCrown();
    }

    public void setContent(String content) {
        this.content = content;
    }
}
