/*
 * Gson-mapped entry of a wellbeing breakdown. It holds a title, a numeric score and its separately
 * supplied display string, an icon URL, a progression string and a tint colour string. The
 * accessors only pass fields through, and nothing converts score into scoreString.
 */
package base.wysa.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WellbeingScore implements Serializable {

    @SerializedName("title")
    @Expose
    public String title;

    /**
     * Primitive int, so it reads 0 when "score" is missing.
     */
    @SerializedName("score")
    @Expose
    public int score;

    @SerializedName("display_score")
    @Expose
    public String scoreString;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * The JSON key "icon" is stored under imageUrl and reached through getImageUrl.
     */
    @SerializedName("icon")
    @Expose
    public String imageUrl;

    public String getProgression() {
        return progression;
    }

    public void setProgression(String progression) {
        this.progression = progression;
    }

    @SerializedName("progression")
    @Expose
    public String progression;

    public String getTintColor() {
        return tintColor;
    }

    public void setTintColor(String tintColor) {
        this.tintColor = tintColor;
    }

    /**
     * Uses the camel-case key "tintColor", unlike the snake-case keys beside it. The value is kept
     * as a raw string and is not parsed into a colour here.
     */
    @SerializedName("tintColor")
    @Expose
    public String tintColor;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getScoreString() {
        return scoreString;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
