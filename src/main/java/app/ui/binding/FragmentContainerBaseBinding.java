/*
 * Abstract base holding the two views of a fragment container layout, the outer LinearLayout and
 * the FrameLayout that hosts a fragment, for a subclass to fill from its mapped views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentContainerBaseBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final FrameLayout fragmentContainer;

    public FragmentContainerBaseBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout rootLayout, FrameLayout fragmentContainer) {
        super(bindingComponent, root, localFieldCount);

        this.rootLayout = rootLayout;
        this.fragmentContainer = fragmentContainer;
    }
}
