/*
 * Holds the icon and six labels of a status card, plus four bindable values that a subclass
 * supplies through the abstract setters; the root goes to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.home.HomeViewModel;

public abstract class StatusBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView labelOne;
    @NonNull
    public final TextView labelTwo;
    @NonNull
    public final TextView labelThree;
    @NonNull
    public final TextView labelFour;
    @NonNull
    public final TextView labelFive;
    @NonNull
    public final AppCompatTextView labelSix;
    @Bindable
    public HomeViewModel mStateModel;
    @Bindable
    public Boolean mFlagValue;
    @Bindable
    public Integer mCountValue;
    @Bindable
    public Integer mSecondaryCount;

    /**
     * The ten view arguments are positional. guideline3, layoutToHighlight and divider are
     * accepted but not kept, yet they still fix where labelFour, labelFive and labelSix fall.
     */
    public StatusBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconImage
        , TextView labelOne
        , TextView labelTwo
        , TextView labelThree
        , Guideline guideline3
        , TextView labelFour
        , LinearLayout layoutToHighlight
        , TextView labelFive
        , View divider
        , AppCompatTextView labelSix
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
    }
    public abstract void setStateModel(@Nullable HomeViewModel StateModel);
    public abstract void setFlagValue(@Nullable Boolean FlagValue);
    public abstract void setCountValue(@Nullable Integer CountValue);
    public abstract void setSecondaryCount(@Nullable Integer SecondaryCount);
}
