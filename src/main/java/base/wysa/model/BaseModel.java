/*
 * Shared Gson-mapped, Serializable model for cards and popups: text fields, a delay, flags, share
 * lists and buttons, and a day/night background. Dates arrive as strings and are formatted on
 * demand with Joda-Time by getMonthDate and getTime. When the JSON supplies no background,
 * getDayNightModel falls back to a built-in gradient. The nested DayNightModel then picks its
 * night or day variant from the app-wide night mode. ShareDataModel extends this class, while
 * ShareModel is a separate, smaller type.
 */
package base.wysa.model;

import app.StringFormatter;

import androidx.appcompat.app.AppCompatDelegate;

import base.wysa.db.ContentPreference;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.joda.time.DateTime;

public class BaseModel implements Serializable {
    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("body")
    public String body;
    /**
     * Primitive long, so it is 0 when the JSON omits delay.
     */
    @Expose
    @SerializedName("delay")
    public long delay;
    /**
     * Mapped from isSummaryOfATool; read through isTool and set through setTool.
     */
    @Expose
    @SerializedName("isSummaryOfATool")
    public boolean isTool;
    @Expose
    @SerializedName("summaryId")
    public String summaryId;
    /**
     * Mapped from potentialTrigger; read through isSensitive.
     */
    @Expose
    @SerializedName("potentialTrigger")
    public boolean isSensitive;
    /**
     * Stays true when cross_enabled is absent, because Gson builds the object through its no-arg
     * constructor.
     */
    @Expose
    @SerializedName("cross_enabled")
    public boolean crossEnabled = true;


    @Expose
    @SerializedName("subtitle")
    public String subTitle;

    @Expose
    @SerializedName("date")
    public String date;

    @Expose
    @SerializedName("uri")
    public String uri;

    @Expose
    @SerializedName("token_type")
    public String token_type;


    @Expose
    @SerializedName("list")
    public List<ShareDataModel> list;

    @Expose
    @SerializedName("buttons")
    public List<ShareDataModel> buttons;

    @Expose
    @SerializedName("type")
    public String type;

    /**
     * Mapped from the JSON key background, but getBackground does not read it; getDayNightModel
     * returns it and supplies a default when it is null.
     */
    @Expose
    @SerializedName("background")
    public DayNightModel dayNightModel;

    @Expose
    @SerializedName("cardImage")
    public String cardImage;

    public static final String FEATURE_CARD_IMAGE = "card_image";
    public static final String FEATURE_CARD_TEXT = "card_text";

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    @Expose
    @SerializedName("cardType")
    public String cardType;

    public String getCardImage() {
        return cardImage;
    }

    public boolean isSensitive() {
        return isSensitive;
    }


    public boolean isTool() {
        return isTool;
    }


    public void setTool(boolean tool) {
        isTool = tool;
    }


    public String getHostType() {
        return hostType;
    }

    @Expose
    @SerializedName("host_type")
    public String hostType;

    @Expose
    @SerializedName("imageUrl")
    public String imageUrl;

    @Expose
    @SerializedName("name")
    public String popupName;

    @Expose
    @SerializedName("message")
    public String message;

    /**
     * Has no Gson annotations, so an Expose-only Gson leaves it at its initializer; changed
     * through setKey.
     */
    public String key = "";

    @Expose
    @SerializedName("action")
    public String action;

    public String getPopupName() {
        return popupName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getToken_type() {
        return token_type;
    }

    public String getUri() {
        return uri;
    }

    public boolean isCrossEnabled() {
        return crossEnabled;
    }

    public void setCrossEnabled(boolean crossEnable) {
        this.crossEnabled = crossEnable;
    }


    public String gettag() {
        return tag;
    }

    public boolean hasGratitude = true;

    @Expose
    @SerializedName("tag")
    public String tag;

    /**
     * Parses the argument with Joda's DateTime constructor, which takes ISO-8601 text and throws
     * IllegalArgumentException on anything else. It then passes the abbreviated month name (MMM,
     * default locale), a space and the zero-padded day to StringFormatter.concat; day 5 gives 05.
     * The parameter shadows the date field.
     */
    public String getMonthDate(String date) {
        DateTime d = new DateTime(date);
        return StringFormatter.concat(d.toString("MMM"), " ", d.toString("dd"));
    }

    public String getBody() {
        return body;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }


    public long getDelay() {
        return delay;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Parses the argument the same way and formats it in the default time zone with an unpadded
     * hour and an AM/PM marker; a local 14:05 becomes 2:05 PM, wrapped between At and the trailing
     * dots.
     */
    public String getTime(String date) {
        DateTime d = new DateTime(date);
        return StringFormatter.concat("At ", d.toString("h:mm a"), "...");
    }

    public String getDate() {
        return date;
    }

    public String getType() {
        return type;
    }

    public boolean isHasGratitude() {
        return hasGratitude;
    }

    public void setHasGratitude(boolean hasGratitude) {
        this.hasGratitude = hasGratitude;
    }

    public void setDate(String date) {
        this.date = date;
    }


    public String getSummaryId() {
        return summaryId;
    }

    public void setSummaryId(String summaryId) {
        this.summaryId = summaryId;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAction() {
        return action;
    }

    /**
     * Ignores dayNightModel and returns the boolean stored under ContentPreference's IS_DAY key,
     * so the result follows that preference rather than the parsed JSON.
     */
    public boolean getBackground() {
        return ContentPreference.getInstance().getBoolean(ContentPreference.PreferenceKey.IS_DAY);
    }

    public List<ShareDataModel> getButtons() {
        return buttons;
    }

    public DayNightModel getDayNightModel() {
        if (dayNightModel != null) {
            return dayNightModel;
        } else {
            // default gradient background for day and night
            try {
                // Parsed anew on each call and never stored, so every call returns a fresh object
                // and dayNightModel stays null.
                return new Gson().fromJson("\n{\n  \"day\": {\n    \"type\": \"gradient\",\n    \"image\": \"\",\n    \"icon\": \"\",\n    \"solid\": \"\",\n    \"gradient\": {\n      \"colors\": [\n        \"#2A3684\",\n        \"#3E8D93\"\n      ],\n      \"orientation\": \"diagonal\",\n      \"direction\": \"top\"\n    }\n  },\n  \"night\": {\n    \"type\": \"gradient\",\n    \"image\": \"\",\n    \"icon\": \"\",\n    \"solid\": \"\",\n    \"gradient\": {\n      \"colors\": [\n        \"#030C48\",\n        \"#166AB2\"\n      ],\n      \"orientation\": \"diagonal\",\n      \"direction\": \"top\"\n    }\n  }\n}", DayNightModel.class);
            } catch (Exception e) {
                // If parsing fails, an empty model is returned; both its backgrounds are null, so
                // getBackGround on it returns null.
                return new DayNightModel();
            }
        }

    }

    public List<ShareDataModel> getList() {
        return list;
    }

    public void setList(List<ShareDataModel> list) {
        this.list = list;
    }

    public void setDayNightModel(DayNightModel dayNightModel) {
        this.dayNightModel = dayNightModel;
    }

    /**
     * Entry used for list and buttons: inherits every BaseModel field and adds the text mapped
     * from the key text.
     */
    public static class ShareDataModel extends BaseModel {

        @Expose
        @SerializedName("text")
        public String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public DayNightModel getShareModelBg() {
            // Delegates to BaseModel's getDayNightModel, so an entry without its own background
            // gets the same default gradient.
            return super.getDayNightModel();
        }
    }


    public static class DayNightModel implements Serializable {

        @Expose
        @SerializedName("day")
        public CardsItem.Background backgroundDay;

        @Expose
        @SerializedName("night")
        public CardsItem.Background backgroundNight;


        public CardsItem.Background getBackGround() {

            // Night is chosen only when a night background exists and the default night mode is
            // exactly MODE_NIGHT_YES. Any other mode, follow-system included, falls to day, and
            // the result is null if backgroundDay is null.
            if (backgroundNight != null && (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES)) { // night
                return backgroundNight;
            }
            return backgroundDay;
        }

        public CardsItem.Background getBackgroundDay() {
            return backgroundDay;
        }

        public void setBackgroundDay(CardsItem.Background backgroundDay) {
            this.backgroundDay = backgroundDay;
        }

        public CardsItem.Background getBackgroundNight() {
            return backgroundNight;
        }

        public void setBackgroundNight(CardsItem.Background backgroundNight) {
            this.backgroundNight = backgroundNight;
        }
    }

    /**
     * Standalone share payload of text, title, type and one background; it does not extend
     * BaseModel and has no default background.
     */
    public static class ShareModel implements Serializable {

        @Expose
        @SerializedName("text")
        public String text;

        @Expose
        @SerializedName("background")
        public CardsItem.Background background;

        @Expose
        @SerializedName("title")
        public String title;

        @SerializedName("type")
        public String type;


        public void setBackground(CardsItem.Background background) {
            // The field is assigned before the getter calls below, so a null argument is stored
            // and then throws NullPointerException.
            this.background = background;
            background.getType();
            background.getSolidColor();
            background.getIconUrl();
            background.getImageUrl();

        }

        public CardsItem.Background getBackground() {
            return background;
        }

        public String getText() {
            return text;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }


    }
}
