/*
 * Time-picker callback that turns the chosen hour and minute into a lowercased 12-hour time and
 * posts it in the chat as the user's own text message, with " on " and the suffix appended when a
 * suffix is given.
 */
package app.ui.callbacks;

import android.app.TimePickerDialog;
import android.text.TextUtils;
import android.widget.TimePicker;

import app.StringFormatter;

import base.wysa.model.Content;
import base.wysa.ui.BaseChatFragment;

import java.sql.Time;
import java.text.SimpleDateFormat;

/**
 * Chat Time Set Listener
 */
public final class ChatTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final BaseChatFragment fragment;
    public final String suffix;

    public ChatTimeSetListener(BaseChatFragment fragment, String suffix) {
        this.fragment = fragment;
        this.suffix = suffix;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minutes) {
        // Formats in the default locale with seconds fixed at zero. For example, hourOfDay 14 and
        // minutes 5 give "2:05 pm" in an English locale, and the date part never shows.
        String time = new SimpleDateFormat("h:mm a").format(new Time(hourOfDay, minutes, 0)).toLowerCase();
        // An empty or null suffix sends the bare time; otherwise 14:05 with suffix "Monday"
        // becomes "2:05 pm on Monday".
        if (TextUtils.isEmpty(suffix)) {
            Content content = new Content();
            content.setValue(time);
            // appendMessage receives the typed Content for the local echo, and sendMessage
            // receives only its string value.
            content.setType("text");
            // Both branches echo the message locally, send its text, then remove a typing row
            // and hide the keyboard.
            fragment.appendMessage(content, true);
            fragment.sendMessage(content.getValue(), true);
            fragment.messageAdapter.removeTypingIndicator();
            fragment.hideKeyboard();
        } else {
            String text = StringFormatter.concat(time, " on ", suffix);
            Content content = new Content();
            content.setValue(text);
            content.setType("text");
            fragment.appendMessage(content, true);
            fragment.sendMessage(content.getValue(), true);
            fragment.messageAdapter.removeTypingIndicator();
            fragment.hideKeyboard();
        }
    }
}
