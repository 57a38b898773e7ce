/*
 * Abstract data binding for a status card. It keeps the root layout, icon, title, subtitle and
 * arrow views as final fields and declares two bindable variables, state and progress. Concrete
 * subclasses must supply setState and setProgress.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.home.HomeViewModel;

public abstract class CardStatusBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView arrow;

  @Bindable
  public HomeViewModel state;

  @Bindable
  public Integer progress;

  /**
   * Hands the binding component, root view and local field count to ViewDataBinding, then stores
   * the five views that have fields here.
   */
  public CardStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ConstraintLayout root, ImageView icon, LinearLayout progressLayout,
      TextView titleText, TextView subtitleText, View segmentView, ImageView arrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.arrow = arrow;
  }

  public abstract void setState(@Nullable HomeViewModel state);

  public abstract void setProgress(@Nullable Integer progress);
}
