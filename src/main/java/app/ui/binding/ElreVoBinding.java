/*
 * Binds a tool pack card: the root goes to ViewDataBinding, four views are held as final fields,
 * and a subclass must implement setElreVoModel to fill them from the model.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import base.wysa.model.ElreVoModel;
import base.wysa.utils.AutoResizeTextView;

/**
 * Holds the four views of a tool pack card. Concrete subclasses bind them from a ElreVoBaseModel
 * set through setElreVoModel.
 */
public abstract class ElreVoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final AutoResizeTextView titleText;
    @NonNull
    public final ImageView actionIcon;
    @Bindable
    public ElreVoModel.ElreVoBaseModel mElreVoModel;

    // The same views under the names their callers use.
    @NonNull
    public final CardView card;
    @NonNull
    public final AutoResizeTextView title;

    /**
     * card and title get the same objects as cardView and titleText, so a change made through
     * either name shows on the same view. Only argument order decides which view lands in which
     * field.
     */
    public ElreVoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconImage
        , CardView cardView
        , AutoResizeTextView titleText
        , ImageView actionIcon
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.cardView = cardView;
        this.titleText = titleText;
        this.actionIcon = actionIcon;
        this.card = cardView;
        this.title = titleText;
    }
    public abstract void setElreVoModel(@Nullable ElreVoModel.ElreVoBaseModel ElreVoModel);
}
