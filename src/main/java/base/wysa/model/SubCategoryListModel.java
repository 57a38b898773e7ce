/*
 * Describes one notification setting read from JSON: an on/off status, a time string, a list of
 * days, a list of selectable notification titles and some display texts. getDateTimeObj turns the
 * time string into a UTC DateTime. isEqual compares two instances only on status, time, day
 * selections and title selections, so two copies that differ only in display text count as equal.
 */
package base.wysa.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class SubCategoryListModel implements Serializable {

    @Expose
    @SerializedName(value = "status")
    public boolean status;
    @Expose
    @SerializedName(value = "time")
    public String time;
    @Expose
    @SerializedName(value = "days")
    public ArrayList<DayModel> dayModel;
    @SerializedName("force_select_notification_title")
    public boolean forceSelectTitle;
    @Expose
    @SerializedName(value = "notification_titles")
    public ArrayList<NotificationTitles> nickNames;
    @Expose
    @SerializedName(value = "title")
    public String title;
    @Expose
    @SerializedName(value = "category")
    public String category;
    @Expose
    @SerializedName(value = "prefix")
    public String prefix;
    @Expose
    @SerializedName(value = "description")
    public String description;
    @Expose
    @SerializedName(value = "format")
    public String format;
    @Expose
    @SerializedName(value = "type")
    public String type;
    @Expose
    @SerializedName(value = "notification_title_hint")
    public String notificationTitleHint;

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public String getNotificationTitleHint() {
        return notificationTitleHint;
    }

    public void setNotificationTitleHint(String notificationTitleHint) {
        this.notificationTitleHint = notificationTitleHint;
    }

    /**
     * Parses time with the pattern yyyy-MM-dd'T'HH:mm:ss.SSSZ, then rebuilds the result in the UTC
     * zone without changing the instant. For example, 09:30 with offset +0530 reads back as 04:00
     * UTC. Any exception during parsing, such as a string in another layout, makes it return null,
     * so callers must check for null.
     */
    public DateTime getDateTimeObj() {
        try {
            DateTimeFormatter dtf = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            return new DateTime(dtf.parseDateTime(time), DateTimeZone.UTC);
        } catch (Exception exception) {
            exception.getMessage();
            return null;
        }
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isForceTitle() {
        return forceSelectTitle;
    }

    public void setForceTitle(boolean forceSelectTitle) {
        this.forceSelectTitle = forceSelectTitle;
    }

    public ArrayList<DayModel> getDayModel() {
        return dayModel;
    }

    public void setDayModel(ArrayList<DayModel> dayModel) {
        this.dayModel = dayModel;
    }

    public ArrayList<NotificationTitles> getNickNames() {
        return nickNames;
    }

    public void setNickNames(ArrayList<NotificationTitles> nickNames) {
        this.nickNames = nickNames;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns false at the first mismatch, checking status, then time with String.equals, then the
     * day count, then each day's getSelected pair by index. Title, category and the other texts
     * are never compared. It requires this.time and both day lists to be non-null. When titles are
     * checked, it also requires the other title list to be non-null and at least as long as this
     * one.
     */
    public boolean isEqual(SubCategoryListModel subCategoryListModel) {
        if (this.status != subCategoryListModel.getStatus()) {
            return false;
        }
        if (!this.time.equals(subCategoryListModel.time)) {
            return false;
        }
        if (this.dayModel.size() != subCategoryListModel.getDayModel().size()) {
            return false;
        }

        for (int i = 0; i < dayModel.size(); i++) {
            if (this.dayModel.get(i).getSelected() != subCategoryListModel.getDayModel().get(i).getSelected()) {
                return false;
            }
        }
        // A null or empty title list on this side ends the check as equal, without looking at the
        // other model's titles.
        if (this.getNickNames() == null)
            return true;
        else if (this.getNickNames().size() == 0)
            return true;

        for (int i = 0; i < nickNames.size(); i++) {
            //For custom title option at first position
            if (!TextUtils.isEmpty(notificationTitleHint)) {
                if (i != 0) {
                    if (this.nickNames.get(i).getSelected() != subCategoryListModel.getNickNames().get(i).getSelected()) {
                        return false;
                    }
                }
            } else {
                if (this.nickNames.get(i).getSelected() != subCategoryListModel.getNickNames().get(i).getSelected()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * One choosable notification title. nickname is filled from the JSON key text, and selected
     * marks whether that title is chosen.
     */
    public static class NotificationTitles implements Serializable {
        @Expose
        @SerializedName(value = "text")
        public String nickname;
        @Expose
        @SerializedName(value = "selected")
        public boolean selected;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public boolean getSelected() {
            return selected;
        }

        public void setSelected(boolean isSelected) {
            this.selected = isSelected;
        }
    }


}
