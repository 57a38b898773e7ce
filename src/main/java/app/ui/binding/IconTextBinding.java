/*
 * Abstract base for a binding over an icon-and-text row. It stores the two icons, the container
 * and the body text passed in by a subclass constructor, and it declares bindable icon visibility,
 * title and subtitle values. Their setters are abstract, so how each value reaches the views
 * depends on the subclass that implements them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding extends ViewDataBinding {

    @NonNull
    public final ImageView startIcon;
    @NonNull
    public final ImageView endIcon;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final TextView bodyText;
    /**
     * A boxed Boolean, so null is a possible third state besides true and false.
     */
    @Bindable
    public Boolean iconVisible;
    @Bindable
    public String title;
    @Bindable
    public String subtitle;

    /**
     * Only stores the views. The bindable fields stay null until a setter runs.
     */
    public IconTextBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView startIcon,
        android.widget.ImageView endIcon, android.widget.RelativeLayout container, android.widget.TextView bodyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.container = container;
        this.bodyText = bodyText;
    }
    public abstract void setIconVisible(@Nullable Boolean iconVisible);
    public abstract void setTitle(@Nullable String title);
    public abstract void setSubtitle(@Nullable String subtitle);
}
