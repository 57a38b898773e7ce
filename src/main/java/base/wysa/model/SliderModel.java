/*
 * Describes one slide read from JSON: colours, texts, an image and a target URL, a question id, a
 * list of action buttons and lock data. isLocked merges unlock_mode and the locked flag into the
 * single answer callers read. ActionButtons holds each button's type, labels, links and a
 * free-form payload map. Getters return the stored references, so editing the list from getButtons
 * changes the model itself.
 */
package base.wysa.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SliderModel implements Serializable {
    /**
     * Kept as the raw string from JSON; no colour parsing happens here.
     */
    @Expose
    @SerializedName("background")
    public String backgroundColor;
    /**
     * Kept as a string, not a number, so any unit or format is left to whoever reads it.
     */
    @Expose
    @SerializedName("duration")
    public String duration;
    @Expose
    @SerializedName("image_url")
    public String imageUrl;
    @Expose
    @SerializedName("questionId")
    public String questionId;
    @Expose
    @SerializedName("subtitle")
    public String subtitle;
    @Expose
    @SerializedName("target_url")
    public String targetUrl;
    @Expose
    @SerializedName("title")
    public String title;
    /**
     * Starts empty, so a slide without a buttons key yields an empty list instead of null.
     */
    @Expose
    @SerializedName("buttons")
    public List<ActionButtons> buttons = new ArrayList<>();

    @Expose
    @SerializedName("unlock_mode")
    public String unlockMode;

    /**
     * Consulted by isLocked only when unlock_mode is missing or is neither "update" nor "payment".
     */
    @Expose
    @SerializedName("locked")
    public boolean locked = false;

    /**
     * Returns true whenever unlockMode is exactly "update" or "payment", whatever locked holds.
     * Otherwise, including when unlockMode is null or empty, it returns locked. For example,
     * unlockMode "payment" with locked false gives true, while unlockMode "free" with locked false
     * gives false. So setLocked(false) cannot unlock a slide marked for payment.
     */
    public boolean isLocked() {
        if (!TextUtils.isEmpty(unlockMode)) {
            if (unlockMode.equals("update") || unlockMode.equals("payment"))
                return true;
            else
                return locked;
        }
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public String getUnlockMode() {
        return unlockMode;
    }

    public void setUnlockMode(String unlockMode) {
        this.unlockMode = unlockMode;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public List<ActionButtons> getButtons() {
        return buttons;
    }

    public void setButtons(List<ActionButtons> buttons) {
        this.buttons = buttons;
    }

    public String getDuration() {
        return duration;
    }


    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }



    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }



    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }



    public static class ActionButtons implements Serializable
    {

        @Expose
        @SerializedName("body")
        public String body;

        @SerializedName("host_type")
        public String hostType;

        @Expose
        @SerializedName("number")
        public String number;
        /**
         * Typed with Object values, so Gson fills it with whatever the JSON holds: numbers arrive
         * as Double by default, and nested objects arrive as maps.
         */
        @Expose
        @SerializedName("payload")
        public Map<String, Object> payload;

        @Expose
        @SerializedName("title")
        public String title;

        @Expose
        @SerializedName("type")
        public String type;

        @Expose
        @SerializedName("uri")
        public String uri;

        @Expose
        @SerializedName("url")
        public String url;

        @Expose
        @SerializedName("value")
        public String value;

        @Expose
        @SerializedName("token_type")
        public String tokenType;

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getHostType() { return hostType; }

        public String getUri() {
            return uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        public Map<String, Object> getPayload() {
            return payload;
        }

        public void setPayload(Map<String, Object> payload) {
            this.payload = payload;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getType() {
            return type;
        }

        public String getTokenType() {
            return tokenType;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }


}
