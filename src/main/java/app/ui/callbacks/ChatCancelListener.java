/*
 * On dialog cancel, shows the chat fragment's chip options again for the captured message.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

import base.wysa.model.ChatModel;
import base.wysa.ui.BaseChatFragment;

public final class ChatCancelListener implements DialogInterface.OnCancelListener
{

    public final BaseChatFragment fragment;

    public final ChatModel model;


    public ChatCancelListener(final BaseChatFragment fragment, final ChatModel model)
    {
        this.fragment = fragment;
        this.model = model;
    }


    @Override
    public final void onCancel(final DialogInterface dialog)
    {
        // This runs only on cancel, for example a back press or a touch outside, and not on every
        // dismissal.
        fragment.showChipOptions(model, true);
    }

}
