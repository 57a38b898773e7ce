package base.wysa.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of a notification settings group: a category that opens (type) or a switch (status).
 */
public class NotificationItemModel implements Serializable {

    @SerializedName("title")
    @Expose
    public String title;

    @SerializedName("type")
    @Expose
    public String type;

    @SerializedName("status")
    @Expose
    public boolean status;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
