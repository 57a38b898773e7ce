/*
 * Top-level Gson-mapped, Serializable payload of an assessment. It holds header and subheader
 * texts, check-in text and level, the assessment type, date and type, and two lists of
 * AssessmentModel screens taken from the keys data and moreData. Most getters return fields as
 * stored. getheaderOne is the exception: it writes a default header into the field when the parsed
 * one is empty.
 */
package base.wysa.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AssessmentRoot implements Serializable {

    @Expose
    @SerializedName("header_zero")
    public String headerZero;
    /**
     * List of check-in strings; null when the key is absent.
     */
    @Expose
    @SerializedName("check_in_text")
    public List<String> checkInText;
    @Expose
    @SerializedName("header_one")
    public String headerOne;
    @Expose
    @SerializedName("subheader_one")
    public String subheaderOne;
    @Expose
    @SerializedName("header_two")
    public String headerTwo;
    @Expose
    @SerializedName("header_three")
    public String headerThree;
    @Expose
    @SerializedName("subheader_two")
    public String subheaderTwo;

    public String getheaderZero() {
        return headerZero;
    }

    public String getheaderOne() {
        // TextUtils.isEmpty is true for both null and a zero-length string. The default is stored
        // back into headerOne, so later reads of the field, and later serialization, also see it.
        if (TextUtils.isEmpty(headerOne)) {  // fall back to a default header
            headerOne = "Was it one of these things? Or a combination of them?";
        }
        return headerOne;
    }

    public String getheaderTwo() {
        return headerTwo;
    }

    public void setheaderZero(String headerZero) {
        this.headerZero = headerZero;
    }

    /**
     * Reads checkInLevel, declared further down; it is a primitive int, so it is 0 when
     * check_in_level is missing.
     */
    public int getCheckInLevel() {
        return checkInLevel;
    }

    public List<String> getCheckInText() {
        return checkInText;
    }

    public void setheaderOne(String headerOne) {
        this.headerOne = headerOne;
    }

    public void setheaderTwo(String headerTwo) {
        this.headerTwo = headerTwo;
    }

    @Expose
    @SerializedName("assessment_type")
    public String assessmentType;
    /**
     * Kept as the raw JSON string; nothing in this class parses it.
     */
    @Expose
    @SerializedName("date")
    public String date;
    @Expose
    @SerializedName("type")
    public String type;

    @Expose
    @SerializedName("subheader_zero")
    public String subheaderZero;

    /**
     * Main screen list, from the JSON key data; null when absent.
     */
    @Expose
    @SerializedName("data")
    public List<AssessmentModel> assessmentModel = null;
    public String getSubheaderOne() {
        return subheaderOne;
    }

    public String getheaderThree() {
        return headerThree;
    }

    /**
     * Held apart from data and null when moreData is missing; getMoreAssessmentModel returns it as
     * is.
     */
    @Expose
    @SerializedName("moreData")
    public List<AssessmentModel> moreAssessmentModel;

    public String getSubheaderZero() {
        return subheaderZero;

    }

    @Expose
    @SerializedName("check_in_level")
    public int checkInLevel;

    public String getAssessmentType() {
        return assessmentType;
    }
    public List<AssessmentModel> getMoreAssessmentModel() {
        return moreAssessmentModel;
    }

    public String getDate() {
        return date;
    }

    public void setheaderThree(String headerThree) {
        this.headerThree = headerThree;
    }

    public String getType() {
        return type;
    }

    public List<AssessmentModel> getAssessmentModel() {
        return assessmentModel;
    }

    public void setAssessmentType(String assessmentType) {
        this.assessmentType = assessmentType;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAssessmentModel(List<AssessmentModel> assessmentModel) {
        this.assessmentModel = assessmentModel;
    }

    public void setMoreAssessmentModel(List<AssessmentModel> moreAssessmentModel) {
        this.moreAssessmentModel = moreAssessmentModel;
    }

    public void setSubheaderZero(String subheaderZero) {
        this.subheaderZero = subheaderZero;
    }

    public void setSubheaderOne(String subheaderOne) {
        this.subheaderOne = subheaderOne;
    }

    public void setSubheaderTwo(String subheaderTwo) {
        this.subheaderTwo = subheaderTwo;
    }

    public String getSubheaderTwo() {
        return subheaderTwo;
    }
}
