/*
 * Turns a picked date into text of the form day number, a space, then the English month name, with
 * the year dropped. The month is zero-based, so index 0 is January and 11 is December. Unless the
 * option's action is date_time_picker, the text is shown and sent as the user's message. Otherwise
 * the text goes to the time picker along with the chat model.
 */
package app.ui.callbacks;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import base.wysa.model.ChatModel;
import base.wysa.model.Content;
import base.wysa.ui.BaseChatFragment;

public final class DatePickedListener implements DatePickerDialog.OnDateSetListener {
    public final BaseChatFragment fragment;
    public final ChatModel.Option option;
    public final ChatModel chatModel;

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        BaseChatFragment fragment = this.fragment;
        ChatModel.Option option = this.option;
        ChatModel chatModel = this.chatModel;
        String date = dayOfMonth + " " + (new String[]{"January", "February", "March", "April", "May", "June", "July", "August",
                "September", "October", "November", "December"})[month];
        // option.getAction() must be non-null here, or this comparison throws.
        if (!option.getAction().equals("date_time_picker")) {
            Content content = new Content();
            content.setValue(date);
            content.setType("text");
            fragment.appendMessage(content, true);
            fragment.sendMessage(content.getValue(), true);
            // Restores the answer container to the height that ChatLoadRunnable2 saved.
            fragment.messageAdapter.updateAnswerContainerSize(fragment.freeTextHeight);
            fragment.hideKeyboard();
        } else {
            fragment.showTimePicker(date, chatModel);
        }
    }

    public DatePickedListener(BaseChatFragment fragment, ChatModel.Option option, ChatModel chatModel) {
        this.fragment = fragment;
        this.option = option;
        this.chatModel = chatModel;
    }
}
