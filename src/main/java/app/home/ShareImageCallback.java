/*
 * Shares a server-provided image through the system share sheet. When the request returns 200 with
 * a body, Glide downloads the body's raw link as a bitmap. Once the bitmap is ready, it is written
 * as a PNG to images/share_res.png in the cache directory and exposed through a FileProvider whose
 * authority is the package name. It is then sent, with the body's share text, in an ACTION_SEND
 * chooser. The progress dialog is dismissed on every outcome except a cleared load; bad status
 * codes and network failures also get a toast.
 */
package app.home;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import base.wysa.model.ShareIntent;
import base.wysa.ui.ListDetails;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShareImageCallback implements Callback<ShareIntent> {
    public final ProgressDialog dialog;
    public final ListDetails details;

    public ShareImageCallback(ListDetails details, ProgressDialog dialog) {
        this.details = details;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(@NonNull Call<ShareIntent> call, @NonNull Response<ShareIntent> response) {
        // A 200 with an empty body falls to the else branch and is treated like a server error.
        if (response.code() == 200 && response.body() != null) {
            if (response.body() != null) {
                Glide
                        .with(details)
                        .asBitmap()
                        .load(response.body().getRawLink())
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                Bitmap bitmap = resource;
                                // The dialog goes away before the file is written, so a write
                                // failure below ends the callback with no message to the user.
                                dialog.dismiss();
                                Context _context = details;
                                // The images folder under the cache directory is created on
                                // demand; the result of mkdirs is not checked, so a failure shows
                                // up only when the stream is opened.
                                File imagePath = new File(Objects.requireNonNull(_context).getCacheDir(), "images");
                                if (!imagePath.exists())
                                    imagePath.mkdirs();
                                // The file name is fixed, so each share overwrites the previous
                                // image. Any exception while writing, or a false result from
                                // compress, returns before the share intent is built.
                                try (FileOutputStream fos = new FileOutputStream(imagePath + "/share_res.png")) {
                                    // PNG is lossless, so the quality value 100 has no effect on
                                    // the output.
                                    if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos))
                                        return;
                                    fos.flush();
                                    fos.close();
                                } catch (Exception e) {
                                    e.getMessage();
                                    return;
                                }
                                // A leading slash in the child name still resolves under
                                // imagePath, giving the same file that was just written.
                                File newFile = new File(imagePath, String.format("/%s", "share_res.png"));
                                String token = response.body().getShareIntent();
                                // getUriForFile throws unless a FileProvider is registered with
                                // this exact authority and a path that covers cache/images.
                                Uri contentUri = FileProvider.getUriForFile(_context, _context.getPackageName(), newFile);
                                Intent shareIntent = new Intent();
                                shareIntent.setAction(Intent.ACTION_SEND);
                                shareIntent.setType("image/*");
                                // The share text and the image travel in one intent; the receiving
                                // app decides whether to use the text.
                                shareIntent.putExtra(Intent.EXTRA_TEXT, token);
                                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                                // The details screen is used as the context, so the chooser starts
                                // from an activity and needs no new-task flag.
                                _context.startActivity(Intent.createChooser(shareIntent, "Share"));
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                // A failed download only removes the dialog; no toast is shown.
                                dialog.dismiss();
                            }
                        });
            }
        } else {
            dialog.dismiss();
            Toast.makeText(details.getApplicationContext(), "Internal server error, try after sometime", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(@NonNull Call<ShareIntent> call, @NonNull Throwable t) {
        dialog.dismiss();
        Toast.makeText(details.getApplicationContext(), "Network issue, Could not share the image", Toast.LENGTH_SHORT).show();
    }
}
