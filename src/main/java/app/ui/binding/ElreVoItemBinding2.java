package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import base.wysa.model.ElreVoModel;

/**
 * Base for a tool pack card. Subclasses bind elreVoItem, which may be null.
 */
public abstract class ElreVoItemBinding2 extends ViewDataBinding {

    @NonNull
    public final CardView cardView;
    /**
     * This is set only through setElreVoItem, so that a rebind gets flagged.
     */
    @Bindable
    public ElreVoModel.ElreVoBaseModel elreVoItem;

    public ElreVoItemBinding2(Object _bindingComponent, View _root, int _localFieldCount, androidx.cardview.widget.CardView cardView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
    }
    public abstract void setElreVoItem(@Nullable ElreVoModel.ElreVoBaseModel elreVoItem);
}
