/*
 * Holds the views of the audio player layout for a data binding subclass to create and bind. The
 * constructor receives every mapped view and keeps twelve of them as fields. It exposes three of
 * them again under second names, so the seek bar and both time labels each have two fields
 * pointing at one object. No variables or bindable properties are declared here, so anything shown
 * on the screen is set by code that holds the binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Audio player screen: artwork (play/pause), title, description, seek bar with the elapsed and
 * total times, close button and an optional Lottie background with its loader.
 */
public abstract class ActivityTabMediaBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView close;
    @NonNull
    public final android.widget.TextView currentTime;
    @NonNull
    public final android.widget.TextView textView;
    @NonNull
    public final android.widget.LinearLayout timerLayout;
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final android.widget.ProgressBar loadingView;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView lottieView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.ImageView artwork;
    @NonNull
    public final androidx.appcompat.widget.AppCompatSeekBar seekBar;
    @NonNull
    public final android.widget.TextView buttonText;
    @NonNull
    public final android.widget.TextView totalTime;
    /** The seek bar, under the name the activity uses. */
    @NonNull
    public final androidx.appcompat.widget.AppCompatSeekBar progressBar;
    /** The elapsed time view, under the name the activity uses. */
    @NonNull
    public final android.widget.TextView duration;
    /** The total time view, under the name the activity uses. */
    @NonNull
    public final android.widget.TextView totalDuration;

    /**
     * The parameters follow the layout's mapped views. guidelineRight, relativeLayout,
     * seekBarContainer and shareButton are accepted but not stored, so the binding offers no field
     * for them.
     */
    public ActivityTabMediaBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView close
        , android.widget.TextView currentTime
        , android.widget.TextView textView
        , android.widget.LinearLayout timerLayout
        , androidx.constraintlayout.widget.Guideline guidelineRight
        , android.widget.LinearLayout container
        , android.widget.ProgressBar loadingView
        , com.airbnb.lottie.LottieAnimationView lottieView
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.ImageView artwork
        , android.widget.RelativeLayout relativeLayout
        , androidx.appcompat.widget.AppCompatSeekBar seekBar
        , android.widget.LinearLayout seekBarContainer
        , android.widget.ImageView shareButton
        , android.widget.TextView buttonText
        , android.widget.TextView totalTime) {
        // The base constructor must run first; only then are the final view fields assigned, each
        // exactly once.
        super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
        this.currentTime = currentTime;
        this.textView = textView;
        this.timerLayout = timerLayout;
        this.container = container;
        this.loadingView = loadingView;
        this.lottieView = lottieView;
        this.rootLayout = rootLayout;
        this.artwork = artwork;
        this.seekBar = seekBar;
        this.buttonText = buttonText;
        this.totalTime = totalTime;
        // The alias fields take the same parameters as seekBar, currentTime and totalTime, so
        // updating the view under either name changes one widget; they are not separate views.
        this.progressBar = seekBar;
        this.duration = currentTime;
        this.totalDuration = totalTime;
    }
}
