/*
 * Holds a privacy and terms screen read from JSON: a title, a subtitle, a link and its label, a
 * call-to-action, and a list of Faq entries. Gson fills each field from the key named in its
 * @SerializedName, and the accessors simply read or replace fields.
 */
package base.wysa.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PrivacyTermsModel implements Serializable {
    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("subtitle")
    public String subtitle;

    /**
     * Typed as List of Faq, so unlike the Object lists in plan models, each entry is already a Faq
     * object with its own fields.
     */
    @Expose
    @SerializedName("faq")
    public List<Faq> faq;

    @Expose
    @SerializedName("link")
    public String link;

    @Expose
    @SerializedName("link_text")
    public String linkText;

    @Expose
    @SerializedName("cta")
    public Cta cta;

    public Cta getCta() {
        return cta;
    }

    public List<Faq> getFaq() {
        return faq;
    }

    public String getLink() {
        return link;
    }

    public String getLinkText() {
        return linkText;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setCta(Cta cta) {
        this.cta = cta;
    }

    public void setFaq(List<Faq> faq) {
        this.faq = faq;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLinkText(String linkText) {
        this.linkText = linkText;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * One question-and-answer entry. It is Serializable so the whole model, list included, can be
     * passed between screens.
     */
    public static class Faq implements Serializable {
        /**
         * The JSON key "title" maps to questionTitle, so renaming either side breaks parsing
         * silently and leaves the field null.
         */
        @Expose
        @SerializedName("title")
        public String questionTitle;
        @Expose
        @SerializedName("text")
        public String text;
        /**
         * Stored as a String, not a boolean, so callers must compare its text to decide whether
         * the entry collapses.
         */
        @Expose
        @SerializedName("collapsable")
        public String collapsable;

        public String getCollapsable() {
            return collapsable;
        }

        public String getQuestionTitle() {
            return questionTitle;
        }

        public String getText() {
            return text;
        }

        public void setCollapsable(String collapsable) {
            this.collapsable = collapsable;
        }

        public void setQuestionTitle(String questionTitle) {
            this.questionTitle = questionTitle;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
