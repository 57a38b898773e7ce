/*
 * Abstract data binding for a Lottie-based status card. It keeps the root layout, icon, label and
 * caption views as final fields and declares bindable state, count and visible variables, with no
 * setters here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.home.HomeViewModel;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieStatusBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView caption;

  @Bindable
  public HomeViewModel state;

  @Bindable
  public Integer count;

  @Bindable
  public Boolean visible;

  /**
   * Calls the ViewDataBinding constructor first, then stores root, icon, label and caption from
   * the matching arguments.
   */
  public LottieStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, ImageView background, TextView cell, ImageView arrow, ImageView img,
      ImageView icon, LottieAnimationView lottiePlaceholder, TextView title, TextView label,
      View segmentView, TextView caption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.icon = icon;
    this.label = label;
    this.caption = caption;
  }
}
