/*
 * Turns a page-scroll event into a simulated option click. The scrolled position picks an entry
 * from the options list, which is tagged with the chat model onto a new view and passed to the
 * fragment's option click listener.
 */
package app.home;

import android.view.View;

import base.wysa.R;
import base.wysa.model.ChatModel;
import base.wysa.ui.BaseChatFragment;

import app.listener.PageChangeListener;

import java.util.List;

/**
 * Handles the choices shown on the chat by passing the chosen option to the fragment.
 */
public class ChatOptionListener implements PageChangeListener {

    public final BaseChatFragment fragment;
    public final List options;
    public final ChatModel model;

    public ChatOptionListener(BaseChatFragment chatFragment, List options
            , ChatModel model){
        this.fragment = chatFragment;
        this.options = options;
        this.model = model;
    }

    @Override
    public void onPageScrolled(int pos) {

        // The list is raw, so every element must be a ChatModel.Option or the cast throws, and pos
        // must be a valid index.
        ChatModel.Option option = (ChatModel.Option) options.get(pos);
        View view = new View(fragment.hostActivity);
        view.setTag(R.string.messageAction,option);
        view.setTag(R.string.object,model);
        fragment.optionClickListener.onClick(view);
    }

    @Override
    public void onPageSelected(int position) {
    }
}
