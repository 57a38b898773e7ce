/*
 * Opens the content menu for one chat message on long press. It looks up the Content at the stored
 * position in the adapter's list and passes it, with the view's tagged content view, to the
 * adapter's chatListener.
 */
package app;

import android.view.View;

import base.wysa.R;
import base.wysa.model.Content;
import base.wysa.ui.BaseChatFragment;
import app.ui.adapters.ChatAdapter;

public final class ChatItemLongClickListener implements View.OnLongClickListener {
    public final ChatAdapter adapter;
    public final int position;

    public ChatItemLongClickListener(ChatAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        ChatAdapter adapter = this.adapter;
        // position is fixed when the listener is built; if the list has since shrunk below it, get
        // throws IndexOutOfBoundsException.
        int i = position;
        BaseChatFragment.ContentActionListener contentActionListener = adapter.chatListener;
        Content content = adapter.contents.get(i);
        // The view must carry its content view under the R.string.value tag key.
        View contentView = ((View) view.getTag(R.string.value));
        contentActionListener.showContentMenu(content, contentView, true);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
