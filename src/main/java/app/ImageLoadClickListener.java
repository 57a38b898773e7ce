/*
 * On a tap, loads the chat content's value as a bitmap with Glide and hands the result to a
 * ShareImageTarget built from the adapter, content, context and label.
 */
package app;

import android.content.Context;
import android.view.View;

import base.wysa.model.Content;

import com.bumptech.glide.Glide;

import app.ui.adapters.ChatAdapter;

public final class ImageLoadClickListener implements View.OnClickListener{
    public final ChatAdapter owner;
    public final Context context;
    public final Content content;
    public final String label;

    public ImageLoadClickListener(ChatAdapter owner, Context context, Content content, String label) {
        this.owner = owner;
        this.context = context;
        this.content = content;
        this.label = label;
    }

    @Override
    public final void onClick(View view) {
        // The load is asynchronous: this click only starts it, and the target receives the bitmap
        // later.
        Glide.with(context).asBitmap().load(content.getValue()).into(new app.ui.adapters.ShareImageTarget(owner, content, context, label));
    }
}
