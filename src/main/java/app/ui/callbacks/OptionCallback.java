package app.ui.callbacks;

import android.view.View;

import base.wysa.interfaceCallbacks.GenericCallback;
import base.wysa.model.ChatModel;
import base.wysa.model.Content;
import base.wysa.ui.BaseChatFragment;

public final class OptionCallback implements GenericCallback
{

    public final BaseChatFragment.OptionClickListener listener;

    public final ChatModel model;

    public final Content content;

    public final ChatModel.Option option;

    public final View view;


    public OptionCallback(final BaseChatFragment.OptionClickListener listener, final ChatModel thisModel, final Content content, final ChatModel.Option option, final View v)
    {
        this.listener = listener;
        this.model = thisModel;
        this.content = content;
        this.option = option;
        this.view = v;
    }


    /**
     * target is ignored. The click is handled with the model, content, option and view captured at
     * construction.
     */
    @Override
    public final void callBack(final Object target)
    {
        listener.this$0.handleOptionAction(model, content, option, view);
    }

}
