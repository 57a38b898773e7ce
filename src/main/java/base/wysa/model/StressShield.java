/*
 * Holds a header, a show flag and a list of items taken from the JSON key data. show() returns the
 * flag, which is false when its key is missing, and items stays null when data is absent.
 */
package base.wysa.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StressShield implements Serializable {

    @SerializedName("header")
    public String header;

    @SerializedName("show")
    public boolean show;

    @SerializedName("data")
    public List<PlansModel.Item> items;


    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public List<PlansModel.Item> getItems() {
        return items;
    }

    public void setItems(List<PlansModel.Item> items) {
        this.items = items;
    }


    public boolean show() {
        return show;
    }
}
