/*
 * Abstract binding base for a progress list layout. The layout has a title, an action container, a
 * card, three circular progress indicators, a linear progress bar, a RecyclerView, a subtitle and
 * a description text. The constructor receives the views from a subclass and stores most of them
 * in public final fields, sometimes under names that differ from the parameters. The class has no
 * bindable variables, so callers work with the stored views directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class ProgressListBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final android.widget.LinearLayout actionContainer;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final com.google.android.material.progressindicator.CircularProgressIndicator bodyProgress;
    @NonNull
    public final CircularProgressIndicator sleepProgress;
    @NonNull
    public final CircularProgressIndicator mindProgress;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView descriptionText;

    public ProgressListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout multiCheckinCard
        , TextView title
        , android.widget.LinearLayout actionContainer
        , CardView cardView
        , com.google.android.material.progressindicator.CircularProgressIndicator bodyProgress
        , CircularProgressIndicator sleepProgress
        , CircularProgressIndicator mindProgress
        , android.widget.ProgressBar progressBar
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , TextView subtitle
        , TextView message
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The parameter named title is stored as titleText.
        this.titleText = title;
        this.actionContainer = actionContainer;
        this.cardView = cardView;
        this.bodyProgress = bodyProgress;
        this.sleepProgress = sleepProgress;
        this.mindProgress = mindProgress;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        // The subtitle and message parameters become subtitleText and descriptionText. A subclass
        // must pass the views in this parameter order, because matching is by position, not by
        // name.
        this.subtitleText = subtitle;
        this.descriptionText = message;
    }

}
