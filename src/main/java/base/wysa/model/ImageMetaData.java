/*
 * Serializable holder for an image's URL, its content description and the id of the question it
 * belongs to, filled by Gson from the key in each @SerializedName. The accessors only read and
 * write those fields, and any of them may be null.
 */
package base.wysa.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImageMetaData implements Serializable {

    @SerializedName("questionId")
    @Expose
    public String questionId;
    @SerializedName("contentDescription")
    @Expose
    public String contentDescription;
    @SerializedName("imageUrl")
    @Expose
    public String imageUrl;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getContentDescription() {
        return contentDescription;
    }

    public void setContentDescription(String contentDescription) {
        this.contentDescription = contentDescription;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
