/*
 * Abstract view holder for a card list item: it keeps the card layout, icon, background image,
 * title and subtitle views, plus a bindable CardsItem that subclasses render into them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import base.wysa.model.CardsItem;

public abstract class CardItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView backgroundView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  /**
   * Assigned by the subclass's setVariable and read by its executeBindings when the scheduled
   * rebind runs, not at assignment.
   */
  @Bindable
  public CardsItem mItem;

  public CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cardLayout, TextView extraSpaceView, ImageView iconView,
      ImageView imageView, TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardLayout = cardLayout;
    this.iconView = iconView;
    // The imageView argument becomes backgroundView, and extraSpaceView is taken but not stored.
    this.backgroundView = imageView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }
}
