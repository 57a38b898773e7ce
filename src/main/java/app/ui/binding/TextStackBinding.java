/*
 * Abstract holder for a stack of text views with an icon: title, value, unit, status and action
 * texts, each an AppCompatTextView, plus the icon image.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TextStackBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final AppCompatTextView valueView;

  @NonNull
  public final AppCompatTextView unitView;

  @NonNull
  public final AppCompatTextView statusView;

  @NonNull
  public final AppCompatTextView actionView;

  /**
   * extraSpaceView is taken but not stored, so this type exposes only the six other views.
   */
  public TextStackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView extraSpaceView, AppCompatTextView titleView, ImageView iconView,
      AppCompatTextView valueView, AppCompatTextView unitView, AppCompatTextView statusView,
      AppCompatTextView actionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.iconView = iconView;
    this.valueView = valueView;
    this.unitView = unitView;
    this.statusView = statusView;
    this.actionView = actionView;
  }
}
