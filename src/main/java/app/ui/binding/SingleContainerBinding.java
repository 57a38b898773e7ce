/*
 * Abstract binding base that accepts a main LinearLayout but stores no view, so a subclass must
 * keep any reference it needs.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class SingleContainerBinding extends ViewDataBinding {
    public SingleContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  LinearLayout mainLayout) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
