/*
 * Abstract binding for a layout with one title TextView and a bindable String text variable.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class DescriptionBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView;
    @Bindable
    public String text;

    /**
     * textView is kept as titleView; the remaining arguments go to ViewDataBinding.
     */
    public DescriptionBinding(Object obj, View view, int i, TextView textView) {
        super(obj, view, i);
        this.titleView = textView;
    }
}
