/*
 * Abstract binding base whose only state is the bindable socialProof field; the constructor
 * forwards the component, root view and local field count to ViewDataBinding.
 */
package app.ui.binding;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Exposes only the socialProof variable.
 */
public abstract class SocialProofBinding extends ViewDataBinding {
    public SocialProofBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.TextView extraProofText
        , androidx.appcompat.widget.AppCompatSeekBar extraSeekBar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @Bindable
    public base.wysa.model.CardsItem.SocialProof socialProof;
}
