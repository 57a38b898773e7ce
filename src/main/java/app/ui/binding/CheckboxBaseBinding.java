/*
 * Abstract binding for a checkbox row, holding the check box, its container layout, an icon and a
 * text label. A subclass passes all four views to the constructor, and they stay fixed as final
 * fields for the binding's lifetime.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CheckboxBaseBinding extends ViewDataBinding {

  @NonNull public final CheckBox checkBox;

  @NonNull public final LinearLayout container;

  @NonNull public final ImageView icon;

  @NonNull public final TextView label;

  public CheckboxBaseBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      CheckBox checkBox,
      LinearLayout container,
      ImageView icon,
      TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.container = container;
    this.icon = icon;
    this.label = label;
  }
}
