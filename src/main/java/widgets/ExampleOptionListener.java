package widgets;

import android.view.View;

import app.ui.smiley.SmileyView;
import base.wysa.ui.BaseChatFragment;

/**
 * The option under the chat's smiley picker ("Kinda like this"): it is answered like any chat
 * option, then the smiley view goes away.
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
        fragment.optionClickListener.onClick(v);
        fragment.dismissAfterDelay(smileyView);
    }
}
