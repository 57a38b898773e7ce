/*
 * One notification group as parsed by Gson: a title, an action string and a list of
 * NotificationItemModel entries. The accessors only read and write these fields.
 */
package base.wysa.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class NotificationItem implements Serializable {
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("action")
    @Expose
    public String action;
    /**
     * Starts null and stays null when the JSON has no items key, so callers must check it before
     * iterating.
     */
    @SerializedName("items")
    @Expose
    public ArrayList<NotificationItemModel> items = null;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public ArrayList<NotificationItemModel> getItems() {
        return items;
    }

    public void setItems(ArrayList<NotificationItemModel> items) {
        this.items = items;
    }

}
