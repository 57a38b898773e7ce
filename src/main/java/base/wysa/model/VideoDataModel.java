/*
 * Gson-mapped video screen: video and subtitle URLs, answer options, the next screen key (JSON
 * "next_screen_type") and an action to run on dismissal. None of the fields carries @Expose, so a
 * Gson instance that requires @Expose would skip them all.
 */
package base.wysa.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class VideoDataModel implements Serializable {

    @SerializedName("videoUrl")
    public String videoUrl;
    @SerializedName("subtitleUrl")
    public String subTitleUrl;
    @SerializedName("next_screen_type")
    public String nextScreen;
    @SerializedName("options")
    public List<CardsItem> options;

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getSubTitleUrl() {
        return subTitleUrl;
    }

    public List<CardsItem> getOptions() {
        return options;
    }

    public String getNextScreen() {
        return nextScreen;
    }

    @SerializedName("onDismiss")
    public OnDismiss onDismiss;

    public OnDismiss getOnDismiss() {
        return onDismiss;
    }

    public static class OnDismiss implements Serializable {
        @SerializedName("action")
        public String action;
        /**
         * Values are typed Object, so Gson delivers numbers as Double and nested objects as
         * LinkedTreeMap.
         */
        @SerializedName("payload")
        public Map<String, Object> payload;

        public String getAction() {
            return action;
        }

        public Map<String, Object> getPayload() {
            return payload;
        }
    }
}
