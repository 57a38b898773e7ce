/*
 * Holds typed references to the views of the wellbeing summary layout, for code that fills them
 * directly. The class is abstract and has no variables or bind logic. A concrete subclass maps the
 * layout, casts each view and passes it to the constructor, which stores it in a public final
 * field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Wellbeing score summary: total score, description, one ring, title and score per area (mind,
 * sleep, body) and the container of the option cards.
 */
public abstract class ProgressSummaryBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout cardsContainer;
    /**
     * The three rings are separate fields, one per area; nothing in this class sets their values.
     */
    @NonNull
    public final com.google.android.material.progressindicator.CircularProgressIndicator bodyProgress;
    @NonNull
    public final com.google.android.material.progressindicator.CircularProgressIndicator mindProgress;
    @NonNull
    public final com.google.android.material.progressindicator.CircularProgressIndicator sleepProgress;
    @NonNull
    public final android.widget.TextView bodyTitle;
    @NonNull
    public final android.widget.TextView bodyScoreText;
    /**
     * Kept as AutoResizeTextView, so callers can use its own API without a cast.
     */
    @NonNull
    public final base.wysa.utils.AutoResizeTextView descriptionText;
    @NonNull
    public final android.widget.TextView mindTitle;
    @NonNull
    public final android.widget.TextView mindScoreText;
    @NonNull
    public final android.widget.TextView sleepTitle;
    @NonNull
    public final android.widget.TextView sleepScoreText;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView totalScoreText;

    /**
     * Parameter order must match the order in which the subclass passes its cast slots. Many
     * parameters share a type, such as mindTitle and sleepTitle, so a swap there still compiles
     * but points a field at the wrong view.
     */
    public ProgressSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout cardsContainer
        , android.view.View cvBody
        , android.view.View cvMind
        , android.view.View cvSleep
        , android.widget.ImageView ivBodyArrow
        , android.widget.ImageView ivMindArrow
        , android.widget.ImageView ivSleepArrow
        , com.google.android.material.progressindicator.CircularProgressIndicator bodyProgress
        , com.google.android.material.progressindicator.CircularProgressIndicator mindProgress
        , com.google.android.material.progressindicator.CircularProgressIndicator sleepProgress
        , android.widget.TextView bodyTitle
        , android.widget.TextView bodyScoreText
        , base.wysa.utils.AutoResizeTextView descriptionText
        , android.widget.TextView mindTitle
        , android.widget.TextView mindScoreText
        , android.widget.TextView sleepTitle
        , android.widget.TextView sleepScoreText
        , android.widget.TextView titleText
        , android.widget.TextView totalScoreText) {
        // The count of observed local fields goes to ViewDataBinding unchanged; this class
        // observes none of its own.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardsContainer = cardsContainer;
        this.bodyProgress = bodyProgress;
        this.mindProgress = mindProgress;
        this.sleepProgress = sleepProgress;
        this.bodyTitle = bodyTitle;
        this.bodyScoreText = bodyScoreText;
        this.descriptionText = descriptionText;
        this.mindTitle = mindTitle;
        this.mindScoreText = mindScoreText;
        this.sleepTitle = sleepTitle;
        this.sleepScoreText = sleepScoreText;
        this.titleText = titleText;
        this.totalScoreText = totalScoreText;
    }
}
