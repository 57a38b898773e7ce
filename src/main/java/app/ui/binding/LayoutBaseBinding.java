/*
 * Abstract binding whose single view field is the root LinearLayout, which a subclass passes to
 * the constructor and which stays fixed afterwards.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutBaseBinding extends ViewDataBinding {

  @NonNull public final LinearLayout rootLayout;

  public LayoutBaseBinding(
      Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}
