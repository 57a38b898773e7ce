/*
 * Abstract base holding a LinearLayout root and the single TextView of a plain text layout, both
 * final and set once from the subclass's mapped views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleTextBaseBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView simpleText;

    public SimpleTextBaseBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout rootLayout, TextView simpleText) {
        super(bindingComponent, root, localFieldCount);

        this.rootLayout = rootLayout;
        this.simpleText = simpleText;
    }
}
