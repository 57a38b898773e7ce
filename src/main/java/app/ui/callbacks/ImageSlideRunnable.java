/*
 * Shows an image and slides it to the right across the display without end. It reads the display
 * width and builds a horizontal translation from 0 to the image width plus the display width. The
 * translation repeats forever, taking durationMs for each pass.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import base.wysa.ui.ExoPlayer;

public final class ImageSlideRunnable implements Runnable {
    public final ExoPlayer activity;
    public final ImageView imageView;
    /**
     * Length of one pass, in milliseconds.
     */
    public final int durationMs;

    @Override
    public final void run() {
        Activity activity = this.activity;
        ImageView imageView = this.imageView;
        int durationMs = this.durationMs;
        DisplayMetrics metrics = new DisplayMetrics();
        // Uses the display's metrics, so the travel covers the full screen width whatever the
        // image's parent is.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        imageView.setVisibility(View.VISIBLE);
        // Slide the image across the full screen width, repeating
        Animation animation = new TranslateAnimation(0.0F, imageView.getWidth() + widthPixels, 0.0F, 0.0F);
        animation.setDuration(durationMs);
        animation.setFillAfter(false);
        // With fillAfter false the view snaps back to its start after each cycle.
        animation.setRepeatCount(Animation.INFINITE);
        imageView.startAnimation(animation);
    }

    public ImageSlideRunnable(ExoPlayer activity, ImageView imageView, int durationMs) {
        this.activity = activity;
        this.imageView = imageView;
        this.durationMs = durationMs;
    }
}
