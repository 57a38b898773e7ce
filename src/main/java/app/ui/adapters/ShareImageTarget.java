/*
 * Handles a Glide image load: when the bitmap arrives, it writes it as a PNG into an images folder
 * under the app cache. It then logs a share event and opens the system share chooser with the
 * image and a share text. The text comes from the content's metadata when present, with a built-in
 * default otherwise.
 */
package app.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import app.ChatUtils;

import base.wysa.application.Constants;
import base.wysa.model.Content;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

public class ShareImageTarget extends CustomTarget {
    /**
     * Its metadata may hold a "share_intent" entry that overrides the default share text.
     */
    public final Content content;
    /**
     * Used for the cache directory, the FileProvider authority and starting the chooser.
     */
    public final Context context;
    public final String source;

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }

    @Override
    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
        //Save the image to the cache directory
        Bitmap image = (Bitmap) resource;
        String shareText = "Gratitude, positivity, mindfulness and more! Chat with Quillo, your AI happiness buddy whenever you need. Chat with Quillo today! \nhttps://quillo.example/share";
        Map<String, String> data = content.getMetaData();
        // A present "share_intent" key wins even if its value is null, in which case the extra
        // text is null.
        if (data != null && data.containsKey("share_intent")) {
            shareText = data.get("share_intent");
        }

        File imagePath = new File(context.getCacheDir(), "images");
        // The mkdirs result is not checked. If the folder still does not exist, the stream below
        // throws and the catch returns.
        if (!imagePath.exists()) {
            imagePath.mkdirs();
        }

        final String filename = "quillo_res.png";
        // The fixed file name means each share overwrites the previous image. Try-with-resources
        // closes the stream on every path.
        try (FileOutputStream fos = new FileOutputStream(imagePath + "/" + filename)) {
            // PNG is lossless, so the quality value 100 has no effect. If compress fails, nothing
            // is shared.
            if (!image.compress(Bitmap.CompressFormat.PNG, 100, fos))
                return;
            fos.flush();
        } catch (Exception e) {
            // A failed write is logged and nothing is shared.
            e.printStackTrace();
            return;
        }

        // Points to the same file that was written. The leading slash in the child name still
        // resolves inside the images folder.
        File newFile = new File(imagePath, String.format("/%s", "quillo_res.png"));
        ChatUtils.sendEvent("IMAGE_SHARED", Constants.EventProperty.getSource(source));
        // Uses the package name as the authority. getUriForFile throws IllegalArgumentException
        // unless a FileProvider with that authority exposes this cache path.
        Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName(), newFile);
        //Start intent to share image
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
        context.startActivity(Intent.createChooser(shareIntent, "Share"));
    }

    public ShareImageTarget(ChatAdapter chatAdapter, Content content, Context context, String source) {
        this.content = content;
        this.context = context;
        this.source = source;
    }
}
