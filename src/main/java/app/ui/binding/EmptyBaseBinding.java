/*
 * Abstract base for an empty-state layout binding that only forwards the component, root and local
 * field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyBaseBinding extends ViewDataBinding {

    public EmptyBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView txtTitle, TextView txtSubtitle) {
        super(bindingComponent, root, localFieldCount);
    }

}
