/*
 * Keeps the header, sub-header and tool list views of the feed's tool pack row for a subclass
 * binding. It declares no variables, so whoever holds the binding fills these views directly.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Tool pack row of the feed: a header, a see-all link and the list of tool packs.
 */
public abstract class FeedElreVoBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView headerText;
    @NonNull
    public final android.widget.TextView subHeaderText;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView toolRecyclerView;

    /**
     * The toolbarShadow view is passed in by the subclass but not kept, so no field exposes it.
     */
    public FeedElreVoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView headerText
        , android.widget.TextView subHeaderText
        , androidx.recyclerview.widget.RecyclerView toolRecyclerView
        , android.view.View toolbarShadow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerText = headerText;
        this.subHeaderText = subHeaderText;
        this.toolRecyclerView = toolRecyclerView;
    }
}
