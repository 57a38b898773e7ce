package base.wysa.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class  ClientModel implements Serializable {

    /**
     * There is no setter. The public field is filled from the url key.
     */
    @SerializedName("url")
    public String url;

    public String getUrl() {
        return url;
    }
}
