/*
 * Describes a session that can be resumed, as three strings read from JSON: an icon URL, a title
 * and a subtitle. Each has a plain getter and setter, with no checks on null or empty values.
 */
package base.wysa.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResumeSession implements Serializable {

    @Expose
    @SerializedName("icon_url")
    public String iconUrl;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("subtitle")
    public String subtitle;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
