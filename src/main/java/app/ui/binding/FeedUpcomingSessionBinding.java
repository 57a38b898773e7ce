/*
 * Declares the views of the upcoming session card and four @Bindable values: position,
 * showDetails, labelIndex and cardsSource. Nine views are kept as fields. Neither the setters nor
 * executeBindings are implemented here, so a concrete subclass turns changes to these values into
 * view updates.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Upcoming session card of the feed: the card at position in cardsSource, with its coach, duration,
 * category and new-messages label.
 */
public abstract class FeedUpcomingSessionBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView ctaView;
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final android.widget.TextView coachNameView;
    @NonNull
    public final android.widget.TextView durationView;
    @NonNull
    public final android.widget.TextView detailsView;
    @NonNull
    public final android.widget.TextView categoryView;
    @NonNull
    public final android.widget.LinearLayout cardView;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView newMessagesView;
    /**
     * position and labelIndex are boxed Integers and showDetails a boxed Boolean, so each may be
     * null until set; unboxing one without a check throws NullPointerException.
     */
    @Bindable
    public java.lang.Integer position;
    @Bindable
    public java.lang.Boolean showDetails;
    @Bindable
    public java.lang.Integer labelIndex;
    @Bindable
    public app.home.HomeViewModel cardsSource;

    /**
     * toolbarShadow is the only parameter not stored; the rest map one to one onto the fields
     * below.
     */
    public FeedUpcomingSessionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView ctaView
        , android.widget.ImageView iconView
        , android.widget.TextView coachNameView
        , android.widget.TextView durationView
        , android.widget.TextView detailsView
        , android.widget.TextView categoryView
        , android.widget.LinearLayout cardView
        , android.widget.TextView titleView
        , android.view.View toolbarShadow
        , androidx.appcompat.widget.AppCompatTextView newMessagesView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ctaView = ctaView;
        this.iconView = iconView;
        this.coachNameView = coachNameView;
        this.durationView = durationView;
        this.detailsView = detailsView;
        this.categoryView = categoryView;
        this.cardView = cardView;
        this.titleView = titleView;
        this.newMessagesView = newMessagesView;
    }

    /**
     * Each setter is abstract here, so a concrete subclass must implement it; a call made through
     * this type dispatches to that subclass.
     */
    public abstract void setPosition(@Nullable java.lang.Integer position);

    public abstract void setShowDetails(@Nullable java.lang.Boolean showDetails);

    public abstract void setLabelIndex(@Nullable java.lang.Integer labelIndex);

    public abstract void setCardsSource(@Nullable app.home.HomeViewModel cardsSource);
}
