/*
 * Models one content item as Gson reads it from JSON, plus state the app sets while showing it,
 * such as seek progress and play state. Several getters do more than read: getType, getReplay and
 * getValue fill in defaults and write them back into their fields. isCurrentUser derives the flag
 * from who whenever who is set, and getShuffleElements reverses the element list in place once.
 * setCurrentUser updates who and the flag together, so changing only the flag field directly
 * leaves who in charge. The nested Requirement type holds optional headphone, activity and time
 * needs.
 */
package base.wysa.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Content implements Cloneable, Serializable {

    @Expose
    @SerializedName("type")
    public String type;

    @Expose
    @SerializedName("description")
    public String description;

    @Expose
    @SerializedName("message")
    public String message;

    /**
     * index, duration and taskCount are boxed and default to 0, but Gson still sets them to null
     * when the JSON holds an explicit null.
     */
    @Expose
    @SerializedName("index")
    public Integer index = 0;

    /**
     * Serves as the answer only when who is empty; isCurrentUser otherwise overwrites it from who.
     */
    @Expose
    @SerializedName("f")
    public boolean currentUser;

    @Expose
    @SerializedName("value")
    public String value;

    @Expose
    @SerializedName("edited")
    public String edited;

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("h")
    public int answerContainerSize;

    @Expose
    @SerializedName("meta_data")
    public Map<String, String> meta_data;

    public boolean isFirst;

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    @Expose
    @SerializedName("sql_key")
    public String sqlId;

    @Expose
    @SerializedName("shareable")
    public boolean shareable;

    @Expose
    @SerializedName("subtitle")
    public String subTitle;

    public Content() {
    }

    @Expose
    @SerializedName("progress_seek")
    public int progressSeek;

    public int getProgressSeek() {
        return progressSeek;
    }

    public void setProgressSeek(int progress) {
        this.progressSeek = progress;
    }

    @Expose
    @SerializedName("seek_bar")
    public int seekbar;

    public int getSeekbar() {
        return seekbar;
    }

    public void setSeekbar(int seekbar) {
        this.seekbar = seekbar;
    }

    @Expose
    @SerializedName("emojiStatus")
    public int emojiStatus;

    /**
     * Starts as "00:00" rather than null, so a label bound to it has text before any update.
     */
    @Expose
    @SerializedName("seek_bar_text")
    public String seekbarText = "00:00";

    public String getSeekbarText() {
        return seekbarText;
    }

    public void setSeekbarText(String seekbarText) {
        this.seekbarText = seekbarText;
    }

    @Expose
    @SerializedName("image_url")
    public String imageUrl;

    @Expose
    @SerializedName("duration")
    public Integer duration = 0;

    @Expose
    @SerializedName("elements")
    public List<SliderModel> elements;

    public List<SliderModel> getElements() {
        return elements;
    }

    public void setElements(List<SliderModel> elements) {
        this.elements = elements;
    }

    /**
     * Guards getShuffleElements. Once it is false, later calls return elements as they are.
     * Setting it back to true makes the next call reverse again, which restores the earlier order.
     */
    public boolean shuffle = true;

    // Reverses the elements only on the first call
    public List<SliderModel> getShuffleElements() {
        // Collections.reverse works in place on the same list getElements returns, so after the
        // first call both give the reversed order; for example [a, b, c] becomes [c, b, a].
        // elements must not be null while shuffle is still true, or reverse throws
        // NullPointerException.
        if (shuffle)
            Collections.reverse(elements);
        shuffle = false;
        return elements;
    }

    @Expose
    @SerializedName("who")
    public String who;

    @Expose
    @SerializedName("buttons")
    public List<SliderModel.ActionButtons> buttons;

    public List<SliderModel.ActionButtons> getButtons() {
        return buttons;
    }

    public void setButtons(List<SliderModel.ActionButtons> buttons) {
        this.buttons = buttons;
    }

    @SerializedName("markCompletePercentage")
    public Integer completePercentage;

    public int getEmojiStatus() {
        return emojiStatus;
    }

    public void setEmojiStatus(int emojiStatus) {
        this.emojiStatus = emojiStatus;
    }

    public Integer getMarkCompletePercentage() {
        return completePercentage;
    }

    public void setMarkCompletePercentage(Integer completePercentage) {
        this.completePercentage = completePercentage;
    }

    @SerializedName("thumbnail")
    public String thumbnail;

    @Expose
    @SerializedName("hasScienceContent")
    public boolean hasScienceContent;

    @Expose
    @SerializedName("j")
    public boolean isDone;

    @Expose
    @SerializedName("target_url")
    public String targetUrl;

    /**
     * ChatModel.getContent overwrites this with its session count when this item is the first
     * banner card.
     */
    @Expose
    @SerializedName("sessions_count")
    public Integer taskCount = 0;

    @Expose
    @SerializedName("content_description")
    public String contentDescription;

    @Expose
    @SerializedName("replay")
    public String replay;

    @Expose
    @SerializedName("play_mode")
    public String playMode;

    @Expose
    @SerializedName("quotation")
    public Map<String, String> quotation;

    /**
     * src and source_link start as empty strings, so getSrc and getSrcUrl return "" unless JSON or
     * a setter stores null.
     */
    @Expose
    @SerializedName("source")
    public String src = "";

    @Expose
    @SerializedName("source_link")
    public String source_link = "";

    @SerializedName("signature")
    public double signature = 0;

    @Expose
    @SerializedName("alternate_value")
    public String alternateValue;

    @Expose
    @SerializedName("replace_text")
    public boolean replaceText = false;

    @Expose
    @SerializedName("card_type")
    public String subType;

    @Expose
    @SerializedName("file")
    public File file;

    @Expose
    @SerializedName("i")
    public boolean isLast;

    @Expose
    @SerializedName("g")
    public boolean isTyping;

    @Expose
    @SerializedName("questionId")
    public String questionId;

    @Expose
    @SerializedName("voice")
    public String voiceContent;

    public String getVoiceContent() {
        return voiceContent;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    /**
     * Returns "Pause" when playing is null or empty, and the stored text otherwise, without
     * writing the default back. Despite the "is" prefix, it returns a String.
     */
    public String isPlaying() {
        if (TextUtils.isEmpty(playing))
            return "Pause";
        else {
            return playing;
        }
    }

    public void setPlaying(String playing) {
        this.playing = playing;
    }

    @Expose
    public String playing;

    @Expose
    @SerializedName("requirement")
    public Requirement requirement;

    /**
     * Shallow copy: lists, maps, requirement and file are shared with the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getAlternateValue() {
        return alternateValue;
    }

    public int getAnswerContainerSize() {
        return answerContainerSize;
    }

    public String getContentDescription() {
        return contentDescription;
    }

    public String getDescription() {
        return description;
    }

    public String getEdited() {
        return edited;
    }

    public File getFile() {
        return file;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Integer getIndex() {
        return index;
    }

    public boolean getIsLast() {
        return isLast;
    }

    public String getMessage() {
        return message;
    }

    public Map<String, String> getMetaData() {
        return meta_data;
    }

    public String getPlayMode() {
        return playMode;
    }

    public String getQuestionId() {
        return questionId;
    }

    /**
     * Turns a null or empty replay into "" and stores it, so later direct reads of the field also
     * see "".
     */
    public String getReplay() {
        if (TextUtils.isEmpty(replay))
            replay = "";
        return replay;
    }

    public Map<String, String> getQuotation() {
        return quotation;
    }

    public Requirement getRequirement() {
        return requirement;
    }

    /**
     * Uses String.valueOf on the double, so the default 0 becomes "0.0" and 2.5 becomes "2.5",
     * never a plain integer form.
     */
    public String getSignature() {
        return String.valueOf(signature);
    }

    public String getSqlId() {
        return sqlId;
    }

    public String getSrc() {
        return src;
    }

    public String getSrcUrl() {
        return source_link;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getSubType() {
        return subType;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public Integer getTaskCount() {
        return taskCount;
    }


    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    /**
     * A missing or empty type counts as "text" and is written back, so later direct reads of type
     * also see "text".
     */
    public String getType() {
        if (TextUtils.isEmpty(type)) {
            type = "text";
        }
        return type;
    }

    /**
     * Falls back to message only when value is null, and stores that fallback in value. With value
     * null and message "hi", the result is "hi". With value "", the message is ignored and "" is
     * returned. With both null, the result is "" while value stays null.
     */
    public String getValue() {
        if (value == null) {
            if (message != null)
                value = message;
        }

        return !TextUtils.isEmpty(value) ? value : "";
    }

    public boolean hasScienceContent() {
        return hasScienceContent;
    }

    /**
     * A non-empty who decides the result: "user" gives true and any other text, such as "bot",
     * gives false. That result is saved into currentUser. When who is empty, the stored flag from
     * the "f" key is returned as is.
     */
    public boolean isCurrentUser() {
        if (!TextUtils.isEmpty(who))
            currentUser = who.equals("user");
        return currentUser;
    }

    public boolean isDone() {
        return isDone;
    }

    public boolean isLast() {
        return isLast;
    }

    public boolean isReplaceText() {
        return replaceText;
    }

    public boolean isShareable() {
        return shareable;
    }

    public boolean isTyping() {
        return isTyping;
    }

    public void setAlternateValue(String alternateValue) {
        this.alternateValue = alternateValue;
    }

    public void setAnswerContainerSize(int answerContainerSize) {
        this.answerContainerSize = answerContainerSize;
    }

    public void setContentDescription(String contentDescription) {
        this.contentDescription = contentDescription;
    }

    /**
     * Writes who as well as the flag; otherwise a stale who would override the new value on the
     * next isCurrentUser call.
     */
    public void setCurrentUser(boolean currentUser) {
        who = (currentUser ? "user" : "bot");
        this.currentUser = currentUser;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDone(boolean done) {
        isDone = done;
    }

    public void setEdited(String edited) {
        this.edited = edited;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setHasScienceContent(boolean hasScienceContent) {
        this.hasScienceContent = hasScienceContent;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    /**
     * setIsLast and setLast set the same field, as do setIsTyping and setTyping below, so either
     * name has the same effect.
     */
    public void setIsLast(boolean last) {
        isLast = last;
    }

    public void setIsTyping(boolean typing) {
        isTyping = typing;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setQuotation(Map<String, String> quotation) {
        this.quotation = quotation;
    }

    public void setReplaceText(boolean replaceText) {
        this.replaceText = replaceText;
    }

    public void setRequirement(Requirement requirement) {
        this.requirement = requirement;
    }

    public void setSignature(double signature) {
        this.signature = signature;
    }

    public void setSqlId(String sqlId) {
        this.sqlId = sqlId;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setSrcUrl(String source_link) {
        this.source_link = source_link;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setTaskCount(Integer taskCount) {
        this.taskCount = taskCount;
    }


    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTyping(boolean typing) {
        isTyping = typing;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Wrapper types keep each requirement null when the JSON omits it, so a caller can tell
     * "unset" apart from false or 0.
     */
    public static class Requirement implements Serializable{
        @Expose
        @SerializedName("headphone")
        public Boolean headphone;

        @Expose
        @SerializedName("activity")
        public Boolean activity;

        @Expose
        @SerializedName("time")
        public Integer time;

        public Boolean getActivity() {
            return activity;
        }

        public Boolean getHeadphone() {
            return headphone;
        }

        public Integer getTime() {
            return time;
        }

        public void setActivity(Boolean activity) {
            this.activity = activity;
        }

        public void setHeadphone(Boolean headphone) {
            this.headphone = headphone;
        }

        public void setTime(Integer time) {
            this.time = time;
        }
    }
}
