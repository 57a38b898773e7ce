package base.wysa.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TodoDetails implements Serializable {



    @SerializedName("title")
    public String title;

    @SerializedName("subtitle")
    public String subTitle;

    /**
     * Declaring the field as LinkedHashMap makes Gson build that class, which keeps the sections
     * in their JSON key order; getDetails hands it out typed as a plain Map.
     */
    @SerializedName("details")
    public LinkedHashMap<String, List<TodoItem>> details;

    public Map<String, List<TodoItem>> getDetails() {
        return details;
    }

    public void setDetails(LinkedHashMap<String, List<TodoItem>> details) {
        this.details = details;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubtitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
