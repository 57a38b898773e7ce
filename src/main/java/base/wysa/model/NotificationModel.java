/*
 * Top-level notification payload for Gson: a header, a list of NotificationItem groups and a
 * status flag, with plain accessors over the public fields.
 */
package base.wysa.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class NotificationModel implements Serializable {
    @SerializedName("header")
    @Expose
    public String header;
    @SerializedName("notifications")
    @Expose
    public ArrayList<NotificationItem> notifications = null;
    /**
     * Boxed, so it has three states: true, false, or null when the key is missing. Unboxing it
     * directly throws in the null case.
     */
    @SerializedName("status")
    @Expose
    public Boolean status;

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public ArrayList<NotificationItem> getNotifications() {
        return notifications;
    }

    public void setNotifications(ArrayList<NotificationItem> notifications) {
        this.notifications = notifications;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }
}
