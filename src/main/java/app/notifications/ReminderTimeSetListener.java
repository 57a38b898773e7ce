/*
 * Applies a picked reminder time to a sub-category. It shows the time in the model's display
 * format, logs the event with the sub-category title, and stores an ISO-style timestamp in the
 * model built from today's date and the picked hour and minute.
 */
package app.notifications;

import app.AppUtils;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.widget.TimePicker;

import base.wysa.application.BaseChatApplication;
import base.wysa.application.Constants;
import base.wysa.ui.notification_pack.NotificationSubCategory;

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

public final class ReminderTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final NotificationSubCategory subCategory;

    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        NotificationSubCategory subCategory = this.subCategory;
        String isoTime;
        Objects.requireNonNull(subCategory);
        // Seconds are always 0. Only the hour and minute from the picker carry through to the text
        // and the stored time.
        Time time = new Time(hourOfDay, minute, 0);
        String format = new SimpleDateFormat(subCategory.model.getFormat()).format(time);
        // The upper-cased text is both shown and parsed back below, so the model's format must be
        // able to parse its own upper-cased output.
        String shownTime = format.toUpperCase();
        subCategory.timeText.setText(shownTime);
        Bundle bundle = AppUtils.createBundle("TITLE", subCategory.model.getTitle());
        BaseChatApplication.logEvent(new Constants.EventProperty("N_TIME_SET", bundle));
        Date date = new Date();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(date);
        try {
            // The shown text is re-parsed and rewritten as 24-hour HH:mm after today's date. For
            // example, with a pattern such as hh:mm a, picking 14:05 shows 02:05 PM and stores
            // today's date followed by T14:05:00.000Z.
            Date parsed = new SimpleDateFormat(subCategory.model.getFormat()).parse(shownTime);
            isoTime = today + "T" + new SimpleDateFormat("HH:mm").format(parsed) + ":00.000Z";
        } catch (ParseException e) {
            e.getMessage();
            isoTime = null;
        }
        subCategory.model.setTime(isoTime);
    }

    public ReminderTimeSetListener(NotificationSubCategory notificationSubCategory) {
        this.subCategory = notificationSubCategory;
    }
}
