/*
 * Gson model of a stored record: a key, a data string and a type, each exposed under its own JSON
 * name. ChatHistory parses data as ChatModel JSON.
 */
package app.shared.repository;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StoredRecord {


    @Expose
    @SerializedName("key")
    public String key;
    @Expose
    @SerializedName("data")
    public String data;
    @Expose
    @SerializedName("type")
    public String type;

}
