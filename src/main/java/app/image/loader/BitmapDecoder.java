/*
 * Contract for decoding a whole image URI into a Bitmap with a Context. It returns non-null or
 * throws.
 */
package app.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.NonNull;

public interface BitmapDecoder {

    @NonNull
    Bitmap decode(Context context, @NonNull Uri uri) throws Exception;


}
