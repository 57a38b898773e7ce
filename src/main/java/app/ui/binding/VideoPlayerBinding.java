/*
 * Abstract binding base for a video player layout with no bindable variables. It holds the player
 * view, a progress bar, the top, loading and controls layouts and an error text view as final
 * fields. The constructor hands the component, root view and local field count to ViewDataBinding
 * and then stores the views.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class VideoPlayerBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.exoplayer2.ui.PlayerView playerView;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    public VideoPlayerBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.ImageView bindingSite
        , android.widget.LinearLayout topLayout
        , android.widget.LinearLayout loadingLayout
        , android.widget.TextView errorView
        , com.google.android.exoplayer2.ui.PlayerView playerView
        , android.widget.ProgressBar progressBar
        , android.widget.LinearLayout loadingLayout2
        , android.widget.LinearLayout controlsLayout
        , android.widget.TextView errorView2
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topLayout = topLayout;
        this.playerView = playerView;
        this.progressBar = progressBar;
        // The loadingLayout and errorView fields are filled from the loadingLayout2 and errorView2
        // parameters, so callers must pass the views meant for these fields in those positions.
        this.loadingLayout = loadingLayout2;
        this.controlsLayout = controlsLayout;
        this.errorView = errorView2;
    }

    @NonNull
    public final android.widget.LinearLayout topLayout;
    @NonNull
    public final android.widget.LinearLayout loadingLayout;
    @NonNull
    public final android.widget.TextView errorView;
    @NonNull
    public final android.widget.LinearLayout controlsLayout;}
