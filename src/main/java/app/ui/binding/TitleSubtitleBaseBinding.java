/*
 * Gives subclasses typed references to the background and the two text views, and requires them to
 * implement setTitle and setSubtitle. Callers can then set both texts through this type without
 * knowing the concrete binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Full-screen details: the title and subtitle texts over a gradient background.
 */
public abstract class TitleSubtitleBaseBinding extends TitleSubtitleBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout listBackground;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView titleText;

    public TitleSubtitleBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout listBackground
        , android.widget.TextView subtitleText
        , android.widget.TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listBackground = listBackground;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    /**
     * The annotation allows a null title; what is shown for it is up to the implementation.
     */
    public abstract void setTitle(@Nullable String title);

    public abstract void setSubtitle(@Nullable String subtitle);
}
