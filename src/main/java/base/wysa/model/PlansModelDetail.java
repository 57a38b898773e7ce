package base.wysa.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Detail entry of a plan item. title and type are inherited from CardsItem, and the overrides
 * below read and write those fields directly.
 */
public class PlansModelDetail extends CardsItem {

    @Expose
    @SerializedName("long_description")
    public String long_description;

    @Expose
    @SerializedName("description")
    public String description;


    @Expose
    @SerializedName("recommended")
    public boolean recommended;

    @Expose
    @SerializedName("button_title")
    public String buttonTitle;

    @Expose
    @SerializedName("audio_url")
    public String audioUrl;

    /**
     * Arrives as a raw string; nothing here maps it to a fixed set of values.
     */
    @Expose
    @SerializedName("animation_scale_type")
    public String scaleType;

    /**
     * JSON key "subtitle_url" is stored in srt and read through getSrt.
     */
    @Expose
    @SerializedName("subtitle_url")
    public String srt;

    @Override
    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Same field as getLong_description; both getters return long_description.
     */
    public String getLongDescription() {
        return long_description;
    }

    public boolean isRecommended() {
        return recommended;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public String getScaleType() {
        return scaleType;
    }

    public String getSrt() {
        return srt;
    }

    public void setDescription(String description) {
        this.description = description;
    }

 public String getLong_description() {
     return long_description;
 }

 public void setLong_description(String long_description) {
     this.long_description = long_description;
 }

 public void setRecommended(boolean recommended) {
        this.recommended = recommended;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public void setType(String type) {
        this.type = type;
    }
}
