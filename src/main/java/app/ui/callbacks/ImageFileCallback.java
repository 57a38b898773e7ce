/*
 * Turns a saved bitmap file into an image message in the chat, then resizes the answer container.
 */
package app.ui.callbacks;

import app.common2.ImageCache;

import base.wysa.model.Content;
import base.wysa.ui.BaseChatFragment;

import java.io.File;

public final class ImageFileCallback implements ImageCache.SaveBitmapTask.SaveCallback
{

    public final BaseChatFragment fragment;

    public final float density;


    public ImageFileCallback(final BaseChatFragment fragment, final float density)
    {
        this.fragment = fragment;
        this.density = density;
    }


    @Override
    public final void onSaved(final File file)
    {
        final Content content = new Content();
        content.setFile(file);
        // The current time in milliseconds is the signature, so every save gets a distinct value.
        content.setSignature(System.currentTimeMillis());
        content.setType("image_icon");
        fragment.appendMessage(content, true);
        // The resize runs after the append so that it accounts for the new message, using the
        // fragment's baseSize.
        fragment.messageAdapter.updateAnswerContainerSize(fragment.baseSize);
    }

}
