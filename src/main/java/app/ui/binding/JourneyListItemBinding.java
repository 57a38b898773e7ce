package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Journey entry: month, title, body and image of one model, with the gratitude marker and a
 * day or night gradient.
 */
public abstract class JourneyListItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView iconImage;
    @NonNull
    public final android.widget.ImageView layoutBG;
    @NonNull
    public final android.widget.TextView tvBodyText;
    @NonNull
    public final android.widget.TextView tvMonthText;
    @NonNull
    public final android.widget.LinearLayout tvText;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.ImageView tvDateText;
    /** The image on the left, shown for entries on that side. */
    @NonNull
    public final android.widget.ImageView leftIcon;
    /** The image on the right, shown for entries on that side. */
    @NonNull
    public final android.widget.ImageView rightIcon;
    @Bindable
    public base.wysa.model.BaseModel model;

    public JourneyListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView iconImage
        , android.widget.LinearLayout iconLayout
        , android.widget.ImageView layoutBG
        , android.widget.TextView tvBodyText
        , android.widget.TextView tvMonthText
        , android.widget.LinearLayout tvText
        , android.widget.TextView tvTitle
        , com.airbnb.lottie.LottieAnimationView lottieView
        , android.widget.LinearLayout month
        , android.widget.ImageView tvDateText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.layoutBG = layoutBG;
        this.tvBodyText = tvBodyText;
        this.tvMonthText = tvMonthText;
        this.tvText = tvText;
        this.tvTitle = tvTitle;
        this.tvDateText = tvDateText;
        this.leftIcon = iconImage;
        this.rightIcon = tvDateText;
    }

    public abstract void setModel(@Nullable base.wysa.model.BaseModel model);
}
