/*
 * Abstract binding base that holds a list layout's header text, item RecyclerView and divider
 * view. It receives these views already resolved from a subclass constructor and forwards the
 * binding component, root and local field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemListBinding extends ViewDataBinding {
    @NonNull
    public final TextView headerText;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView itemList;
    @NonNull
    public final View divider;

    public ItemListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView headerText
        , androidx.recyclerview.widget.RecyclerView itemList
        , View divider
        , View middle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerText = headerText;
        this.itemList = itemList;
        this.divider = divider;
    }

}
