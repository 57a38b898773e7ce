/*
 * Abstract binding base for a coach card. It keeps the title, duration, coach name and category
 * text views, and declares bindable index and cardsSource fields whose setters a subclass
 * implements. The constructor also receives a guideline, a root layout, an animation view and a
 * header but does not store them, so no field of this class exposes them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.home.HomeViewModel;

import com.airbnb.lottie.LottieAnimationView;

public abstract class CoachCardBinding2 extends ViewDataBinding {
    @Bindable
    public Integer index;
    @Bindable
    public HomeViewModel cardsSource;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView durationView;
    @NonNull
    public final TextView coachNameView;
    @NonNull
    public final TextView categoryView;

    public CoachCardBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                             TextView titleView,
                             TextView durationView, Guideline guideline, TextView coachNameView,
                             LinearLayout rootLayout,
                             LottieAnimationView animationView, TextView categoryView,
                             View header) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.durationView = durationView;
        this.coachNameView = coachNameView;
        this.categoryView = categoryView;
    }

    /**
     * Abstract: each subclass decides how a new index or view model reaches the views.
     */
    public abstract void setIndex(@Nullable Integer index);

    public abstract void setCardsSource(@Nullable HomeViewModel cardsSource);

}
