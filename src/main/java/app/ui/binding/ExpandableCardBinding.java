/*
 * Abstract holder for a card that wraps an expandable layout, keeping both the card and that
 * layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import base.wysa.utils.ExpandableLayout;

public abstract class ExpandableCardBinding extends ViewDataBinding {
  @NonNull
  public final ExpandableLayout expandableLayout;

  @NonNull
  public final CardView cardView;

  // The expandable layout under the name the state listener uses.
  @NonNull
  public final ExpandableLayout header;

  public ExpandableCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExpandableLayout expandableLayout, CardView cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expandableLayout = expandableLayout;
    this.cardView = cardView;
    // header and expandableLayout refer to the same view, so state set through either is seen
    // through the other.
    this.header = expandableLayout;
  }
}
