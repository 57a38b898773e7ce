package base.wysa.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One line of an onboarding agreement: a "check_box" the user ticks, or a plain bullet.
 */
public class AgreementOptionsItem implements Serializable {

    @SerializedName("type")
    public String type;

    @SerializedName("text")
    public String text;

    /**
     * False when absent; set when the user ticks the box.
     */
    @SerializedName("selected")
    public boolean selected;

    public String getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
