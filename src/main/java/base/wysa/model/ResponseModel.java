/*
 * Carries a server reply read from JSON: a numeric status, an optional popup title and message, a
 * referrer string and a flag asking the app to log the user out. The refer accessors read and
 * write the referrer field under a shorter name.
 */
package base.wysa.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseModel implements Serializable {

    @Expose
    @SerializedName("status")
    public int status;

    @Expose
    @SerializedName("title")
    public String popupTitle;

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("referrer")
    public String referrer;

    /**
     * Defaults to false, so a reply without the logged_out key never asks for logout.
     */
    @Expose
    @SerializedName("logged_out")
    public boolean loggedOut = false;


    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public void setRefer(String referrer) {
        this.referrer = referrer;
    }

    public String getRefer() {
        return referrer;
    }

    public String getPopupTitle() {
        return popupTitle;
    }

    public boolean shouldLoggedOut() {
        return loggedOut;
    }

}
