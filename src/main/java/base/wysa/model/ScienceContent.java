/*
 * Holds a URL and an ordered list of title and message pairs read from the JSON key content, each
 * pair being a nested Content object. The outer and inner classes are both Serializable, so the
 * whole tree can travel as one object.
 */
package base.wysa.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ScienceContent implements Serializable {

    @Expose
    @SerializedName("url")
    public String url;

    /**
     * Starts as an empty list, so getContents returns an empty list rather than null when the
     * content key is absent.
     */
    @Expose
    @SerializedName("content")
    public List<Content> contents = new ArrayList<>();


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<Content> getContents() {
        return contents;
    }

    public void setContents(List<Content> contents) {
        this.contents = contents;
    }


    public static class Content implements Serializable {

        @Expose
        @SerializedName("message")
        public String message;
        @Expose
        @SerializedName("title")
        public String title;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
