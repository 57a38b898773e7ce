/*
 * Gson models of the plan and tool lists. An Item carries one entry's display text, images, link
 * fields, lock, premium and completion flags, a free-form payload, action buttons, an optional
 * Requirement and a list of Detail pages. Detail extends CardsItem and adds page text, audio and
 * subtitle links. Beyond holding data, the searchKeyWord and stringSearch helpers build keyword
 * text from four Item fields, isPremiumTool derives a flag from unlockMode, and setLockBackground
 * paints an ImageView from a flag the caller passes.
 */
package base.wysa.model;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import base.wysa.R;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Gson models of the plan and tool lists: an Item, its Detail pages and its Requirement.
 */
public class PlansModel {
    /**
     * Gson model for one entry in a plan or tool list. Fields with initializers keep those values when
     * the key is absent, because Gson builds the object through the implicit no-arg constructor.
     */
    public static class Item implements Serializable {

        @Expose
        @SerializedName("title")
        public String title;

        @Expose
        @SerializedName("subtitle")
        public String subtitle;

        @Expose
        @SerializedName("description")
        public String description;

        @SerializedName("errorText")
        public String errorText;

        @Expose
        @SerializedName("category_title")
        public String categoryTitle;

        @Expose
        @SerializedName("icon")
        public String icon;

        @Expose
        @SerializedName("abstract_image")
        public String abstractImage;

        /**
         * A structured CardsItem.Background object, kept apart from the backgroundColor string
         * under the key "background". The two are filled independently and nothing here reconciles
         * them.
         */
        @Expose
        @SerializedName("background_details")
        public CardsItem.Background backgroundDetails;

        @Expose
        @SerializedName("featured_text")
        public String featuredText;

        @Expose
        @SerializedName("type")
        public String type;

        @Expose
        @SerializedName("duration")
        public String duration;

        @Expose
        @SerializedName("image_url")
        public String imageUrl;

        @Expose
        @SerializedName("token_type")
        public String tokenType;

        /**
         * webUrl, uri, targetUrl and url are four separate link fields, each filled only from its
         * own key. No method here chooses among them or falls back from one to another.
         */
        @Expose
        @SerializedName("web_url")
        public String webUrl;

        @Expose
        @SerializedName("uri")
        public String uri;

        /**
         * Both keys are accepted on input; on output Gson always writes "short_description".
         */
        @Expose
        @SerializedName(value = "short_description", alternate = "shortDescription")
        public String shortDescription;

        @Expose
        @SerializedName("target_url")
        public String targetUrl;

        @Expose
        @SerializedName("unlock_mode")
        public String unlockMode;

        /**
         * Keys match exactly, case included. "questionId", "elrevoId" and "isRemoteHighLights" are
         * camelCase while most keys are snake_case, so a payload sending "question_id" leaves this
         * field null.
         */
        @Expose
        @SerializedName("questionId")
        public String questionId;

        @Expose
        @SerializedName("action")
        public String action;

        @Expose
        @SerializedName("elrevoId")
        public String elreVoId;

        /**
         * Gson reads a JSON number into a String field as its text, so "id": 42 is stored as "42".
         */
        @Expose
        @SerializedName("id")
        public String id;

        @Expose
        @SerializedName("group")
        public String group;

        @Expose
        @SerializedName("name")
        public String name;

        /**
         * False when the key is absent. setLocked overwrites it and isLocked returns it, but
         * setLockBackground does not consult it.
         */
        @Expose
        @SerializedName("locked")
        public boolean locked;

        @Expose
        @SerializedName("completed")
        public boolean completed;

        /**
         * JSON key "background" is stored in backgroundColor.
         */
        @Expose
        @SerializedName("background")
        public String backgroundColor;

        /**
         * 0 when the key is absent.
         */
        @Expose
        @SerializedName("level")
        public int level;

        /**
         * Gson fills nested values as LinkedTreeMap, ArrayList and Double, so an integer in the
         * payload comes back as a double, for example 3 as 3.0.
         */
        @Expose
        @SerializedName("payload")
        public Map<String, Object> payload;

        @Expose
        @SerializedName("available")
        public boolean available;

        @Expose
        @SerializedName("button_text")
        public String buttonText;

        /**
         * JSON key "host_type" is stored in host.
         */
        @Expose
        @SerializedName("host_type")
        public String host;

        @Expose
        @SerializedName("favorite")
        public boolean favorite;

        @Expose
        @SerializedName("url")
        public String url;

        /**
         * JSON key "local_source" is stored in source.
         */
        @Expose
        @SerializedName("local_source")
        public String source;

        @Expose
        @SerializedName("requirement")
        public Requirement requirement;

        /**
         * The explicit null matches the default, so getDetails returns null, not an empty list,
         * when the key is absent.
         */
        @Expose
        @SerializedName("details")
        public List<Detail> details = null;

        /**
         * Read through stopGlow and written through setStop_glow. The false initializer matters
         * only when the key is absent.
         */
        @Expose
        @SerializedName("stop_glow")
        public boolean stop_glow = false;

        /**
         * Defaults to true, so an item whose JSON omits the key counts as premium.
         */
        @Expose
        @SerializedName("premium")
        public boolean premium = true;

        /**
         * Starts empty, but an explicit JSON null replaces the list with null, so getButtons can still
         * return null.
         */
        @Expose
        @SerializedName("buttons")
        public List<SliderModel.ActionButtons> buttons = new ArrayList<>();

        @SerializedName("highlight")
        public boolean highlight;

        @SerializedName("disabled")
        public boolean disabled = false;

        @Expose
        @SerializedName("isRemoteHighLights")
        public boolean isRemoteHighLights;

        /**
         * A whole Content object. It stays null when the key is absent.
         */
        @Expose
        @SerializedName("audioContent")
        public Content audioContent;

        /**
         * Not annotated for Gson; set through setItemPosition and kept by Java serialization.
         */
        public int itemPosition;

        /**
         * Returns the non-empty values of title, subtitle, description and group, in that order. When
         * all four are null or empty the list is empty, never null.
         */
        public List<String> searchKeyWord() {
            // A new list on each call, so a caller may change it without touching the item.
            List<String> list = new ArrayList<>();
            // TextUtils.isEmpty covers both null and "", so a field set to "" is left out just
            // like a missing one.
            if (!TextUtils.isEmpty(title)) {
                list.add(title);
            }
            if (!TextUtils.isEmpty(subtitle)) {
                list.add(subtitle);
            }
            if (!TextUtils.isEmpty(description)) {
                list.add(description);
            }
            if (!TextUtils.isEmpty(group)) {
                list.add(group);
            }
            return list;
        }

        /**
         * Picks the drawable from the isLocked argument alone; the locked field is not read.
         */
        public void setLockBackground(ImageView imageView, boolean isLocked) {
            // The drawable is set as the view's background, not its image, so an image already on
            // the view is drawn in front of it.
            if (isLocked) {
                imageView.setBackground(ContextCompat.getDrawable(imageView.getContext(), R.drawable.tool_locked));
            } else
                imageView.setBackground(ContextCompat.getDrawable(imageView.getContext(), R.drawable.tool_unlock));
        }

        public String getGroup() {
            return group;
        }

        public void setPayload(Map<String, Object> payload) {
            this.payload = payload;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean getFavorite() {
            return favorite;
        }

        public void setFavorite(boolean favorite) {
            this.favorite = favorite;
        }

        public boolean isCompleted() {
            return completed;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setUnlockMode(String unlockMode) {
            this.unlockMode = unlockMode;
        }

        public void setCompleted(boolean completed) {
            this.completed = completed;
        }

        public String getAction() {
            return action;
        }

        public void setElreVoId(String elreVoId) {
            this.elreVoId = elreVoId;
        }

        public String getElreVoId() {
            return elreVoId;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setAvailable(boolean available) {
            this.available = available;
        }

        public void setStop_glow(boolean stop_glow) {
            this.stop_glow = stop_glow;
        }

        public int getLevel() {
            return level;
        }

        public String getHost() {
            return host;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSource() {
            return source;
        }

        public String getDescription() {
            return description;
        }

        public String getShortDescription() {
            return shortDescription;
        }
        public String getIcon() {
            return icon;
        }

        public String getCategoryTitle() {
            return categoryTitle;
        }

        public void setCategoryTitle(String categoryTitle) {
            this.categoryTitle = categoryTitle;
        }

        public String getFeaturedText() {
            return featuredText;
        }

        public String getButtonText() {
            return buttonText;
        }

        /**
         * Joins the same four fields as searchKeyWord, each preceded by one space. Example: title
         * "Breathe" and group "Calm" give " Breathe Calm"; all four empty gives "".
         */
        public String stringSearch() {
            String keyword = "";
            if (!TextUtils.isEmpty(title)) {
                // The first match adds the leading space, so any non-empty result starts with a
                // space and callers comparing text may need to trim it.
                keyword = keyword.concat(" ").concat(title);
            }
            if (!TextUtils.isEmpty(subtitle)) {
                keyword = keyword.concat(" ").concat(subtitle);
            }
            if (!TextUtils.isEmpty(description)) {
                keyword = keyword.concat(" ").concat(description);
            }
            if (!TextUtils.isEmpty(group)) {
                keyword = keyword.concat(" ").concat(group);
            }
            return keyword;
        }

        public Content getAudioContent() {
            return audioContent;
        }

        /**
         * Returns the list itself, not a copy, so adding to it changes this item's buttons.
         */
        public List<SliderModel.ActionButtons> getButtons() {
            return buttons;
        }

        public String getTokenType() {
            return tokenType;
        }

        /**
         * Stores the reference as given, null included, so getButtons then returns null.
         */
        public void setButtons(List<SliderModel.ActionButtons> buttons) {
            this.buttons = buttons;
        }

        public Requirement getRequirement() {
            return requirement;
        }

        public String getDuration() {
            return duration;
        }

        public String getAbstractImage() {
            return abstractImage;
        }

        public CardsItem.Background getBackgroundDetails() {
            return backgroundDetails;
        }

        public boolean isAvailable() {
            return available;
        }

        public void setErrorText(String errorText) {
            this.errorText = errorText;
        }

        public String getErrorText() {
            return errorText;
        }

        public String getUnlockMode() {
            return unlockMode;
        }

        /**
         * stopGlow, not a getStop_glow method, is the getter for the stop_glow field.
         */
        public boolean stopGlow() {
            return stop_glow;
        }

        public boolean isRemoteHighLights() {
            return isRemoteHighLights;
        }

        public String getUrl() {
            return url;
        }

        public void setSource(String source) {
            this.source = source;
        }

        /**
         * Stores the argument unchanged, so passing true marks the item locked.
         */
        public void setLocked(boolean unlock) {
            this.locked = unlock;
        }

        public boolean isLocked() {
            return locked;
        }

        public void setPremium(boolean premium) {
            this.premium = premium;
        }

        /**
         * Returns the raw flag: true unless the JSON sent false or setPremium changed it.
         * isPremiumTool tests unlockMode instead, so the two can disagree; for example, premium
         * true with a null unlockMode makes isPremiumTool false.
         */
        public boolean isPremium() {
            return premium;
        }

        /**
         * True only when unlockMode is exactly "update" or "payment", compared case-sensitively. The
         * isEmpty check keeps a null unlockMode from reaching equals. The premium flag plays no part.
         */
        public boolean isPremiumTool() {
            return !TextUtils.isEmpty(unlockMode) && (unlockMode.equals("update") || unlockMode.equals("payment"));
        }

        public String getQuestionId() {
            return questionId;
        }

        public void setShortDescription(String shortDescription) {
            this.shortDescription = shortDescription;
        }

        public String getId() {
            return id;
        }

        public String getWebUrl() {
            return webUrl;
        }

        public String getUri() {
            return uri;
        }

        /**
         * Returns the map itself. Its numbers are Doubles, as noted on the field, so casting an
         * entry to Integer throws ClassCastException.
         */
        public Map<String, Object> getPayload() {
            return payload;
        }

        /**
         * Null when the key was absent or sent as null. Otherwise it is the list Gson built.
         */
        public List<Detail> getDetails() {
            return details;
        }

        public void setBackgroundDetails(CardsItem.Background backgroundDetails) {
            this.backgroundDetails = backgroundDetails;
        }

        public void setHighlight(boolean highlight) {
            this.highlight = highlight;
        }

        public boolean isHighlight() {
            return highlight;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setWebUrl(String webUrl) {
            this.webUrl = webUrl;
        }

        public void setAbstractImage(String abstractImage) {
            this.abstractImage = abstractImage;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public String getTargetUrl() {
            return targetUrl;
        }

        public void setTargetUrl(String targetUrl) {
            this.targetUrl = targetUrl;
        }

        public boolean isDisabled() {
            return disabled;
        }

        public void setDisabled(boolean disabled) {
            this.disabled = disabled;
        }

        public void setAudioContent(Content audioContent) {
            this.audioContent = audioContent;
        }

        public String getType() {
            return type;
        }

        /**
         * Nothing here ties the value to a list. It holds whatever the caller last set, and 0
         * before that.
         */
        public void setItemPosition(int itemPosition) {
            this.itemPosition = itemPosition;
        }

        public int getItemPosition() {
            return itemPosition;
        }

    }

    /**
     * Detail entry of a plan item. title and type are inherited from CardsItem, and the overrides
     * below read and write those fields directly.
     */
    public static class Detail extends CardsItem {

        @Expose
        @SerializedName("long_description")
        public String long_description;

        @Expose
        @SerializedName("description")
        public String description;


        @Expose
        @SerializedName("recommended")
        public boolean recommended;

        @Expose
        @SerializedName("button_title")
        public String buttonTitle;

        @Expose
        @SerializedName("audio_url")
        public String audioUrl;

        /**
         * Arrives as a raw string; nothing here maps it to a fixed set of values.
         */
        @Expose
        @SerializedName("animation_scale_type")
        public String scaleType;

        /**
         * JSON key "subtitle_url" is stored in srt and read through getSrt.
         */
        @Expose
        @SerializedName("subtitle_url")
        public String srt;

        @Override
        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        /**
         * Same field as getLong_description; both getters return long_description.
         */
        public String getLongDescription() {
            return long_description;
        }

        public boolean isRecommended() {
            return recommended;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public String getButtonTitle() {
            return buttonTitle;
        }

        public String getScaleType() {
            return scaleType;
        }

        public String getSrt() {
            return srt;
        }

        public void setDescription(String description) {
            this.description = description;
        }

     public String getLong_description() {
         return long_description;
     }

     public void setLong_description(String long_description) {
         this.long_description = long_description;
     }

     public void setRecommended(boolean recommended) {
            this.recommended = recommended;
        }

        /**
         * Writes the inherited title field, so the getTitle override on this Detail returns the
         * new value.
         */
        @Override
        public void setTitle(String title) {
            this.title = title;
        }

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
        }

        public void setButtonTitle(String buttonTitle) {
            this.buttonTitle = buttonTitle;
        }

        @Override
        public String getType() {
            return type;
        }

        @Override
        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Requirements for an item. Absent keys leave time at 0 and both flags false; this class does not
     * set the unit of time.
     */
    public static class Requirement implements Serializable {

        /**
         * Gson reads this as an int, so a fractional number such as 2.5 fails the parse with a
         * JsonSyntaxException rather than being rounded.
         */
        @Expose
        @SerializedName("time")
        public int time;

        @Expose
        @SerializedName("headphone")
        public boolean headphone;

        @Expose
        @SerializedName("activity")
        public boolean activity;


        public int getTime() {
            return time;
        }

        public boolean isActivity() {
            return activity;
        }

        public boolean isHeadphone() {
            return headphone;
        }

        public void setActivity(boolean activity) {
            this.activity = activity;
        }

        public void setHeadphone(boolean headphone) {
            this.headphone = headphone;
        }

        /**
         * Any int is stored, negatives included; nothing checks the range.
         */
        public void setTime(int time) {
            this.time = time;
        }
    }
}
