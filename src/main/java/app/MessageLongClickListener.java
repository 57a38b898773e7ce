/*
 * Opens the content menu for a chat message on long press, logging the press first and passing the
 * message at the stored position with the anchor view kept under the R.string.value tag.
 */
package app;

import android.view.View;

import base.wysa.R;
import base.wysa.application.BaseChatApplication;
import base.wysa.model.Content;
import base.wysa.ui.BaseChatFragment;

import app.ui.adapters.ChatAdapter;

public final class MessageLongClickListener  implements View.OnLongClickListener {

    public final ChatAdapter owner;
    public final int position;


    public MessageLongClickListener(ChatAdapter owner, int position){
        this.owner=owner;
        this.position=position;
    }


    @Override
    public final boolean onLongClick(View view) {
        BaseChatApplication.logMessage("MESSAGE_LONG_PRESSED");
        BaseChatFragment.ContentActionListener listener = owner.chatListener;
        Content content = owner.contents.get(position);
        View tag = (View) view.getTag(R.string.value);
        // true marks this as a long press; the short-tap branch in AdapterItemClickListener2
        // passes false.
        listener.showContentMenu(content, tag, true);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
