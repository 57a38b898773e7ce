/*
 * Models a support screen read from JSON: a header block, two lists of SosContent entries for
 * helplines and resources, and a type string. Each SosContent is one actionable row whose text,
 * links, call-to-action and payload describe what tapping it does. A row may hold further
 * SosContent rows in multipleActions, forming a tree. HeaderTitle groups the heading texts.
 * Neither list has an initializer, so each is null when its key is absent.
 */
package base.wysa.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class SosModel implements Serializable {

    @Expose
    @SerializedName("header")
    public HeaderTitle header;
    /**
     * Filled from the JSON key helpline, which is singular, while the field name is plural.
     */
    @Expose
    @SerializedName("helpline")
    public ArrayList<SosContent> helpLines;
    @Expose
    @SerializedName("type")
    public String type;
    @Expose
    @SerializedName("resources")
    public ArrayList<SosContent> resources;


    public HeaderTitle getHeader() {
        return header;
    }

    public ArrayList<SosContent> getHelpLines() {
        return helpLines;
    }

    public ArrayList<SosContent> getResources() {
        return resources;
    }

    public String getType() {
        return type;
    }

    /**
     * Assigns the same header field as setHeader, so the two setters are interchangeable.
     */
    public void setHeaderTitle(HeaderTitle header) {
        this.header = header;
    }

    public void setHelpLines(ArrayList<SosContent> helpLines) {
        this.helpLines = helpLines;
    }

    public void setHeader(HeaderTitle header) {
        this.header = header;
    }

    public void setResources(ArrayList<SosContent> resources) {
        this.resources = resources;
    }

    public void setType(String type) {
        this.type = type;
    }


    /**
     * One row in the helpline or resources list, or a child row nested under another row. Every
     * field is optional, and nothing here checks how the fields combine.
     */
    public static class SosContent implements Serializable	{
        @Expose
        @SerializedName("body")
        public String body;
        @Expose
        @SerializedName("text")
        public String text;
        @Expose
        @SerializedName("uri")
        public String uri;
        @Expose
        @SerializedName("value")
        public String value;
        @Expose
        @SerializedName("content")
        public String content;
        @Expose
        @SerializedName("action")
        public String action;
        @Expose
        @SerializedName("target_url")
        public String targetUrl;
        /**
         * Defaults to false when cross_btn is missing, as any Java boolean field does.
         */
        @Expose
        @SerializedName("cross_btn")
        public boolean crossButton;
        @Expose
        @SerializedName("cta")
        public String cta;
        @Expose
        @SerializedName("token_type")
        public String tokenType;
        /**
         * Holds child rows of the same type, so the structure nests as deep as the JSON goes; it
         * is null when the key is absent.
         */
        @Expose
        @SerializedName("multiple_actions")
        public ArrayList<SosContent> multipleActions;
        @SerializedName("payload")
        public Map<String, String> payload;
        @Expose
        @SerializedName("host_type")
        public String hostType;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTokenType() {
            return tokenType;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTargetUrl() {
            return targetUrl;
        }

        public void setCta(String cta) {
            this.cta = cta;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        /**
         * Sole getter for hostType, under the name gethost.
         */
        public String gethost() { return hostType; }

        public String getUri() {
            return uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setCrossButton(boolean crossButton) {
            this.crossButton = crossButton;
        }

        public String getCta() {
            return cta;
        }

        public boolean isCrossButton() {
            return crossButton;
        }


        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public ArrayList<SosContent> getMultipleActions() {
            return multipleActions;
        }

        public void setMultipleActions(ArrayList<SosContent> multipleActions) {
            this.multipleActions = multipleActions;
        }

        public Map<String, String> getPayload() {
            return payload;
        }

        public void setPayload(Map<String, String> payload) {
            this.payload = payload;
        }
    }

    /**
     * Groups the screen heading: a main title, a subtitle and a description, each a plain string
     * that may be null.
     */
    public static class HeaderTitle implements Serializable{

        @Expose
        @SerializedName("header_title")
        public String headerMainTitle;
        @Expose
        @SerializedName("header_subtitle")
        public String headerSubTitle;
        @Expose
        @SerializedName("description")
        public String description;


        public String getHeaderMainTitle() {
            return headerMainTitle;
        }
        public void setHeaderMainTitle(String headerMainTitle)
        {
            this.headerMainTitle = headerMainTitle;
        }


        public String getHeaderSubTitle() {
            return headerSubTitle;
        }
        public void setHeaderSubTitle(String headerSubTitle)
        {
            this.headerSubTitle = headerSubTitle;
        }

        public String getDescription() {
            return description;
        }
        public void setDescription(String description)
        {
            this.description = description;
        }


    }
}
