/*
 * Holds references to the six views of the check-in time screen: the button, the card container
 * with its background image and text, and the two headings. It has no bound variables and no
 * binding pass of its own. A subclass supplies the inflated views and the local field count
 * through the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Check-in time screen: title, subtitle, one option card (background image and text) and the
 * continue button, all filled by the activity.
 */
public abstract class OptionCardBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button ctaButton;
    @NonNull
    public final androidx.cardview.widget.CardView cardContainer;
    @NonNull
    public final android.widget.ImageView cardBackground;
    @NonNull
    public final android.widget.TextView cardText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView titleText;

    /**
     * Each parameter is assigned to the field of the same name, so a subclass that passes views in
     * a different order ends up with them in the wrong fields.
     */
    public OptionCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button ctaButton
        , androidx.cardview.widget.CardView cardContainer
        , android.widget.ImageView cardBackground
        , android.widget.TextView cardText
        , android.widget.TextView subtitleText
        , android.widget.TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ctaButton = ctaButton;
        this.cardContainer = cardContainer;
        this.cardBackground = cardBackground;
        this.cardText = cardText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
}
