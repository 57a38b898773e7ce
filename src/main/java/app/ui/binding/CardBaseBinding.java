package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * SOS helpline card: a card view holding the helpline button. Subclasses keep the root.
 */
public abstract class CardBaseBinding extends ViewDataBinding {

    public CardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView helplineButton
        , androidx.cardview.widget.CardView sosCard) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
