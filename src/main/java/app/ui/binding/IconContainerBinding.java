/*
 * Abstract binding base that holds an image view and its enclosing LinearLayout; subclasses pass
 * both in, and the container parameter is stored as containerView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IconContainerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final LinearLayout containerView;

    public IconContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ImageView iconView, LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.containerView = container;
    }
}
