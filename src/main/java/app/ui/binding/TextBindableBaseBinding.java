/*
 * Abstract base for a layout whose text view shows a bindable String; subclasses write text in
 * setVariable and copy it to textView in executeBindings.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TextBindableBaseBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView textView;
    @Bindable
    public String text;

    public TextBindableBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView arrowDown, AppCompatTextView textView) {
        super(bindingComponent, root, localFieldCount);

        this.textView = textView;
    }
}
