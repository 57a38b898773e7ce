package widgets;

import android.view.View;

import app.ui.smiley.SmileyView;
import base.wysa.model.Content;
import base.wysa.ui.BaseChatFragment;

/**
 * The option under the chat's smiley picker ("Kinda like this"): the smiley's current rating
 * label is sent as the user's answer and its level is posted, then the smiley view goes away.
 */
public class ExampleOptionListener implements View.OnClickListener {

    public final BaseChatFragment fragment;
    public final SmileyView smileyView;
    public final int kind;

    public ExampleOptionListener(BaseChatFragment fragment, SmileyView smileyView, int kind) {
        this.fragment = fragment;
        this.smileyView = smileyView;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        Content answer = new Content();
        answer.setType("text");
        answer.setValue(fragment.draftContent.getValue());
        fragment.appendMessage(answer, true);
        fragment.animateViews(false, false, fragment.answerContainer);
        fragment.postLevel(smileyView.getPercentage());
        fragment.removeSmileyView();
    }
}
