/*
 * Abstract binding base for a chip list layout. It holds the chip cloud and the title view, plus
 * bindable position and cardsSource fields. Concrete subclasses must implement setPosition and
 * setCardsSource. The constructor forwards the component, root and local field count to
 * ViewDataBinding before storing the views.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ChipsBinding extends ViewDataBinding {

    @NonNull
    public final base.wysa.utils.chips.ChipCloud chipCloud;
    @NonNull
    public final android.widget.TextView titleView;
    public ChipsBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , base.wysa.utils.chips.ChipCloud chipCloud
        , android.widget.LinearLayout chipsRootLayout
        , android.widget.TextView titleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chipCloud = chipCloud;
        this.titleView = titleView;
    }

    @Bindable
    public java.lang.Integer position;
    @Bindable
    public app.home.HomeViewModel cardsSource;


    public abstract void setPosition(@Nullable java.lang.Integer position);
    public abstract void setCardsSource(@Nullable app.home.HomeViewModel cardsSource);

    }
