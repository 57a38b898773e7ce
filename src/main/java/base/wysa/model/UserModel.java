/*
 * Gson-mapped model of a user and device record. It holds device details, session tokens, timezone
 * data, a terms version and a list of onboarding screen definitions. Each field is bound to its
 * JSON key by @SerializedName, and several Java names differ from their keys. Nested
 * OnboardingScreen objects each describe one screen: its text, options, call-to-action objects,
 * agreement checkboxes, wellbeing scores and the key of the screen that follows. Three getters
 * replace missing values on first read and store the replacement, so reading through them changes
 * the model. UserModel, ConversionResponse and Lottie declare Serializable, so they can be written
 * with Java serialization.
 */
package base.wysa.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserModel implements Serializable {
    @SerializedName("app_version")
    @Expose
    public String appVersion;
    @SerializedName("avatar")
    @Expose
    public String avatar;
    @SerializedName("bot_host")
    @Expose
    public String botHost;
    /**
     * Snake-case field name equal to its JSON key; getChatToken and setChatToken read and write it
     * under a camel-case name.
     */
    @SerializedName("chat_token")
    @Expose
    public String chat_token;
    /**
     * No getter or setter is declared for this token, so code reads and writes the public field
     * directly.
     */
    @SerializedName("coach_token")
    @Expose
    public String coach_token;
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("imei")
    @Expose
    public String imei;
    @SerializedName("kernel")
    @Expose
    public String kernel;
    @SerializedName("manufacturer")
    @Expose
    public String manufacturer;
    @SerializedName("mobile_os")
    @Expose
    public String mobileOs;
    @SerializedName("mobile_os_version")
    @Expose
    public String mobileOsVersion;
    @SerializedName("model")
    @Expose
    public String model;


    /**
     * The JSON key "new_conversion_design" maps to a differently named field, read through
     * isNewDesign. As a primitive boolean it stays false when the key is absent.
     */
    @SerializedName("new_conversion_design")
    @Expose
    public boolean newDesign;

    @SerializedName("next_screen_type")
    public String nextScreen;

    @SerializedName("product")
    @Expose
    public String product;

    @SerializedName("referrer")
    @Expose
    public String referrer;

    @SerializedName("timezone")
    @Expose
    public String timezone;
    /**
     * Boxed Integer, unlike the primitive fields, so it stays null when the key is missing.
     * Unboxing it into an int without a check would throw NullPointerException.
     */
    @SerializedName("timezone_offset")
    @Expose
    public Integer timezoneOffset;
    @SerializedName("token")
    @Expose
    public String token;

    @SerializedName("variant")
    @Expose
    public String variant;




    @SerializedName("term_version")
    @Expose
    public String termVersion;

    /**
     * Starts null and stays null if the JSON omits the key or sends null. Read it through
     * getOnBoardingScreen to avoid handling null.
     */
    @SerializedName("onboardingScreens")
    @Expose
    public List<OnboardingScreen> onboardingScreens = null;

    /**
     * Replaces a null list with a new empty ArrayList and stores it in the field before returning.
     * Callers therefore never receive null, and items they add land in this model's own list, not
     * in a copy.
     */
    public List<OnboardingScreen> getOnBoardingScreen() {
        if (onboardingScreens == null) {
            onboardingScreens = new ArrayList<>();
        }
        return onboardingScreens;
    }


    /**
     * Primitive, so false when "show_toolpacks" is absent. Java keeps fields and methods in
     * separate namespaces, so the method below can share this name.
     */
    @SerializedName("show_toolpacks")
    public boolean showToolPacks;

    public boolean showToolPacks() {
        return showToolPacks;
    }

    /**
     * One entry of the "onboardingScreens" array. Most accessors return or assign one of the
     * fields declared further down. getType and isAgreed add logic of their own.
     */
    static public class OnboardingScreen extends Product {
        /**
         * Bound to the JSON key "header_zero", which is separate from "header" stored in the
         * header field.
         */
        @SerializedName("header_zero")
        @Expose
        public String asses_header;

        public String getAsses_header() {
            return asses_header;
        }



        @SerializedName("type")
        @Expose
        public String type;

        @SerializedName("userResponse")
        @Expose
        public Map<String, String> userResponse;


        /**
         * TextUtils.isEmpty treats null and "" alike, and the method writes "" back into type.
         * Later reads skip the branch, and callers can call equals or switch on the result without
         * a null test. Example: a screen whose JSON lacks "type" returns "" and is left holding
         * "".
         */
        public String getType() {
            if (TextUtils.isEmpty(type)) {
                type = "";
            }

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

        public String getHeader() {
            return header;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }



        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }



        /**
         * Returns the list itself, not a copy. The options field is initialised to null and stays
         * null when the JSON omits "options".
         */
        public List<CardsItem> getOptions() {
            return options;
        }

        public void setOptions(List<CardsItem> options) {
            this.options = options;
        }

        @SerializedName("item_style")
        @Expose
        public String itemStyle;

        public String getItemStyle() {
            return itemStyle;
        }
        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }


        public ArrayList<Object> getElements() {
            return elements;
        }

        public void setElements(ArrayList<Object> elements) {
            this.elements = elements;
        }


        /**
         * Returns the "least_selection" count, which is 0 when the key is missing because the
         * field is a primitive int.
         */
        public int getAtLeastCount() {
            return leastSelection;
        }

        /**
         * Read from the JSON key "isLastScreen". It keeps its false initialiser when the key is
         * absent.
         */
        @SerializedName("isLastScreen")
        @Expose
        public boolean isLast = false;

        public boolean isLast() {
            return isLast;
        }

        public void setLast(boolean last) {
            isLast = last;
        }


        public boolean isSelectionMandatory() {
            return isSelectionMandatory;
        }

        /**
         * Bound to "selection_mandatory" and false by default. It is stored apart from
         * leastSelection, and nothing here links the two.
         */
        @SerializedName("selection_mandatory")
        @Expose
        public boolean isSelectionMandatory = false;

        @SerializedName("selection_type")
        @Expose
        public String selectionType;

        public String getSelectionType() {
            return selectionType;
        }

        public String getIcon() {
            return icon;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        /**
         * Scans the agreement options and returns false at the first item whose isSelected() is
         * false. Otherwise it returns true, and a null option list or an empty one both count as
         * agreed. Example: with three options where only the second is unchecked, it returns false
         * after checking two. The agreement field is dereferenced without a check, so this must
         * only be called on screens whose JSON carried an "agreement" object.
         */
        public boolean isAgreed() {
            if (agreement.getAgreementOptions() != null) {
                for (AgreementOptionsItem item : agreement.getAgreementOptions()) {
                    if (!item.isSelected()) {
                        return false;
                    }
                }
            }
            return true;
        }




        @SerializedName("title_tag")
        @Expose
        public String titleTag;

        public String getTitleTag() {
            return titleTag;
        }


        public WellbeingData getWellbeingData() {
            return wellbeingData;
        }

        public void setWellbeingData(WellbeingData wellbeingData) {
            this.wellbeingData = wellbeingData;
        }

        /**
         * Score breakdown for this screen, from the JSON key "wellbeing_data"; the accessors above
         * read and replace it.
         */
        @SerializedName("wellbeing_data")
        @Expose
        public WellbeingData wellbeingData;




        @SerializedName("nextScreen")
        public String nextScreen;

        @SerializedName("agreement_type")
        @Expose
        public String agreementType;


        public String getAgreementType() {
            return agreementType;
        }


        /**
         * Three independent objects come from "cta", "accessory_cta" and "selected_cta". Each has
         * a getter, but only cta has a setter.
         */
        @SerializedName("cta")
        @Expose
        public Cta cta;

        /**
         * Primitive int, so 0 when "completionPercentage" is absent. No range is enforced here.
         */
        @SerializedName("completionPercentage")
        @Expose
        public int completionPercentage;

        @SerializedName("toolpacks")
        public List<ElreVoModel.ElreVoBaseModel> toolPacks;


        @SerializedName("accessory_cta")
        @Expose
        public Cta accessoryCta;

        @SerializedName("selected_cta")
        @Expose
        public Cta selectedCta;

        /**
         * Read through getBackgroundImage, whose name differs from the JSON key "background_url".
         */
        @SerializedName("background_url")
        @Expose
        public String background_url;

        public String getBackgroundImage(){
            return background_url;
        }

        public Cta getCta() {
            return cta;
        }

        public void setCta(Cta cta) {
            this.cta = cta;
        }




        public Cta getAccessoryCta() {
            return accessoryCta;
        }

        public Cta getSelectedCta() {
            return selectedCta;
        }

        public Lottie getLottie() {
            return lottie;
        }

        public void setLottie(Lottie lottie) {
            this.lottie = lottie;
        }

        @SerializedName("lottie")
        @Expose
        public Lottie lottie;

        /**
         * isAgreed reads this object's option list without a null check.
         */
        @SerializedName("agreement")
        @Expose
        public Agreement agreement;


        public String getNextScreen() {
            return nextScreen;
        }

        public void setNextScreen(String nextScreen) {
            this.nextScreen = nextScreen;
        }



        public Agreement getAgreement() {
            return agreement;
        }

        public void setAgreement(Agreement agreement) {
            this.agreement = agreement;
        }

        public List<ElreVoModel.ElreVoBaseModel> getToolPacks() {
            return toolPacks;
        }

        public int getCompletionPercentage() {
            return completionPercentage;
        }

        public Map<String, String> getUserResponse() {
            return userResponse;
        }

        public void setUserResponse(Map<String, String> userResponse) {
            this.userResponse = userResponse;
        }

        public boolean enabled;




        /**
         * The JSON key "image" is stored under imageUrl and returned by getImageUrl.
         */
        @SerializedName("image")
        @Expose
        public String imageUrl;



        /**
         * Typed Object, so Gson fills it with its default types. A JSON number such as 3 arrives
         * as Double 3.0, an object arrives as a LinkedTreeMap, and an array arrives as an
         * ArrayList.
         */
        @SerializedName("elements")
        @Expose
        public ArrayList<Object> elements;


        @SerializedName("least_selection")
        @Expose
        public int leastSelection;

        @SerializedName("icon")
        @Expose
        public String icon;


        @SerializedName("subtitle")
        @Expose
        public String subtitle;

        @SerializedName("title")
        @Expose
        public String title;
        @SerializedName("description")
        @Expose
        public String description;


        @SerializedName("header")
        @Expose
        public String header;

        /**
         * Explicitly null until deserialization supplies "options"; getOptions does not replace
         * null.
         */
        @SerializedName("options")
        @Expose
        public List<CardsItem> options = null;


        @SerializedName("assessment_data")
        @Expose
        public List<AssessmentModel> assessmentData;

        public List<AssessmentModel> getAssessmentData() {
            return assessmentData;
        }

        /**
         * Read from the JSON key "questions" into the same CardsItem type as options. It starts as
         * an empty list, so a newly constructed screen returns a non-null list even before any
         * JSON is applied.
         */
        @SerializedName("questions")
        public List<CardsItem> sleepCheckIn = new ArrayList<>();

        public List<CardsItem> getSleepCheckIn() {
            return sleepCheckIn;
        }

        public void setSleepCheckIn(List<CardsItem> sleepCheckIn) {
            this.sleepCheckIn = sleepCheckIn;
        }

    }

    /**
     * Holds a single value under "next_screen_type". That is the key UserModel.nextScreen uses, so
     * one payload fills both.
     */
    static public class ConversionResponse implements Serializable {
        @SerializedName("next_screen_type")
        @Expose
        public String nextScreenType;

        public String getNextScreenType() {
            return nextScreenType;
        }

        public void setNextScreenType(String nextScreenType) {
            this.nextScreenType = nextScreenType;
        }

    }

    static public class Lottie implements Serializable {
        @SerializedName("url")
        @Expose
        public String url;

        public String getUrl() {
            return url;
        }
    }

    /**
     * When termVersion is null or empty, a fixed built-in string is stored in the field and
     * returned. Later calls, and any later serialization of this model, see that value instead of
     * the empty one.
     */
    public String getTermVersion() {
        if (TextUtils.isEmpty(termVersion)) {
            termVersion = "KEBS.iSVjviuCgHUfl5KVHnSbtB4pAwG";
        }
        return termVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBotHost() {
        return botHost;
    }

    public String getChatToken() {
        return chat_token;
    }

    public String getId() {
        return id;
    }

    public String getImei() {
        return imei;
    }

    public String getKernel() {
        return kernel;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getMobileOs() {
        return mobileOs;
    }

    public String getMobileOsVersion() {
        return mobileOsVersion;
    }

    public String getModel() {
        return model;
    }

    public boolean isNewDesign() {
        return newDesign;
    }


    public String getNextScreen() {
        return nextScreen;
    }

    public String getProduct() {
        return product;
    }

    public String getReferrer() {
        return referrer;
    }

    public String getTimezone() {
        return timezone;
    }

    /**
     * May return null, because the field is a boxed Integer that is unset when "timezone_offset"
     * is missing.
     */
    public Integer getTimezoneOffset() {
        return timezoneOffset;
    }

    public String getToken() {
        return token;
    }


    public String getVariant() {
        return variant;
    }


    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }


    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }


    public void setBotHost(String botHost) {
        this.botHost = botHost;
    }

    /**
     * Writes the snake-case field serialized as "chat_token".
     */
    public void setChatToken(String chatToken) {
        this.chat_token = chatToken;
    }


    public void setId(String id) {
        this.id = id;
    }


    public void setImei(String imei) {
        this.imei = imei;
    }


    public void setKernel(String kernel) {
        this.kernel = kernel;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }


    public void setMobileOs(String mobileOs) {
        this.mobileOs = mobileOs;
    }


    public void setMobileOsVersion(String mobileOsVersion) {
        this.mobileOsVersion = mobileOsVersion;
    }


    public void setModel(String model) {
        this.model = model;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setTimezoneOffset(Integer timezoneOffset) {
        this.timezoneOffset = timezoneOffset;
    }

    public void setToken(String token) {
        this.token = token;
    }



}
