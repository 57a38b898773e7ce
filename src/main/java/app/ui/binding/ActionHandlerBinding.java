package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Frame that hosts a fragment, with a back image above it. The views are only laid out; subclasses
 * keep the root.
 */
public abstract class ActionHandlerBinding extends ViewDataBinding {

    public ActionHandlerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout frameContainer
        , android.widget.ImageView imgBack) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
