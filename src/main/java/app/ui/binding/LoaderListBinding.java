/*
 * Abstract base holding the views of a list screen with a loading indicator: a frame, the loader,
 * a container, the list, a title text and a message text. It declares no variables, so it only
 * hands its first arguments to ViewDataBinding and keeps the views for a subclass and its callers.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import base.wysa.avi.AVLoadingIndicatorView;

public abstract class LoaderListBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final AVLoadingIndicatorView loader;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView messageView;

    public LoaderListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout frameLayout,
        base.wysa.avi.AVLoadingIndicatorView loader, android.widget.LinearLayout container,
        androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView titleView,
        android.widget.TextView messageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.loader = loader;
        this.container = container;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.messageView = messageView;
    }
}
