package app.ui.callbacks;

import app.common2.DeferredAction;

import base.wysa.model.Content;
import base.wysa.ui.BaseChatFragment;

/**
 * With remove false, messageId goes to processChatAction. With remove true, the pending action
 * stored under currentIndex runs at once; if there is none, nothing happens.
 */
public final class DelayedChatMessage implements Runnable
{

    public final BaseChatFragment chatFragment;

    public final boolean remove;

    public final String messageId;


    public DelayedChatMessage(final BaseChatFragment chatFragment, final boolean remove, final String messageId)
    {
        this.chatFragment = chatFragment;
        this.remove = remove;
        this.messageId = messageId;
    }


    @Override
    public final void run()
    {
        if (!remove)
        {
            chatFragment.showContinueOptions(messageId, remove);
        }
        else if (chatFragment.pendingActions.containsKey(chatFragment.currentIndex))
        {
            // Cancel the scheduled message and deliver it right away.
            final DeferredAction<Content> action = chatFragment.pendingActions.get(chatFragment.currentIndex);
            // Removing the callback first stops the handler from running the same action again
            // later.
            chatFragment.mainHandler.removeCallbacks(action);
            action.run();
        }
    }

}
