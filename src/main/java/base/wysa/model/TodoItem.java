/*
 * One to-do entry as Gson parses it: a type, text, an optional hint, a string-to-string payload, a
 * completed flag and an entry id. It also carries an itemDeleted flag that has no JSON key of its
 * own.
 */
package base.wysa.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public class TodoItem implements Serializable {

    @Expose
    @SerializedName("type")
    public String type;

    @Expose
    @SerializedName("text")
    public String text;

    /**
     * The payload is null when the key is absent, and getPayload returns the stored map itself.
     */
    @Expose
    @SerializedName("payload")
    public Map<String, String> payload;

    @Expose
    @SerializedName("hintText")
    public String hintText;

    /**
     * This is false when "completed" is absent, and setCompleted changes only this object.
     */
    @Expose
    @SerializedName("completed")
    public boolean completed;

    @Expose
    @SerializedName("entryId")
    public String entryId;

    /**
     * This field has no annotation, so it defaults to false. A default Gson maps it by its field
     * name, and a Gson built with excludeFieldsWithoutExposeAnnotation skips it.
     */
    public boolean itemDeleted;

    public boolean isItemDeleted() {
        return itemDeleted;
    }

    public void setItemDeleted(boolean itemDeleted) {
        this.itemDeleted = itemDeleted;
    }

    public String getEntryId() {
        return entryId;
    }

    public void setEntryId(String entryId) {
        this.entryId = entryId;
    }

    public String getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }


    public Map<String, String> getPayload() {
        return payload;
    }

    public void setPayload(Map<String, String> payload) {
        this.payload = payload;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHintText() {
        return hintText;
    }
}
