/*
 * Holds five views of an icon status row plus three bindable values, and passes the root to
 * ViewDataBinding; it declares no setters for those values.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.home.HomeViewModel;

public abstract class IconStatusBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView secondaryText;
    @Bindable
    public Boolean mFlagValue;
    @Bindable
    public Integer mCountValue;
    @Bindable
    public HomeViewModel mStateModel;

    /**
     * Fields are filled by argument position. leftIcon comes from the fourth view argument and
     * secondaryText from the seventh, secondaryText2. leftIcon2 and the parameter named
     * secondaryText are not stored.
     */
    public IconStatusBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , ImageView leftIcon2
        , TextView secondaryText
        , ImageView leftIcon
        , ImageView rightIcon
        , TextView primaryText
        , TextView secondaryText2
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText2;
    }
}
