/*
 * Shows the chat fragment's chip options again for the captured message when a dialog is
 * cancelled.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

import base.wysa.model.ChatModel;
import base.wysa.ui.BaseChatFragment;

public final class ChatDismissListener
        implements DialogInterface.OnCancelListener
{

    public final BaseChatFragment fragment;

    public final ChatModel model;


    public ChatDismissListener(final BaseChatFragment fragment, final ChatModel model)
    {
        this.fragment = fragment;
        this.model = model;
    }


    @Override
    public final void onCancel(final DialogInterface dialog)
    {
        // Despite the class name, this listens only for cancel, so a dismiss that is not a cancel
        // does not trigger it.
        fragment.showChipOptions(model, true);
    }

}
