/*
 * Describes one named event with its params string and time, as both a Room table row and a
 * Gson-mapped object. event_id is the non-null primary key, and in_sync is a local column with no
 * Gson name.
 */
package base.wysa.storage;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Entity
public class Event implements Serializable {

    @SerializedName("event_id")
    @NonNull
    @PrimaryKey
    public String event_id;

    @ColumnInfo(name = "in_sync")
    public boolean inSync;

    @SerializedName("name")
    @ColumnInfo(name = "name")
    public String name;

    @SerializedName("params")
    @ColumnInfo(name = "params")
    public String params;

    @SerializedName("time")
    @ColumnInfo(name = "time")
    public double time;
}
