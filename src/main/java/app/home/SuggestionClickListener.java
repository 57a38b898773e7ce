/*
 * Click handler for a number picker of text suggestions. It echoes the picked suggestion as a user
 * text message, then posts its first word as the trigger, together with the current question id,
 * to the question's target URL. It then hides the answer and free-text containers.
 */
package app.home;

import android.view.View;
import android.widget.NumberPicker;

import base.wysa.model.Content;
import base.wysa.ui.BaseChatFragment;

import org.json.JSONObject;

public class SuggestionClickListener implements View.OnClickListener{

    public final BaseChatFragment fragment;
    public final String[] suggestions;
    public final NumberPicker picker;

    public SuggestionClickListener(BaseChatFragment baseChatFragment,String[] suggestions
            ,NumberPicker picker){

        this.fragment = baseChatFragment;
        this.suggestions = suggestions;
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        // Refreshes the last message row before the new message is appended.
        fragment.messageAdapter.notifyItemChanged(fragment.messages.size() -1);
        // The picker value is used directly as an index, so the picker's range must match the
        // suggestions array.
        String selection = suggestions[picker.getValue()];

        Content c = new Content();
        c.setType("text");
        c.setValue(selection);
        fragment.appendMessage(c, true);
        String[] split = selection.split(" ");
        // Only the first space-separated word is sent. For example, "5 times a day" sends the
        // trigger "5".
        String trigger = split[0];
        try {
            String questionId = fragment.currentQuestion.getQuestionId();
            JSONObject requestParams = new JSONObject();
            requestParams.put("trigger", trigger);
            requestParams.put("questionId", questionId);
            fragment.postToServer(fragment.currentQuestion.getTargetUrl(), requestParams, null, fragment.booleanCallback);

        } catch (Exception e) {
            // Any failure while building or posting the request is only printed. The echoed
            // message stays, and the containers are still hidden.
            e.printStackTrace();
        }
        fragment.animateViews(false,true,fragment.answerContainer,fragment.freeTextContainer);
    }
}
