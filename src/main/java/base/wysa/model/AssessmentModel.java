/*
 * Holds one assessment screen as mapped from JSON by Gson: the question and its long form, answer
 * options, the screen's index, level and first/last position, a tag payload and optional per-topic
 * flags. Every field is public and also has a getter or setter, so callers may use either. Local
 * state, such as the selected marks and the signature, sits beside the mapped data. Serializable
 * lets the whole screen, options included, travel as one object.
 */
package base.wysa.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssessmentModel implements Serializable {


    /**
     * Primitive booleans: a missing key leaves false, because Gson fills an instance built by the
     * no-arg constructor.
     */
    @Expose
    @SerializedName("applicable")
    public boolean applicable;

    @Expose
    @SerializedName("custom")
    public boolean custom;

    public void setCustom(boolean custom) {
        this.custom = custom;
    }

    public void setApplicable(boolean applicable) {
        this.applicable = applicable;
    }

    /**
     * JSON can switch the previous/next buttons on per screen; otherwise this stays false.
     */
    @Expose
    @SerializedName("enablePrevNextButton")
    public boolean enablePrevNextButton = false;

    @Expose
    @SerializedName("type")
    public String type;

    @Expose
    @SerializedName("question")
    public String question;

    @Expose
    @SerializedName("long_question")
    public String longQuestion;

    /**
     * Null until JSON or setOptions supplies a list; getOptions returns this same list, so edits
     * made through it change the model.
     */
    @Expose
    @SerializedName("options")
    public List<Option> options = null;

    /**
     * -1 remains when the JSON omits level, because Gson builds the object through its no-arg
     * constructor and only overwrites keys it finds.
     */
    @Expose
    @SerializedName("level")
    public Integer level = -1;

    @Expose
    @SerializedName("index")
    public int index;

    /**
     * Read from the JSON key isLastScreen rather than isLast; setLast and isLast wrap it.
     */
    @Expose
    @SerializedName("isLastScreen")
    public boolean isLast;

    @Expose
    @SerializedName("isFirst")
    public boolean isFirst;

    /**
     * Filled from the JSON key tags; the empty HashMap initializer keeps getPayload non-null when
     * that key is absent, and getPayload returns the live map.
     */
    @Expose
    @SerializedName("tags")
    public Map<String, Object> payload = new HashMap<>();

    /**
     * This and the topic flags below are boxed Booleans, so null records that the key was missing,
     * which differs from an explicit false.
     */
    @Expose
    @SerializedName("anger")
    public Boolean anger;

    @Expose
    @SerializedName("self_compassion")
    public Boolean selfCompassion;

    @Expose
    @SerializedName("confidence")
    public Boolean confidence;

    /**
     * Primitive, so the boxed getSelected and setSelected convert on every call.
     */
    @Expose
    @SerializedName("selected")
    public boolean selected;

    @Expose
    @SerializedName("anxiety")
    public Boolean anxiety;

    @Expose
    @SerializedName("panic")
    public Boolean panic;

    @Expose
    @SerializedName("depression")
    public Boolean depression;

    @Expose
    @SerializedName("hopelessness")
    public Boolean hopelessness;

    @Expose
    @SerializedName("sleep")
    public Boolean sleep;

    @Expose
    @SerializedName("action")
    public String action;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }


    public Boolean getAnxiety() {
        return anxiety;
    }

    public void setAnxiety(Boolean anxiety) {
        this.anxiety = anxiety;
    }

    public Boolean getPanic() {
        return panic;
    }

    public void setPanic(Boolean panic) {
        this.panic = panic;
    }

    public Boolean getDepression() {
        return depression;
    }

    public void setDepression(Boolean depression) {
        this.depression = depression;
    }

    public Boolean getHopelessness() {
        return hopelessness;
    }

    public void setHopelessness(Boolean hopelessness) {
        this.hopelessness = hopelessness;
    }

    public Boolean getSleep() {
        return sleep;
    }

    public void setSleep(Boolean sleep) {
        this.sleep = sleep;
    }


    public String getQuestion() {
        return question;
    }

    public int getIndex() {
        return index;
    }

    public int getLevel() {
        return level;
    }

    public String getLongQuestion() {
        return longQuestion;
    }

    public List<Option> getOptions() {
        return options;
    }

    public String getType() {
        return type;
    }


    public boolean isEnablePrevNextButton() {
        return enablePrevNextButton;
    }

    public Boolean getSelected() {
        return selected;
    }

    /**
     * Unboxes the argument into a primitive field, so passing null throws NullPointerException.
     */
    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public boolean isLast() {
        return isLast;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public Map<String, Object> getPayload() {
        return payload;
    }

    public boolean isApplicable() {
        return applicable;
    }

    public void setEnablePrevNextButton(boolean enablePrevNextButton) {
        this.enablePrevNextButton = enablePrevNextButton;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setLongQuestion(String longQuestion) {
        this.longQuestion = longQuestion;
    }

    public void setOptions(List<Option> options) {
        this.options = options;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public Boolean getAnger() {
        return anger;
    }

    public void setAnger(Boolean anger) {
        this.anger = anger;
    }

    public Boolean getSelfCompassion() {
        return selfCompassion;
    }

    public void setSelfCompassion(Boolean selfCompassion) {
        this.selfCompassion = selfCompassion;
    }

    public Boolean getConfidence() {
        return confidence;
    }

    public void setConfidence(Boolean confidence) {
        this.confidence = confidence;
    }

    public String signature;

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getSignature() {
        return signature;
    }

    /**
     * One answer choice: display text, its index and level, an optional background, and a local
     * selected mark.
     */
    public static class Option implements Serializable {
        public boolean selected = false;
        @Expose
        @SerializedName("content")
        public String content;
        /**
         * Boxed Integer, while getIndex returns int and setIndex takes Integer.
         */
        @Expose
        @SerializedName("index")
        public Integer index;
        @Expose
        @SerializedName("level")
        public int level;
        /**
         * Reuses the card background type, so each option can carry its own background.
         */
        @Expose
        @SerializedName("background")
        public CardsItem.Background background;

        public CardsItem.Background getBackground() {
            return background;
        }

        public String getContent() {
            return content;
        }

        public int getIndex() {
            return index;
        }

        public int getLevel() {
            return level;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setBackground(CardsItem.Background background) {
            this.background = background;
        }


        public void setContent(String content) {
            this.content = content;
        }

        public void setIndex(Integer index) {
            this.index = index;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

    }


}
