/*
 * Declares the views and bindable state of the feed's check-in card for a concrete subclass to map
 * and bind. Eight views are kept as fields, and the index, hidden flag and view model are
 * @Bindable fields. The two abstract setters, like executeBindings, are left for a subclass to
 * implement.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Check-in card of the feed: the card at the bound index of the view model, with its images,
 * texts and gradient background.
 */
public abstract class FeedCheckInCardBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout backgroundView;
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.ImageView coachAvatarView;
    @NonNull
    public final android.widget.TextView ctaView;
    @NonNull
    public final android.widget.TextView subtitleView;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView validityView;
    @NonNull
    public final android.widget.TextView categoryView;
    /**
     * The boxed types let these values be null before the card is bound, so code reading them must
     * check for null before unboxing.
     */
    @Bindable
    public java.lang.Integer mIndex;
    @Bindable
    public java.lang.Boolean mHidden;
    @Bindable
    public app.home.HomeViewModel mCardsViewModel;

    /**
     * crown, cta, extraSpaceView, firstIcon, lottieView and toolbarShadow are accepted to match
     * the layout but not stored, so only the eight views assigned below can be reached through
     * this binding.
     */
    public FeedCheckInCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout backgroundView
        , android.widget.ImageView crown
        , android.widget.LinearLayout cta
        , android.widget.TextView extraSpaceView
        , android.widget.ImageView firstIcon
        , android.widget.ImageView imageView
        , android.widget.ImageView coachAvatarView
        , com.airbnb.lottie.LottieAnimationView lottieView
        , android.widget.TextView ctaView
        , android.widget.TextView subtitleView
        , android.widget.TextView titleView
        , android.widget.TextView validityView
        , android.view.View toolbarShadow
        , android.widget.TextView categoryView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundView = backgroundView;
        this.imageView = imageView;
        this.coachAvatarView = coachAvatarView;
        this.ctaView = ctaView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.validityView = validityView;
        this.categoryView = categoryView;
    }

    public abstract void setPosition(@Nullable java.lang.Integer position);

    public abstract void setStateModel(@Nullable app.home.HomeViewModel stateModel);
}
