/*
 * Abstract binding base with no views of its own. It exposes public bindable title and subtitle
 * strings that start null, and its constructor only forwards the binding component, root and local
 * field count.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TitleSubtitleBinding extends ViewDataBinding {
    @Bindable
    public String title;
    @Bindable
    public String subtitle;

    public TitleSubtitleBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
