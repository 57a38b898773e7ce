/*
 * Abstract card binding that exposes title, body, month and date text views, an icon image and a
 * bindable BaseModel. A subclass supplies the views through the constructor and assigns the model
 * through its setModel implementation.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import base.wysa.model.BaseModel;

public abstract class CardBaseBinding2 extends ViewDataBinding {

  @NonNull public final ImageView iconImage;

  @NonNull public final TextView bodyText;

  @NonNull public final TextView monthText;

  /**
   * Holds the card's data; nothing here assigns it, so it stays null until a subclass's setModel
   * stores one.
   */
  @Bindable public BaseModel model;

  @NonNull public final TextView titleText;

  @NonNull public final TextView dateText;

  public CardBaseBinding2(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView titleText,
      ImageView iconImage,
      TextView bodyText,
      TextView monthText,
      TextView dateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.bodyText = bodyText;
    this.monthText = monthText;
    this.dateText = dateText;
  }

  public abstract void setModel(@Nullable BaseModel model);
}
