/*
 * Abstract holder for a plan or tool list item. It keeps duration, subtitle, title, image, card
 * and frame views plus a bindable PlansModel.Item. It declares setters for the item, a selected
 * flag and a ToolsAdapter.ToolViewHolder listener, which subclasses implement.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.adapters.ToolsAdapter;
import base.wysa.model.PlansModel;

public abstract class PlanItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView durationView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView titleView;

  /**
   * Set by the subclass's setItem and read by its executeBindings when a rebind runs.
   */
  @Bindable
  public PlansModel.Item mItem;

  /**
   * Only six of the ten views are stored: the two guidelines, info and toolCardView are taken but
   * not kept, and the cardView field receives toolItemCardView, not toolCardView.
   */
  public PlanItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, Guideline guidelineRight, LinearLayout info,
      CardView toolCardView, TextView durationView, TextView subtitleView, ImageView imageView,
      CardView toolItemCardView, FrameLayout frameContainer, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.durationView = durationView;
    this.subtitleView = subtitleView;
    this.imageView = imageView;
    this.cardView = toolItemCardView;
    this.frameContainer = frameContainer;
    this.titleView = titleView;
  }

  public abstract void setToolItemListener(@Nullable ToolsAdapter.ToolViewHolder toolItemListener);

  public abstract void setSelected(@Nullable Boolean selected);

  public abstract void setItem(@Nullable PlansModel.Item item);
}
