/*
 * Contract for decoding parts of an image. readSize gives the full dimensions for a URI, and
 * decodeRegion returns the bitmap for a source rectangle at a sample size. isReady reports the
 * decoder's state and recycle releases it.
 */
package app.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

import androidx.annotation.NonNull;

public interface RegionDecoder {
    @NonNull
    Point readSize(Context context, @NonNull Uri uri) throws Exception;

    @NonNull
    Bitmap decodeRegion(@NonNull Rect sRect, int sampleSize);

    boolean isReady();

    void recycle();
}
