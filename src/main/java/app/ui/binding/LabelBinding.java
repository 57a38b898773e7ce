/*
 * Abstract binding base that exposes a layout's label TextView. A subclass resolves the views and
 * passes them in, and the remaining arguments go to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LabelBinding extends ViewDataBinding {
    @NonNull
    public final TextView label;

    public LabelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout background
        , TextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
    }

}
