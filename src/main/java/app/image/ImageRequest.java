package app.image;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Objects;

/**
 * Helper class used to request a bitmap be displayed from various sources.
 */
public final class ImageRequest {

    public final Bitmap bitmap;
    public final Uri uri;
    public final Integer resourceId;
    public int width;
    public int height;

    public boolean resolved;

    public boolean allowResize;

    /**
     * Create a builder with a URI image source.
     * @param uri the URI of the image.
     */
    public ImageRequest(@NonNull Uri uri) {
        final String uriString = uri.toString();
        if(uriString.startsWith("file:///")
                && !new File(uriString.substring(7)).exists()){
            try {
                uri = Uri.parse(URLDecoder.decode(uriString, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // keep the undecoded uri
            }
        }
        this.bitmap = null;
        this.uri = uri;
        this.resourceId = null;
        // URI and resource sources start resolved; only bitmap sources start unresolved.
        this.resolved = true;
    }

    /**
     * Create a builder with an asset image source.
     * @param assetName asset name.
     * @return Builder instance to request more parameter.
     */
    @NonNull
    public static ImageRequest forAsset(@NonNull String assetName) {
        String uriString = "file:///android_asset/" + assetName;
        Objects.requireNonNull(uriString, "Uri must not be null");
        if (!uriString.contains("://")) {
            if (uriString.startsWith("/")) {
                uriString = uriString.substring(1);
            }
            uriString = "file:///" + uriString;
        }
        return new ImageRequest(Uri.parse(uriString));
    }

    /**
     * Create a builder with a resource image source.
     * @param resourceID image resource id.
     * @return Builder instance to request more parameter.
     */
    @NonNull
    public static ImageRequest forResource(int resourceID) {
        return new ImageRequest(resourceID);
    }



    /**
     * Create a builder with a bitmap image source.
     */
    public ImageRequest(@NonNull Bitmap bitmap, boolean allowResize) {
        this.bitmap = bitmap;
        this.uri = null;
        this.resourceId = null;
        // Bitmap sources start unresolved and take their size from the bitmap; setResolved marks
        // them done.
        this.resolved = false;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        this.allowResize = allowResize;
    }

    /**
     * Create a builder with a resource image source.
     * @param resourceID the drawable reference of an image.
     */
    public ImageRequest(int resourceID) {
        this.bitmap = null;
        this.uri = null;
        this.resourceId = resourceID;
        this.resolved = true;
    }


    /**
     * Marks this request as resolved.
     * @return this instance to configure more params.
     */
    @NonNull
    public ImageRequest setResolved() {
        this.resolved = true;
        return this;
    }

}
