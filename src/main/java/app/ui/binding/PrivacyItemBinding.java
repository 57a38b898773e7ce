/*
 * Abstract base for a privacy list item binding that takes the expandable layout and image view
 * but only forwards the binding component, root and field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import base.wysa.utils.ExpandableLayout;

public abstract class PrivacyItemBinding extends ViewDataBinding {
  public PrivacyItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExpandableLayout expandableLayoutItem, ImageView privacyImageView) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
