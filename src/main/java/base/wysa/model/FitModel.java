/*
 * Holds one fitness reading that Gson reads from or writes to JSON, with each public field bound
 * to the key in its @SerializedName and the getters and setters doing nothing but read or write
 * those fields. The no-arg constructor leaves every field at its initializer, so keys missing from
 * the JSON keep those values. The six-argument constructor fills uuid, type, both times, source
 * and value, and leaves workoutType null and heartPoints at 0.
 */
package base.wysa.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FitModel {



    @SerializedName("sub_type")
    @Expose
    public String workoutType;
    @SerializedName("value")
    @Expose
    public int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getWorkoutType() {
        return workoutType;
    }

    public void setWorkoutType(String workoutType) {
        this.workoutType = workoutType;
    }
    @SerializedName("uuid")
    @Expose
    public String uuid;

    @SerializedName("type")
    @Expose
    public String type;

    @SerializedName("start")
    @Expose
    public long startTIme;

    @SerializedName("end")
    @Expose
    public long endTime;

    /**
     * Starts with a fixed string, so an object built without this key still serializes a non-null
     * source. The six-argument constructor replaces it, even with null.
     */
    @SerializedName("connected_source")
    @Expose
    public String source="googlefit";

    @SerializedName("heart_points")
    @Expose
    public float heartPoints;

    public FitModel(){
    }
    public FitModel(String uuid,String type,long startTime,long endTime,String source,int value){
        this.uuid=uuid;
        this.type=type;
        this.startTIme=startTime;
        this.endTime=endTime;
        this.source=source;
        this.value=value;
    }

    public String getDuration() {
        return source;
    }

    public void setDuration(String duration) {
        this.source = duration;
    }

    public float getHeartPoints() {
        return heartPoints;
    }

    public void setHeartPoints(float heartPoints) {
        this.heartPoints = heartPoints;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getStartTIme() {
        return startTIme;
    }

    public void setStartTIme(long startTIme) {
        this.startTIme = startTIme;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
