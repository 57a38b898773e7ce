package base.wysa.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Requirements for an item. Absent keys leave time at 0 and both flags false; this class does not
 * set the unit of time.
 */
public class PlansModelRequirement implements Serializable {

    @Expose
    @SerializedName("time")
    public int time;

    @Expose
    @SerializedName("headphone")
    public boolean headphone;

    @Expose
    @SerializedName("activity")
    public boolean activity;


    public int getTime() {
        return time;
    }

    public boolean isActivity() {
        return activity;
    }

    public boolean isHeadphone() {
        return headphone;
    }

    public void setActivity(boolean activity) {
        this.activity = activity;
    }

    public void setHeadphone(boolean headphone) {
        this.headphone = headphone;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
