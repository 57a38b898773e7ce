/*
 * A Gson-mapped, Serializable model for one card: every field is bound to a JSON key through
 * @SerializedName, and nested objects become the inner types (Background, Buttons with their
 * ActionData, GradientColor, IconUrl, SocialProof). Most accessors return fields unchanged.
 * Several getters (getCardType, getSubtitleHtml, getTitleTheme, getExpiryTime, getValidity and
 * Background.getIconUrl) write a derived value back into their field, so later reads, including
 * direct reads of the public field, see the rewritten value. The theme-aware getters check only
 * AppCompatDelegate.getDefaultNightMode() == MODE_NIGHT_YES, so every other mode, including
 * follow-system, takes the light branch. A colour rewrite done during the first call stays in the
 * field after the mode changes.
 */
package base.wysa.model;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Serializable, and each nested type also implements Serializable, so no shown nested type stops a
 * card from going through Java serialization on its own; the Map, List and model-typed fields
 * depend on what they hold at runtime.
 */
public class CardsItem implements Serializable {
    public boolean voiceChat;
    @Expose
    @SerializedName("questionId")
    public String questionId;
    @Expose
    @SerializedName("nextQuestionId")
    public String nextQuestionId;
    @Expose
    @SerializedName("type")
    public String type;
    @Expose
    @SerializedName("animation_url")
    public String lottieUrl;
    @Expose
    @SerializedName("separator")
    public String separator;
    @Expose
    @SerializedName("subtitle")
    public String subtitle;

    @Expose
    @SerializedName("textColor")
    public String textColor;
    @Expose
    @SerializedName("icon_url")
    public IconUrl iconUrl;

    @Expose
    @SerializedName("token_type")
    public String tokenType;

    /**
     * The initializer holds when the JSON has no "fontStyle" key, because Gson builds this class
     * through its implicit no-arg constructor before it fills fields; an explicit value in the
     * JSON overwrites the 1.
     */
    @Expose
    @SerializedName("fontStyle")
    public int fontStyle = 1;

    @Expose
    @SerializedName("target_url")
    public String targetUrl;

    @Expose
    @SerializedName("url")
    public String url;

    @Expose
    @SerializedName("coach_name")
    public String coachName;

    @Expose
    @SerializedName("audioContent")
    public Content audioContent;

    @Expose
    @SerializedName("uri")
    public String uri;

    @Expose
    @SerializedName("uri_scheme")
    public String uriScheme;

    /**
     * Gson fills Map<String, Object> with its default object mapping, so JSON numbers arrive as
     * Double and nested objects as maps; callers that cast values need to expect those types.
     */
    @Expose
    @SerializedName("payload")
    public Map<String, Object> payload;

    @Expose
    @SerializedName("backgroundImageUrl")
    public String backgroundImageUrl;

    @Expose
    @SerializedName("buttons")
    public ArrayList<Buttons> buttons;
    @Expose
    @SerializedName("backgroundType")
    public String backgroundType;

    @Expose
    @SerializedName("background")
    public Background background;

    @Expose
    @SerializedName("header")
    public String header;

    @Expose
    @SerializedName("userText")
    public String userText;

    /**
     * Stays 0 when the key is absent, because a primitive int field cannot be null.
     */
    @Expose
    @SerializedName("completionPercentage")
    public int completionPercentage;

    @SerializedName("tasks")
    public ArrayList<PlansModel.Item> tasks;
    @SerializedName("tools")
    public ArrayList<PlansModel.Item> feedTools;

    @SerializedName("shield_list")
    public List<PlansModel.Item> shieldList;

    /**
     * Bound from the generic JSON key "list" as List<Object>, so element types are whatever Gson's
     * default mapping produces (maps, Doubles, Strings) and are not typed models.
     */
    @Expose
    @SerializedName("list")
    public List<Object> coachSliderList;

    @Expose
    @SerializedName("cta")
    public String cta;

    @Expose
    @SerializedName("style")
    public String style;

    @Expose
    @SerializedName("engagement_payload")
    public Map<String, Object> engagementPayload;
    @Expose
    @SerializedName("hideCoachMessageCount")
    public boolean hideCoachMessageCount;

    @SerializedName("image_url")
    public String imageUrl;

    @SerializedName("isPremium")
    public boolean isCrown;

    @Expose
    @SerializedName("isLast")
    public boolean isLast;

    @Expose
    @SerializedName("proof")
    public SocialProof socialProof;

    @Expose
    @SerializedName("wellbeing_data")
    public WellbeingData fitData;

    @Expose
    @SerializedName("elements")
    public ArrayList<ElreVoModel.ElreVoBaseModel> miniCardElements;

    @Expose
    @SerializedName("category")
    public String categoryTitle;

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public String getUriScheme() {
        return uriScheme;
    }

    @Expose
    @SerializedName("tool_packs")
    public ArrayList<ElreVoModel.ElreVoBaseModel> toolPacks;

    @Expose
    @SerializedName("cta_type")
    public String ctaType;

    @Expose
    @SerializedName("popup")
    public InAppModel popup;

    /**
     * Stays "#000000" when the JSON omits "subtitle_color", because the no-arg constructor runs
     * the initializer first; the same holds for titleTextColor below.
     */
    @Expose
    @SerializedName("subtitle_color")
    public String subtitleTextColor = "#000000";

    @Expose
    @SerializedName("title_color")
    public String titleTextColor = "#000000";

    /**
     * Read through isDisabled; it stays false unless the JSON sends "disabled": true.
     */
    @Expose
    @SerializedName("disabled")
    public boolean disabled = false;

    @Expose
    @SerializedName("defaultTime")
    public String defaultTime;

    @Expose
    @SerializedName("cardType")
    public String cardType;

    @Expose
    @SerializedName("elementId")
    public String elementId;

    @Expose
    @SerializedName("ctaId")
    public String ctaId;

    /**
     * Holds the raw "expiry_time" value, while expiryTime below holds the "expiry_text" display
     * template; the two names are crossed relative to their keys.
     */
    @Expose
    @SerializedName("expiry_time")
    public String expiry;

    /**
     * Read through getExpiryTime, which puts a default template here when the value is null or
     * empty.
     */
    @Expose
    @SerializedName("expiry_text")
    public String expiryTime;

    @Expose
    @SerializedName("host_type")
    public String hostType;

    @SerializedName("bannerImage")
    public String bannerImage;
    /**
     * Filled from the JSON key "subtitle_html", which is a different key from "subtitleHtml"
     * behind the subtitleHtml field, so the two can carry different values.
     */
    @Expose
    @SerializedName("subtitle_html")
    public String sessionTime;

    @Expose
    @SerializedName("session_progress")
    public String sessionProgress;

    @Expose
    @SerializedName("highlight")
    public String highlight;

    @Expose
    @SerializedName("tags")
    public ArrayList<String> tags;

    /**
     * Returns the second tag only when the list has at least two entries and the first contains
     * the literal "{unread_count}"; in every other case it returns the separately bound tag field.
     * For example, tags ["{unread_count} new", "Tips"] give "Tips", tags ["Tips"] fall back to
     * tag, and tags ["A", "B"] also fall back to tag.
     */
    public String getTag() {
        if ((tags != null && tags.size() != 0) && tags.get(0).contains("{unread_count}") && tags.size() > 1)
            return tags.get(1);
        else
            return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Not annotated, so it comes from a JSON key spelled "tag" under a default Gson, or from
     * setTag; it is the fallback for getTag.
     */
    public String tag;

    /**
     * Bound from the JSON key "flair" and exposed through getRecommendedTag.
     */
    @SerializedName("flair")
    public String recommendedTag;

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("subtitleHtml")
    public String subtitleHtml;

    @Expose
    @SerializedName("referrer")
    public String referrer;

    @Expose
    @SerializedName("next_screen_type")
    public String nextScreenType;

    @Expose
    @SerializedName("selected")
    public boolean selected;

    @Expose
    @SerializedName("options")
    public List<Object> option;

    @Expose
    @SerializedName("isSeen")
    public boolean isSeen;

    @Expose
    @SerializedName("date")
    public String date;

    @Expose
    @SerializedName("action")
    public String action;

    @Expose
    @SerializedName("source")
    public String source;

    @Expose
    @SerializedName("trigger")
    public String trigger;

    /**
     * Bound from the JSON key "cards" as typed ButtonOption items, unlike the untyped
     * coachSliderList and option lists.
     */
    @Expose
    @SerializedName("cards")
    public List<HomeScreen.ButtonOption> feedPills;

    /**
     * Filled from "subtext"; getValidity may rewrite a "#000000" colour inside it.
     */
    @Expose
    @SerializedName("subtext")
    public String validity;
    @Expose
    @SerializedName("highlight_coach")
    public boolean highlightCoach = false;

    /**
     * A null or empty value is replaced by "" and stored, so later reads of the public field also
     * see "" rather than null, and callers can compare without a null check.
     */
    public String getCardType() {
        if (TextUtils.isEmpty(cardType)) {
            cardType = "";
        }
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public IconUrl getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(IconUrl iconUrl) {
        this.iconUrl = iconUrl;
    }

    public List<Object> getOption() {
        return option;
    }

    public void setOption(List<Object> option) {
        this.option = option;
    }

    public String getNextQuestionId() {
        return nextQuestionId;
    }

    public void setNextQuestionId(String nextQuestionId) {
        this.nextQuestionId = nextQuestionId;
    }

    public String getNextScreenType() {
        return nextScreenType;
    }

    public String getLottieUrl() {
        return lottieUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    /**
     * Returns hostType; the name differs from the field and from its setter.
     */
    public String gethost() {
        return hostType;
    }

    public void setHostType(String hostType) {

        this.hostType = hostType;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public boolean isSeen() {
        return isSeen;
    }

    public void setSeen(boolean seen) {
        isSeen = seen;
    }

    public String getSeparator() {
        return separator;
    }

    public void setSeparator(String separator) {
        this.separator = separator;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * True only for a non-null, non-empty subtitle, because TextUtils.isEmpty covers both cases.
     */
    public boolean hasSubtitle() {
        return !TextUtils.isEmpty(subtitle);
    }

    public String getRecommendedTag() {
        return recommendedTag;
    }

    public void setRecommendedTag(String recommendedTag) {
        this.recommendedTag = recommendedTag;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    /**
     * Returns "" for a null or empty title without storing it, unlike getCardType, so the field
     * itself can still be null.
     */
    public String getTitle() {
        if (TextUtils.isEmpty(title)) {
            return "";
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The empty branch leaves the value untouched when it is null, empty or has no "#000000".
     * Otherwise every "#000000" is replaced and stored: night mode gives "#FFFFFF", and any other
     * mode gives "#5a6175". For example, "<font color='#000000'>5 min</font>" read in night mode
     * becomes "<font color='#FFFFFF'>5 min</font>". Once rewritten, the string no longer contains
     * "#000000", so a later call after a theme change returns the first result unchanged.
     */
    public String getSubtitleHtml() {
        if (TextUtils.isEmpty(subtitleHtml) || !subtitleHtml.contains("#000000")) {

        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                subtitleHtml = subtitleHtml.replace("#000000", "#FFFFFF");
            } else {
                subtitleHtml = subtitleHtml.replace("#000000", "#5a6175");
            }
        }
        return subtitleHtml;
    }

    public void setSubtitleHtml(String subtitleHtml) {
        this.subtitleHtml = subtitleHtml;
    }

    public String getTextColor() {
        return textColor;
    }

    public boolean isCrown() {
        return isCrown;
    }

    public void setCrown(boolean crown) {
        isCrown = crown;
    }

    public boolean isVoiceChat() {
        return voiceChat;
    }

    public void setVoiceChat(boolean voiceChat) {
        this.voiceChat = voiceChat;
    }

    public String getDate() {
        return date;
    }

    /**
     * Parses date with Joda's DateTime(Object, DateTimeZone) constructor in UTC and formats it
     * with the given pattern, such as "hh:mm a". A null or empty date is returned as is. A parse
     * failure or an invalid pattern throws, the exception is caught, and the raw date string is
     * returned, so callers get either a formatted or an unformatted value and never an exception.
     */
    public String getParseDate(String dateFormat) {
        if (TextUtils.isEmpty(date)) {
            return date;
        }
        try {
            return new DateTime(date, DateTimeZone.UTC).toString(dateFormat);
        } catch (Exception e) {
            // The message is read but not used, so the failure leaves no trace and control falls
            // through to return the raw date.
            e.getMessage();
        }
        return date;
    }

    /**
     * Reads userText, which is bound from the JSON key "userText"; the accessor pair uses the name
     * response instead.
     */
    public String getResponse() {
        return userText;
    }

    public void setResponse(String userText) {
        this.userText = userText;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getReferrer() {
        return referrer;
    }

    public String getSource() {
        return source;
    }

    public String getTrigger() {
        return trigger;
    }

    public void setTrigger(String trigger) {
        this.trigger = trigger;
    }

    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    public void setBackgroundImageUrl(String backgroundImageUrl) {
        this.backgroundImageUrl = backgroundImageUrl;
    }

    public String getBackgroundType() {
        return backgroundType;
    }

    public void setBackgroundType(String backgroundType) {
        this.backgroundType = backgroundType;
    }

    public ArrayList<Buttons> getButtons() {
        return buttons;
    }

    public void setButtons(ArrayList<Buttons> buttons) {
        this.buttons = buttons;
    }

    public Background getBackground() {
        return background;
    }

    public void setBackground(Background background) {
        this.background = background;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public int getCompletionPercentage() {
        return completionPercentage;
    }

    public void setCompletionPercentage(int completionPercentage) {
        this.completionPercentage = completionPercentage;
    }

    public ArrayList<PlansModel.Item> getTasks() {
        return tasks;
    }

    public void setTasks(ArrayList<PlansModel.Item> tasks) {
        this.tasks = tasks;
    }

    public String getCta() {
        return cta;
    }

    public void setCta(String cta) {
        this.cta = cta;
    }

    public Content getAudioContent() {
        return audioContent;
    }

    public void setAudioContent(Content audioContent) {
        this.audioContent = audioContent;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getUrl() {
        return url;
    }

    public String getCoachName() {
        return coachName;
    }

    public void setCoachName(String coachName) {
        this.coachName = coachName;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public Map<String, Object> getPayload() {
        return payload;
    }

    public void setPayload(Map<String, Object> payload) {
        this.payload = payload;
    }

    /**
     * Returns hideCoachMessageCount, which is false when the JSON omits the key.
     */
    public boolean hideCmCount() {
        return hideCoachMessageCount;
    }

    public ArrayList<PlansModel.Item> getFeedTools() {
        return feedTools;
    }

    public void setFeedTools(ArrayList<PlansModel.Item> feedTools) {
        this.feedTools = feedTools;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<PlansModel.Item> getShieldList() {
        return shieldList;
    }

    public void setShieldList(List<PlansModel.Item> shieldList) {
        this.shieldList = shieldList;
    }

    public List<Object> getCoachSliderList() {
        return coachSliderList;
    }

    public void setCoachSliderList(List<Object> coachSliderList) {
        this.coachSliderList = coachSliderList;
    }

    public SocialProof getSocialProof() {
        return socialProof;
    }

    public void setSocialProof(SocialProof socialProof) {
        this.socialProof = socialProof;
    }

    public ArrayList<ElreVoModel.ElreVoBaseModel> getMiniCardElements() {
        return miniCardElements;
    }

    public void setMiniCardElements(ArrayList<ElreVoModel.ElreVoBaseModel> miniCardElements) {
        this.miniCardElements = miniCardElements;
    }

    public ArrayList<ElreVoModel.ElreVoBaseModel> getToolPacks() {
        return toolPacks;
    }

    public void setToolPacks(ArrayList<ElreVoModel.ElreVoBaseModel> toolPacks) {
        this.toolPacks = toolPacks;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public InAppModel getPopup() {
        return popup;
    }

    public String getCtaType() {
        return ctaType;
    }

    public void setCtaType(String ctaType) {
        this.ctaType = ctaType;
    }

    public int getFontStyle() {
        return fontStyle;
    }

    /**
     * Sets fontStyle even though the setter name does not mirror getFontStyle.
     */
    public void setFont(int fontStyle) {
        this.fontStyle = fontStyle;
    }

    public String getSubtitleTextColor() {
        return subtitleTextColor;
    }

    /**
     * Shares the title field with getTitle but rewrites it in place. In night mode every "#D0651B"
     * becomes "#1A73E8"; in any other mode every "#4896E9" becomes "#D0651B". The steps chain
     * across theme changes: a title holding "#4896E9", read first in light mode, is stored with
     * "#D0651B", and a later night-mode call turns that into "#1A73E8". A null or empty title
     * returns "" without being stored.
     */
    public String getTitleTheme() {
        if (TextUtils.isEmpty(title)) {
            return "";
        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                title = title.replace("#D0651B", "#1A73E8");
            } else {
                title = title.replace("#4896E9", "#D0651B");
            }
        }
        return title;
    }


    public String getTitleTextColor() {
        return titleTextColor;
    }

    public String getDefaultTime() {
        return defaultTime;
    }

    public void setDefaultTime(String defaultTime) {
        this.defaultTime = defaultTime;
    }

    public Map<String, Object> getEngagementPayload() {
        return engagementPayload;
    }

    public void setEngagementPayload(Map<String, Object> engagementPayload) {
        this.engagementPayload = engagementPayload;
    }

    public String getElementId() {
        return elementId;
    }

    public void setElementId(String elementId) {
        this.elementId = elementId;
    }

    public String getCtaId() {
        return ctaId;
    }

    public void setCtaId(String ctaId) {
        this.ctaId = ctaId;
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public String getSessionTime() {
        return sessionTime;
    }

    public void setSessionTime(String sessionTime) {
        this.sessionTime = sessionTime;
    }

    public String getExpiry() {
        return expiry;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public String getSessionProgress() {
        return sessionProgress;
    }

    public String getHighlight() {
        return highlight;
    }

    public void setHighlight(String highlight) {
        this.highlight = highlight;
    }

    public List<HomeScreen.ButtonOption> getFeedPills() {
        return feedPills;
    }

    public void setFeedPills(List<HomeScreen.ButtonOption> feedPills) {
        this.feedPills = feedPills;
    }

    /**
     * A null or empty value is replaced by the template "Expires in <b>{expiry_time}</b>" and
     * stored; the {expiry_time} placeholder and the bold tags are left for the caller to fill in
     * and render.
     */
    public String getExpiryTime() {
        if (TextUtils.isEmpty(expiryTime)) {
            expiryTime = "Expires in <b>{expiry_time}</b>";
        }
        return expiryTime;
    }

    public void setExpiryTime(String expiryTime) {
        this.expiryTime = expiryTime;
    }

    /**
     * Follows the same rule as getSubtitleHtml: only a value that contains "#000000" is rewritten
     * to "#FFFFFF" in night mode or to "#5a6175" otherwise, and the result is stored in validity,
     * so the first call fixes the colour.
     */
    public String getValidity() {
        if (TextUtils.isEmpty(validity) || !validity.contains("#000000")) {

        } else {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                validity = validity.replace("#000000", "#FFFFFF");
            } else {
                validity = validity.replace("#000000", "#5a6175");
            }
        }
        return validity;
    }


    public boolean isHighlightCoach() {
        return highlightCoach;
    }

    public void setHighlightCoach(boolean highlightCoach) {
        this.highlightCoach = highlightCoach;
    }

    /**
     * Bound from the "background" object; a renderer reads type to pick among the gradient, image,
     * lottie, solid colour and icon fields.
     */
    public static class Background implements Serializable {
        @Expose
        @SerializedName("coach_avatar")
        public String coachAvatar;

        @Expose
        @SerializedName("gradient")
        public GradientColor gradient;

        @Expose
        @SerializedName("type")
        public String type;

        @Expose
        @SerializedName("image")
        public String imageUrl;
        @Expose
        @SerializedName("lottie_background")
        public String lottieBackground;

        @Expose
        @SerializedName("icon")
        public String iconUrl;

        @Expose
        @SerializedName("logo")
        public String logo;

        @Expose
        @SerializedName("solid")
        public String solidColor;

        /**
         * An explicit no-arg constructor, which Gson uses to build the object before it sets
         * fields.
         */
        public Background() {
        }

        public GradientColor getGradient() {
            return gradient;
        }

        public void setGradient(GradientColor gradient) {
            this.gradient = gradient;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getSolidColor() {
            return solidColor;
        }

        public void setSolidColor(String solidColor) {
            this.solidColor = solidColor;
        }

        public String getLottieBackground() {
            return lottieBackground;
        }

        public String getCoachAvatar() {
            return coachAvatar;
        }

        public void setCoachAvatar(String coachAvatar) {
            this.coachAvatar = coachAvatar;
        }

        /**
         * When iconUrl is null or empty it takes the value of logo and stores it, so a later read
         * of the field also returns the logo. If both are empty, the logo value, which may be
         * null, is returned.
         */
        public String getIconUrl() {
            if (TextUtils.isEmpty(iconUrl)) {
                iconUrl = logo;
            }
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }
    }

    /**
     * Bound from a button's "data" object; the JSON key "query" fills params as a String-to-String
     * map, so non-string JSON values there fail to deserialize as Strings.
     */
    public static class ActionData implements Serializable {
        @Expose
        @SerializedName("type")
        public String type;
        @Expose
        @SerializedName("url")
        public String url;
        @Expose
        @SerializedName("query")
        public Map<String, String> params;

        public ActionData() {
        }

        public Map<String, String> getParams() {
            return params;
        }

        public void setParams(Map<String, String> params) {
            this.params = params;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * One entry of the card's "buttons" array; it carries its own action, routing and payload
     * fields, separate from the card-level fields of the same names.
     */
    public static class Buttons implements Serializable {
        @Expose
        @SerializedName("text")
        public String text;

        @Expose
        @SerializedName("data")
        public ActionData data;

        @Expose
        @SerializedName("action")
        public String buttonAction;

        @Expose
        @SerializedName("type")
        public String type;

        @Expose
        @SerializedName("elementId")
        public String elementId;

        @Expose
        @SerializedName("content")
        public String content;

        @Expose
        @SerializedName("host_type")
        public String hostType;

        @Expose
        @SerializedName("token_type")
        public String tokenType;

        @Expose
        @SerializedName("next_screen_type")
        public String nextScreenAction;

        @Expose
        @SerializedName("uri")
        public String uri;

        @Expose
        @SerializedName("uri_scheme")
        public String uriScheme;

        @Expose
        @SerializedName("payload")
        public Map<String, Object> payload;

        @Expose
        @SerializedName("title")
        public String title;

        /**
         * Stays 0 when the JSON omits "index", so several buttons without the key share index 0.
         */
        @Expose
        @SerializedName("index")
        public int index;

        /**
         * Has no annotations, so it is normally set at runtime through setSelected rather than
         * from JSON; it is kept per button, separate from the card's own selected flag.
         */
        public boolean selected;

        public String getUriScheme() {
            return uriScheme;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public Buttons() {
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }


        public String getButtonAction() {
            return buttonAction;
        }

        public void setButtonAction(String buttonAction) {
            this.buttonAction = buttonAction;
        }

        public ActionData getData() {
            return data;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getType() {
            return type;
        }

        public String getElementId() {
            return elementId;
        }

        public void setElementId(String elementId) {
            this.elementId = elementId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getHostType() {
            return hostType;
        }

        public String getTokenType() {
            return tokenType;
        }

        public String getNextScreenAction() {
            return nextScreenAction;
        }

        public void setNextScreenAction(String nextScreenAction) {
            this.nextScreenAction = nextScreenAction;
        }

        public String getUri() {
            return uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        public Map<String, Object> getPayload() {
            return payload;
        }

        public void setPayload(Map<String, Object> payload) {
            this.payload = payload;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }

    /**
     * Holds separate colour lists for light and dark themes; getColors picks between them.
     */
    public static class GradientColor implements Serializable {
        @Expose
        @SerializedName("colors")
        public List<String> colors;

        @Expose
        @SerializedName("colors_night")
        public List<String> colorsNight;

        /**
         * Returns colorsNight only when it is non-null and the default night mode is
         * MODE_NIGHT_YES; otherwise it returns colors. An empty but non-null colorsNight still
         * wins in night mode, and setColors changes only the light list.
         */
        public List<String> getColors() {
            if (colorsNight != null) {
                if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                    return colorsNight;
                }
            }
            return colors;
        }

        public void setColors(List<String> colors) {
            this.colors = colors;
        }

    }

    /**
     * Bound from the "icon_url" object and holds a separate icon for each theme.
     */
    public static class IconUrl implements Serializable {

        @Expose
        @SerializedName("dark")
        public String darkModeIcon;

        @Expose
        @SerializedName("light")
        public String lightModeIcon;

        public String getDarkModeIcon() {
            return darkModeIcon;
        }

        public void setDarkModeIcon(String darkModeIcon) {
            this.darkModeIcon = darkModeIcon;
        }

        public String getLightModeIcon() {
            return lightModeIcon;
        }

        public void setLightModeIcon(String lightModeIcon) {
            this.lightModeIcon = lightModeIcon;
        }

        /**
         * Picks the dark icon only under MODE_NIGHT_YES and gives no fallback, so a missing dark
         * icon returns null in night mode even when a light icon exists.
         */
        public String getIcon() {
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                return darkModeIcon;
            }
            return lightModeIcon;
        }

    }

    /**
     * Bound from the "proof" object; besides the text fields it holds a numeric range and an
     * animation flag.
     */
    public static class SocialProof implements Serializable {

        @Expose
        @SerializedName("image")
        public String coachImage;

        @Expose
        @SerializedName("name")
        public String coachName;

        @Expose
        @SerializedName("title")
        public String title;

        @Expose
        @SerializedName("description")
        public String description;

        /**
         * Keeps this initializer, and endNumber keeps its own, when the JSON omits the key,
         * because Gson builds the class through its no-arg constructor.
         */
        @Expose
        @SerializedName("start_number")
        public int startNumber = 100000;

        @Expose
        @SerializedName("end_number")
        public int endNumber = 100100;

        /**
         * No annotations and a default of true, so it starts true on every instance Gson creates,
         * and only setCanAnimate turns it off.
         */
        public boolean canAnimate = true;

        public boolean isCanAnimate() {
            return canAnimate;
        }

        public void setCanAnimate(boolean canAnimate) {
            this.canAnimate = canAnimate;
        }

        public String getCoachImage() {
            return coachImage;
        }

        public void setCoachImage(String coachImage) {
            this.coachImage = coachImage;
        }

        public String getCoachName() {
            return coachName;
        }

        public void setCoachName(String coachName) {
            this.coachName = coachName;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * Returns startNumber, which is the JSON value when present and otherwise the initializer
         * default.
         */
        public int getStartNumber() {
            return startNumber;
        }

        public void setStartNumber(int startNumber) {
            this.startNumber = startNumber;
        }

        /**
         * Returns endNumber; nothing here checks that it is at least startNumber, so a JSON pair
         * in reverse order is returned as sent.
         */
        public int getEndNumber() {
            return endNumber;
        }

        public void setEndNumber(int endNumber) {
            this.endNumber = endNumber;
        }
    }
}
