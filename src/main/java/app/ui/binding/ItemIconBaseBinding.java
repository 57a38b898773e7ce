/*
 * Holds the four views of one score item (the arrow, circle, count and name) so code can set them
 * directly. It declares no bound variables; a subclass passes in the inflated views and its local
 * field count through the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * One wellbeing score: a coloured circle with the score, the area name and the trend arrow.
 */
public abstract class ItemIconBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView arrowIcon;
    @NonNull
    public final android.view.View circleView;
    @NonNull
    public final android.widget.TextView countText;
    @NonNull
    public final android.widget.TextView nameText;

    /**
     * Each view is stored exactly as given, with no checks.
     */
    public ItemIconBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView arrowIcon
        , android.view.View circleView
        , android.widget.TextView countText
        , android.widget.TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowIcon = arrowIcon;
        this.circleView = circleView;
        this.countText = countText;
        this.nameText = nameText;
    }
}
