/*
 * Pairs a share_intent string with a raw_link string read from JSON. Neither field carries
 * @Expose, so a Gson set to require that annotation would leave both null.
 */
package base.wysa.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShareIntent implements Serializable {

    @SerializedName("share_intent")
    public String shareIntent;
    @SerializedName("raw_link")
    public String rawLink;

    public String getShareIntent() {
        return shareIntent;
    }

    public String getRawLink() {
        return rawLink;
    }

    public void setRawLink(String rawLink) {
        this.rawLink = rawLink;
    }

    public void setShareIntent(String shareIntent) {
        this.shareIntent = shareIntent;
    }
}
