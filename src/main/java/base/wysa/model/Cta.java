/*
 * Describes one call-to-action as Gson reads it from JSON: its label and styling, the action it
 * triggers, several optional targets (url, uri, phone) and an optional string payload. Most
 * accessors just read or write a public field. getPayload is the exception: it creates an empty
 * map on first use, so callers can add entries without a null check. Only some fields have
 * setters; the rest are set by Gson or through the public fields.
 */
package base.wysa.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Cta implements Serializable {

    @Expose
    @SerializedName("action")
    public String action;

    @Expose
    @SerializedName("fullName")
    public String fullName;

    @Expose
    @SerializedName("fullNameHash")
    public String fullNameHash;

    @Expose
    @SerializedName("actionType")
    public String actionType;

    @Expose
    @SerializedName("consentVersion")
    public String consentVersion;

    @Expose
    @SerializedName("signatureBase64")
    public String signatureBase64;

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("value")
    public String value;

    /**
     * The Java name differs from the key here: host comes from "host_type" and is read through
     * gethost. Likewise, webviewUrl below comes from "url".
     */
    @Expose @SerializedName("host_type")
    public String host;

    @Expose
    @SerializedName("url")
    public String webviewUrl;

    @Expose
    @SerializedName("uri")
    public String uri;

    @Expose
    @SerializedName("phone")
    public String phone;

    @Expose
    @SerializedName("ctaId")
    public String ctaId;

    @Expose
    @SerializedName("elementId")
    public String elementId;

    @Expose
    @SerializedName("subtitle")
    public String subtitle;

    @Expose
    @SerializedName("textColor")
    public String textColor;

    @Expose
    @SerializedName("style")
    public String style;

    @Expose
    @SerializedName("token_type")
    public String tokenType;

    /**
     * The serialized key is "payment_gatway" exactly as written. The JSON must use that spelling
     * for Gson to fill this field, whatever the field is named.
     */
    @Expose
    @SerializedName("payment_gatway")
    public String paymentGateWay;

    @Expose
    @SerializedName("payload")
    public Map<String, String> payload;

    /**
     * Creates and stores an empty HashMap when payload is null, so entries a caller puts into the
     * returned map stay on this object. With no payload in the JSON, the first call returns an
     * empty, writable map.
     */
    public Map<String, String> getPayload() {
        if(payload == null)
            payload = new HashMap<>();
        return payload;
    }

    public String getAction() {
        return action;
    }

    public String getActionType() {
        return actionType;
    }

    public String getConsentVersion() {
        return consentVersion;
    }

    public String getCtaId() {
        return ctaId;
    }

    public String getElementId() {
        return elementId;
    }

    public String getFullName() {
        return fullName;
    }

    public String getFullNameHash() {
        return fullNameHash;
    }

    public String getPaymentGateWay() {
        return paymentGateWay;
    }

    public String getPhone() {
        return phone;
    }

    public String getSignatureBase64() {
        return signatureBase64;
    }

    public String getStyle() {
        return style;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTitle() {
        return title;
    }

    public String getTokenType() {
        return tokenType;
    }

    public String getUri() {
        return uri;
    }

    public String getValue() {
        return value;
    }

    public String getWebviewUrl() {
        return webviewUrl;
    }
    public String gethost() {
        return host;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setConsentVersion(String consentVersion) {
        this.consentVersion = consentVersion;
    }

    public void setCtaId(String ctaId) {
        this.ctaId = ctaId;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setFullNameHash(String fullNameHash) {
        this.fullNameHash = fullNameHash;
    }

    public void setSignatureBase64(String signatureBase64) {
        this.signatureBase64 = signatureBase64;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
