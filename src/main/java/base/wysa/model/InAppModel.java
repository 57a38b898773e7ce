/*
 * Describes a server-driven in-app popup as Gson maps it from JSON: text, options, buttons, media
 * URLs, CTA data, a day/night background, colour styles and dismiss rules. Nested types mirror
 * nested JSON objects, and every type implements Serializable so the whole tree can go through
 * Java serialization. Several getters fill in defaults instead of returning null. The day/night
 * choices read AppCompatDelegate's default night mode at call time, so the result depends on the
 * mode set when the getter runs, not when the JSON was parsed.
 */
package base.wysa.model;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class InAppModel implements Serializable {

    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("subtitle")
    @Expose
    public String subTitle;
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("option_style")
    @Expose
    public String optionStyle;
    /**
     * The element type is Object, so Gson fills the list with its own generic types: JSON objects
     * become maps, arrays become lists and numbers become Double. Callers must cast or convert
     * each element.
     */
    @SerializedName("options")
    @Expose
    public List<Object> options;
    @SerializedName("buttons")
    @Expose
    public List<Object> buttons;
    @SerializedName("image_url")
    @Expose
    public String image;
    @SerializedName("lottie_url")
    @Expose
    public String lottie;
    @SerializedName("backgroundColor")
    @Expose
    public String backgroundColor;
    @SerializedName("cta_title")
    @Expose
    public String ctaTitle;
    @SerializedName("default_text")
    @Expose
    public String defaultText;

    @SerializedName("cta_action")
    @Expose
    public String ctaAction;

    @SerializedName("viewType")
    @Expose

    public String viewType;

    public String getFeedbackCtaTitle() {
        return feedbackCtaTitle;
    }

    public void setFeedbackCtaTitle(String feedbackCtaTitle) {
        this.feedbackCtaTitle = feedbackCtaTitle;
    }

    @SerializedName("feedback_cta_title")
    @Expose

    public String feedbackCtaTitle;
    @SerializedName("background")
    @Expose
    public DayNightModel background;
    @SerializedName("style")
    @Expose
    public Style style;

    @SerializedName("name")
    @Expose
    public String popupName;

    public String mSource;

    @SerializedName("dismiss")
    @Expose
    public Dismiss dismiss;

    /**
     * Writes white into the field the first time it finds null, so later reads and any later
     * serialization see "#ffffff" rather than null. A non-null empty string is returned unchanged.
     */
    public String getBackgroundColor() {
        if(backgroundColor==null)
            backgroundColor="#ffffff";
        return backgroundColor;
    }

    /**
     * When no Style was parsed, returns a fresh default Style without storing it, so edits to that
     * object are lost on the next call. Its own getters then supply the default colours.
     */
    public Style getStyle() {
        if(style==null)
            return new Style();
        else
            return style;
    }

    public Dismiss getDismiss() {
        return dismiss;
    }

    public void setDismiss(Dismiss dismiss) {
        this.dismiss = dismiss;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    /**
     * Colour strings for the popup. The JSON keys are bg, title and description, while the Java
     * fields are background, title and subtitle.
     */
    public static class Style implements Serializable {
        @SerializedName("bg")
        @Expose
        public String background;


        @SerializedName("title")
        @Expose
        public String title;

        /**
         * Writes the same field that getTitleColor reads, so the style's title key is reached only
         * through these colour accessors.
         */
        public void setTitleColor(String titleColor) {
            this.title = titleColor;

        }

        public String getTitleColor() {
            return this.title;
        }

        /**
         * A null value is replaced with white and stored, but an empty string is kept, unlike in
         * getSubtitle.
         */
        public String getBackground() {
            if (background == null)
                background="#ffffff";
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        @SerializedName("description")
        @Expose
        public String subtitle;


        /**
         * TextUtils.isEmpty covers both null and "", so either one becomes "#C0C0C0" and is stored
         * in the field.
         */
        public String getSubtitle() {
            if (TextUtils.isEmpty(subtitle))
                subtitle="#C0C0C0";
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

    }

    public static class GradientColor implements Serializable {
        @SerializedName("colors")
        @Expose
        public List<String> colors;
        @SerializedName("colors_night")
        @Expose
        public List<String> colorsNight;

        public List<String> getColors() {
            // Night colours are used only when the app-wide default mode is exactly MODE_NIGHT_YES
            // and a night list was sent. Under MODE_NIGHT_FOLLOW_SYSTEM or any other mode, or when
            // colorsNight is absent, the day list is returned even on a dark device. That day list
            // may be null if colors was not sent.
            if (colorsNight != null && AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                return colorsNight;
            }
            return colors;
        }

        public void setColors(List<String> colors) {
            this.colors = colors;
        }


    }

    /**
     * Background settings for one theme. The type field is a plain string, and nothing here checks
     * it against which of image, solid, gradient or lottie_background is filled, so callers decide
     * which one to draw.
     */
    public static class Background implements Serializable {
        @SerializedName("image")
        @Expose
        public String imageUrl;

        @SerializedName("type")
        @Expose
        public String type;
        @SerializedName("solid")
        @Expose
        public String solidColor;

        @SerializedName("gradient")
        @Expose
        public GradientColor gradient;

        @SerializedName("lottie_background")
        @Expose
        public String lottieBackground;
        @SerializedName("icon")
        @Expose
        public String iconUrl;

        @SerializedName("logo")
        @Expose
        public String logo;

        @SerializedName("coach_avatar")
        @Expose
        public String coachAvatar;

        public String getCoachAvatar() {
            return coachAvatar;
        }

        public void setCoachAvatar(String coachAvatar) {
            this.coachAvatar = coachAvatar;
        }

        /**
         * Falls back to logo when icon is null or empty and stores that value. So setIconUrl("")
         * followed by this getter yields logo again, and the result is null when both are absent.
         */
        public String getIconUrl() {
            if(TextUtils.isEmpty(iconUrl))
                iconUrl=logo;
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getSolidColor() {
            return solidColor;
        }

        public void setSolidColor(String solidColor) {
            this.solidColor = solidColor;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }


        public void setGradient(GradientColor gradient) {
            this.gradient = gradient;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public GradientColor getGradient() {
            return gradient;
        }

        public String getLottieBackground() {
            return lottieBackground;
        }

    }

    public static class DayNightModel implements Serializable {
        @SerializedName("day")
        @Expose
        public Background backgroundDay;
        @SerializedName("night")
        @Expose
        public Background backgroundNight;

        /**
         * Follows the same rule as GradientColor.getColors: the night background only under
         * MODE_NIGHT_YES with a night object present, otherwise the day one, which may be null.
         */
        public Background getBackGround() {

            if (backgroundNight != null && AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                return backgroundNight;
            } else
                return backgroundDay;
        }

        public Background getBackgroundDay() {
            return backgroundDay;
        }

        public void setBackgroundDay(Background backgroundDay) {
            this.backgroundDay = backgroundDay;
        }

        public Background getBackgroundNight() {
            return backgroundNight;
        }

        public void setBackgroundNight(Background backgroundNight) {
            this.backgroundNight = backgroundNight;
        }
    }

    /**
     * Returns the raw DayNightModel, which is null when the JSON had no background. Callers need
     * getBackGround on it to get the themed Background.
     */
    public DayNightModel getBackground() {
        return background;
    }

    public void setBackground(DayNightModel background) {
        this.background = background;
    }

    public String getCtaAction() {
        return ctaAction;
    }

    public void setCtaAction(String ctaAction) {
        this.ctaAction = ctaAction;
    }

    public String getDefaultText() {
        return defaultText;
    }

    public void setDefaultText(String defaultText) {
        this.defaultText = defaultText;
    }

    public String getCtaTitle() {
        return ctaTitle;
    }

    public void setCtaTitle(String ctaTitle) {
        this.ctaTitle = ctaTitle;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLottie() {
        return lottie;
    }

    public void setLottie(String lottie) {
        this.lottie = lottie;
    }

    public List<Object> getButtons() {
        return buttons;
    }

    public void setButtons(List<Object> buttons) {
        this.buttons = buttons;
    }

    public String getOptionStyle() {
        return optionStyle;
    }

    public void setOptionStyle(String optionStyle) {
        this.optionStyle = optionStyle;
    }

    public List<Object> getOptions() {
        return options;
    }

    public void setOptions(List<Object> options) {
        this.options = options;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public String getPopupName() {
        return popupName;
    }

    public String getmSource() {
        return mSource;
    }

    public void setmSource(String mSource) {
        this.mSource = mSource;
    }


    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * Dismiss rules for the popup. The delays are boxed Longs, so an absent key reads as null
     * rather than 0, while aggressive is a primitive and reads false when absent.
     */
    public static class Dismiss implements Serializable {
        public boolean isAggressive() {
            return aggressive;
        }

        public void setAggressive(boolean aggressive) {
            this.aggressive = aggressive;
        }
        public Long getAuto_expire_after() {
            return auto_expire_after;
        }

        public void setAuto_expire_after(Long auto_expire_after) {
            this.auto_expire_after = auto_expire_after;
        }
        @SerializedName("cross_delay")
        @Expose
        public Long cross_delay;

        /**
         * Bound to the JSON key expires_after, while the field and its accessors use the name
         * auto_expire_after.
         */
        @SerializedName("expires_after")
        @Expose
        public Long auto_expire_after;

        public String getCross() {
            return cross;
        }

        public void setCross(String cross) {
            this.cross = cross;
        }
        @SerializedName("aggressive")
        @Expose
        public boolean aggressive;

        @SerializedName("cross")
        @Expose
        public String cross;

        public Long getCross_delay() {
            return cross_delay;
        }

        public void setCross_delay(Long cross_delay) {
            this.cross_delay = cross_delay;
        }

    }

    /**
     * Kept as the raw JSON string; nothing here parses it into a time.
     */
    @SerializedName("expiryTime")
    @Expose
    public String expiryTime;

    public String getExpiryTime() {
        return expiryTime;
    }

    public void setExpiryTime(String expiryTime) {
        this.expiryTime = expiryTime;
    }

}
