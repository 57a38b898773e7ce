/*
 * Gson-mapped wellbeing result: a per-item breakdown list (JSON "score_breakdown") and an overall
 * total. The total is kept both as an int and as a separately supplied display string, and nothing
 * here derives one from the other.
 */
package base.wysa.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class WellbeingData implements Serializable {

    public ArrayList<WellbeingScore> getScores() {
        return scores;
    }

    public void setScores(ArrayList<WellbeingScore> scores) {
        this.scores = scores;
    }

    @SerializedName("score_breakdown")
    @Expose
    public ArrayList<WellbeingScore> scores;

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    /**
     * Primitive int, so 0 when "total_score" is absent.
     */
    @SerializedName("total_score")
    @Expose
    public int totalScore;

    public String getTotalScoreString() {
        return totalScoreString;
    }

    @SerializedName("total_display_score")
    @Expose
    public String totalScoreString;


}
