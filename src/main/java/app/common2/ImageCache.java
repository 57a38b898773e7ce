/*
 * Keeps one PNG named smile.png in an images folder under the app cache directory. SaveBitmapTask
 * writes the first bitmap it is given there on a background thread and reports the folder to a
 * callback, and loadSmile decodes the same file into an ImageView. getInstance must run before
 * loadSmile, because it sets the static cacheDir that loadSmile reads.
 */
package app.common2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCache {
    public static ImageCache instance;
    public static File cacheDir;

    /**
     * The cache directory is fixed by the context of the first call; later calls return the same
     * instance and ignore their context.
     */
    public static ImageCache getInstance(Context context) {
        if (instance == null) {
            instance = new ImageCache();
            cacheDir = new File(context.getCacheDir(), "images");
        }
        return instance;
    }

    public void loadSmile(ImageView imageView) {
        // The leading slash still resolves inside cacheDir, because File joins the second argument
        // as a child path.
        File file = new File(cacheDir, String.format("/%s", "smile.png"));
        try {
            // A missing or unreadable file makes decodeFile return null, which clears the
            // ImageView instead of throwing.
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            imageView.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public static class SaveBitmapTask extends AsyncTask {
        public File imageDir;
        public SaveCallback callback;

        public interface SaveCallback {
            void onSaved(File file);
        }

        public SaveBitmapTask(Context context, SaveCallback callback) {
            this.callback = callback;
            imageDir = new File(context.getCacheDir(), "images");
            if (!imageDir.exists()) {
                imageDir.mkdirs();
            }
        }

        @Override
        public Object doInBackground(Object[] objects) {
            Bitmap[] bitmaps = (Bitmap[]) objects;
            try {
                // Every save uses the same file name, so each run overwrites the previous image.
                FileOutputStream fileOutputStream = new FileOutputStream(imageDir + "/smile.png");
                boolean saved = bitmaps[0].compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.close();
                if (!saved) {
                    return null;
                }
            } catch (IOException ioe) {
                ioe.getMessage();
                return null;
            }
            // The directory, not the written file, goes to onPostExecute and the callback.
            return imageDir;
        }

        @Override
        public void onPostExecute(Object objectFile) {
            File file = (File) objectFile;
            super.onPostExecute(file);
            // A null result, from a failed compress or an IOException, skips the callback.
            if (file != null) {
                callback.onSaved(file);
            }
        }
    }
}
