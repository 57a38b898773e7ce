/*
 * Abstract data binding for a text-only status card. It holds the root layout and two text views,
 * plus bindable state, count and visible variables.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.home.HomeViewModel;

public abstract class TextStatusBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @Bindable
  public HomeViewModel state;

  @Bindable
  public Integer count;

  @Bindable
  public Boolean visible;

  public TextStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, TextView cell, TextView title, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    // These fields take their views from differently named arguments: titleText from title, and
    // subtitleText from label.
    this.titleText = title;
    this.subtitleText = label;
  }
}
