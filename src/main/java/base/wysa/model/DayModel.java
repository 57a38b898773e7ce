/*
 * Holds one selectable entry with its text, display text and letter, and selected and enabled
 * flags, as Gson reads it from JSON.
 */
package base.wysa.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DayModel implements Serializable{
    /**
     * Boxed so it can be null when the JSON omits it. getSelected maps null to false through
     * Boolean.TRUE.equals, and setSelected autoboxes the primitive back in.
     */
    @Expose
    @SerializedName("selected")
    public Boolean selected;

    @Expose
    @SerializedName("text")
    public String text;

    /**
     * Primitive, so an entry with no "enabled" key counts as disabled.
     */
    @Expose
    @SerializedName("enabled")
    public boolean enabled;

    @Expose
    @SerializedName("displayText")
    public String displayText;

    @Expose
    @SerializedName("displayLetter")

    public String displayLetter;

    public String getDisplayLetter() {
        return displayLetter;
    }

    public String getDisplayText() {
        return displayText;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public boolean getSelected() {
        return Boolean.TRUE.equals(selected);
    }

    public String getText() {
        return text;
    }

    public void setDisplayLetter(String displayLetter) {
        this.displayLetter = displayLetter;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setText(String text) {
        this.text = text;
    }
}
