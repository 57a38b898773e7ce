/*
 * Routes a click on a list row to the callback of the adapter that owns the row, picking the
 * adapter type from an integer code. Each branch reads the row's model at the stored position from
 * that adapter's backing list and passes it to the adapter's listener.
 */
package app;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import base.wysa.R;
import base.wysa.model.Content;
import base.wysa.ui.BaseChatFragment;

import app.ui.adapters.ChatAdapter;
import app.ui.adapters.FeedAdapter;
import app.ui.adapters.SosDetailAdapter;

public final class AdapterItemClickListener2 implements View.OnClickListener {
    /**
     * 0 means ChatAdapter and 1 means FeedAdapter; every other value is treated as
     * SosDetailAdapter, so a mismatched adapter throws ClassCastException.
     */
    public final int type;
    public final RecyclerView.Adapter adapter;
    public final int position;

    public AdapterItemClickListener2(RecyclerView.Adapter adapter, int position, int type){
        this.type=type;
        this.adapter=adapter;
        this.position=position;
    }


    @Override
    public final void onClick(View view) {
        switch (type){
            case 0: {
                ChatAdapter chatAdapter = (ChatAdapter) adapter;
                BaseChatFragment.ContentActionListener listener = chatAdapter.chatListener;
                Content content = chatAdapter.contents.get(position);
                // The anchor view is stored on the clicked view under the R.string.value tag key;
                // false marks a short tap, where MessageLongClickListener passes true.
                View tag = (View) view.getTag(R.string.value);
                listener.showContentMenu(content, tag, false);
                break;
            }
            case 1: {
                FeedAdapter feedAdapter = (FeedAdapter) adapter;
                feedAdapter.actionListener.onClick(feedAdapter.feedList.cardList.get(position));
                break;
            }
            default: {
                SosDetailAdapter sosAdapter = (SosDetailAdapter) adapter;
                sosAdapter.listener.onActionClick(sosAdapter.sosModel.getType(), sosAdapter.helpLines.get(position));
                break;
            }
        }
    }
}
