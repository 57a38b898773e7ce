/*
 * Opens a chat video on long press: the clicked view's tag must hold the Content, whose value is
 * passed to the adapter callback's openYouTube with true.
 */
package app;

import android.view.View;

import base.wysa.model.Content;

import app.ui.adapters.ChatAdapter;

public final class YoutubeLongClickListener  implements View.OnLongClickListener {
    public final ChatAdapter owner;

    public YoutubeLongClickListener(ChatAdapter owner){
        this.owner=owner;
    }


    @Override
    public final boolean onLongClick(View view) {
        Content content = (Content) view.getTag();
        owner.callback.openYouTube(content.getValue(), true);
        // Returning true consumes the long press, so no click follows.
        return true;
    }
}
