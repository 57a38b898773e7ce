/*
 * Abstract binding base holding an icon view and a label view, plus bindable title and subtitle
 * strings whose setters each subclass implements.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TitledIconBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView labelView;
    @Bindable
    public String title;
    @Bindable
    public String subtitle;

    public TitledIconBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconView,
                             TextView labelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.labelView = labelView;
    }

    /**
     * Abstract: the subclass decides how a new title reaches the views. Both bindable fields are
     * also public and can be read directly.
     */
    public abstract void setTitle(@Nullable String title);

    public abstract void setSubtitle(@Nullable String subtitle);
}
