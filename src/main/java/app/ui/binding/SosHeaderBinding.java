/*
 * Abstract binding base for an SOS header layout. It holds title and subtitle text views plus two
 * public bindable values: a SosModel.HeaderTitle and a SosDetailAdapter named viewModel. A
 * subclass constructor supplies the views. The two values start null and have no setter in this
 * class.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.adapters.SosDetailAdapter;

import base.wysa.model.SosModel;

public abstract class SosHeaderBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @Bindable
    public SosModel.HeaderTitle headerTitle;
    @Bindable
    public SosDetailAdapter viewModel;

    public SosHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
