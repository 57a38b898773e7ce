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
 * Holds the tool pack card views; subclasses bind elreVo onto them.
 */
public abstract class ElreVoItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final CardView card;

  @NonNull
  public final AutoResizeTextView title;

  @NonNull
  public final ImageView backgroundImage;

  /**
   * Assign through setElreVo. In ElreVoCardBinding2 a direct write sets no dirty bit and
   * requests no rebind.
   */
  @Bindable
  public ElreVoModel.ElreVoBaseModel elreVo;

  public ElreVoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, CardView card, AutoResizeTextView title, ImageView backgroundImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.card = card;
    this.title = title;
    this.backgroundImage = backgroundImage;
  }

  public abstract void setElreVo(@Nullable ElreVoModel.ElreVoBaseModel elreVo);
}
