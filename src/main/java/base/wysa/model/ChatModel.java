/*
 * Represents one chat message or question as Gson reads it from JSON. It carries the sender and
 * question details, the answer options and the content cards to show. Two getters choose between
 * lists instead of returning a field: getContent prefers banner cards over plain ones, and
 * getOptions swaps in alternate options based on a tap counter kept in ContentPreference's shared
 * preferences. All fields are public, so code that reads them directly skips that selection logic.
 */
package base.wysa.model;

import android.graphics.Bitmap;

import base.wysa.db.ContentPreference;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Cloneable lets clone below call Object.clone without throwing. Serializable lets instances go
 * through Java object serialization together with their nested lists.
 */
public class ChatModel implements Cloneable, Serializable {
	@Expose
    @SerializedName("username")
    public String username;

    @Expose
    @SerializedName("avatar")
    public String avatar;

    @Expose
    @SerializedName("question_type")
    public String questionType;

	@Expose
	@SerializedName("is_currentUser")
	public boolean isCurrentUser;
    @Expose
    @SerializedName("is_Typing")
    public boolean is_Typing;

    /**
     * Boxed Integer, so it stays null when the JSON has no "count" key. Callers that unbox it must
     * check for null first.
     */
    @Expose
    @SerializedName("count")
    public Integer count;

    @Expose
    @SerializedName("units")
    public String units;

    @Expose
    @SerializedName("minimum")
    public String minimum;

    @Expose
    @SerializedName("magnitude")
    public String magnitude;

    @Expose
    @SerializedName("questionId")
    public String questionId;

    @Expose
    @SerializedName("target_url")
    public String targetUrl;

    @Expose
    @SerializedName("answer_container_size")
    public int answerContainerSize;

    @Expose
    @SerializedName("healthCoach")
    public boolean healthCoach;

    /**
     * This and the other list fields start as empty lists rather than null, so size checks on a
     * model built in code don't fail. Gson replaces them when their keys are present.
     */
    @Expose
    @SerializedName("options")
    public List<Option> options = new ArrayList<>();

    /**
     * Read here only by getContent, which copies it into the first banner card's task count. It
     * may be null when the key is missing.
     */
    @Expose
    @SerializedName("sessions_count")
    public Integer sessionCount;

    @Expose
    @SerializedName("alternate_options")
    public List<Option> alternateOptions = new ArrayList<>();

    /**
     * getOptions returns alternateOptions only when this is true and the tap counter also matches.
     * It defaults to false when the JSON omits the key.
     */
    @Expose
    @SerializedName("replace_text")
    public boolean replaceText = false;

    /**
     * When this list has any item, getContent returns it in place of content, even if content is
     * also filled.
     */
    @Expose
    @SerializedName("banner_content")
    public List<Content> bannerContent = new ArrayList<>();

    @Expose
    @SerializedName("content")
    public List<Content> content = new ArrayList<>();

    /**
     * Returns bannerContent when it has at least one card, after writing sessionCount into that
     * first card on every call. Otherwise it returns content unchanged. For example, with one
     * banner card and sessionCount 4, the card's task count becomes 4 and the banner list is
     * returned. The result is the live field, so changing it changes this model.
     */
    public List<Content> getContent() {
        if (bannerContent.size() > 0) {
            bannerContent.get(0).setTaskCount(sessionCount);
            return bannerContent;
        } else
            return content;
    }

    // Alternate options replace the normal ones once the tap counter reaches 3
    public List<Option> getOptions() {
        // The counter is read from shared preferences on every call and defaults to 0 when never
        // stored, so the same model can return different lists over time. With the counter at 3
        // but replaceText false, or replaceText true and the counter at 2, the normal options are
        // returned.
        if (ContentPreference.getInstance().preferences.getInt(ContentPreference.PreferenceKey.COUNTER_FOR_TAP.toString(), 0) == 3 && isReplaceText())
            return alternateOptions;
        else
            return options;
    }

    /**
     * Object.clone makes a shallow copy. The copy shares the option and content lists and their
     * items with the original, so editing a list through one affects both.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public static class Option implements Serializable {
        @Expose
        @SerializedName("number")
        public String number;

        @SerializedName("value")
        public String value;

        @Expose
        @SerializedName("payload")
        public Map<String, Object> payload;

        @Expose
        @SerializedName("host_type")
        public String hostType;

        @Expose
        @SerializedName("url")
        public String url;

        @SerializedName("listType")
        public String listType;

        @Expose
        @SerializedName("type")
        public String type;

        @Expose
        @SerializedName("uri")
        public String uri;

        @Expose
        @SerializedName("token_type")
        public String tokenType;

        @Expose
        @SerializedName("content")
        public String content;

        @Expose
        @SerializedName("body")
        public String body;

        @Expose
        @SerializedName("action")
        public String action;

        @Expose
        @SerializedName("background_details")
        public CardsItem.Background background;

        @Expose
        @SerializedName("bitmap")
        public Bitmap bitmap;

        public String getAction() {
            return action;
        }

        public CardsItem.Background getBackground() {
            return background;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public String getContent() {
            return content;
        }

        public String getBody() {
            return body;
        }

        public String getHostType() {
            return hostType;
        }

        public String getListType() {
            return listType;
        }

        public String getNumber() {
            return number;
        }

        public Map<String, Object> getPayload() {
            return payload;
        }

        public String getTokenType() {
            return tokenType;
        }

        public String getType() {
            return type;
        }

        public String getUri() {
            return uri;
        }

        public String getUrl() {
            return url;
        }

        public String getValue() {
            return value;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setListType(String listType) {
            this.listType = listType;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setPayload(Map<String, Object> payload) {
            this.payload = payload;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public int getAnswerContainerSize() {
        return answerContainerSize;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Returns the banner list as stored, without the task-count update that getContent applies.
     */
    public List<Content> getBannerContent() {
        return bannerContent;
    }
    public Integer getCount() {
        return count;
    }

    public String getMagnitude() {
        return magnitude;
    }

    public String getMinimum() {
        return minimum;
    }
    public String getQuestionId() {
        return questionId;
    }

    public String getQuestionType() {
        return questionType;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getUnits() {
        return units;
    }

    public String getUsername() {
        return username;
    }
    public boolean isReplaceText() {
        return replaceText;
    }

    public boolean is_Typing() {
        return is_Typing;
    }

    public void setAnswerContainerSize(int answerContainerSize) {
        this.answerContainerSize = answerContainerSize;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContent(List<Content> content) {
        this.content = content;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setCurrentUser(boolean currentUser) {
        isCurrentUser = currentUser;
    }

    public void setIs_Typing(boolean is_Typing) {
        this.is_Typing = is_Typing;
    }

    public void setMagnitude(String magnitude) {
        this.magnitude = magnitude;
    }

    public void setMinimum(String minimum) {
        this.minimum = minimum;
    }

    public void setOptions(List<Option> options) {
        this.options = options;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public void setUsername(String username) {
        this.username = username;
    }
    public boolean isCurrentUser() {
        return isCurrentUser;
    }

    public boolean isHealthCoach() {
        return healthCoach;
    }

}
