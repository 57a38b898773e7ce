/*
 * Abstract binding for a list screen with a header text view and a RecyclerView; a subclass passes
 * the mapped views to the constructor, which keeps the header and the list as final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ElrevoBaseBinding extends ViewDataBinding {

  @NonNull public final TextView feedToolHeader;

  @NonNull public final RecyclerView elrevoList;

  public ElrevoBaseBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView feedToolHeader,
      RecyclerView elrevoList,
      View toolbarShadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedToolHeader = feedToolHeader;
    this.elrevoList = elrevoList;
  }
}
