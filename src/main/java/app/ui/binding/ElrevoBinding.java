/*
 * Concrete binding for the header-and-list layout. The two-argument constructor maps the view tree
 * into a four-slot array, and the array constructor casts the slots into the base fields and keeps
 * the root layout. With no bindable variables, a binding pass just clears the pending flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import base.wysa.R;

public class ElrevoBinding extends ElrevoBaseBinding {

  /**
   * Slots 1 to 3 take the shadow, header and list views; slot 0 holds the root layout.
   */
  @Nullable public static final SparseIntArray viewIds;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.toolbar_shadow, 1);
    viewIds.put(R.id.feed_tool_header, 2);
    viewIds.put(R.id.toolAdapter, 3);
  }

  @NonNull public final LinearLayout rootLayout;

  public long dirtyFlags = -1;

  public ElrevoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
    this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 4, null, viewIds));
  }

  /**
   * The casts must follow viewIds: slot 2 is the header, slot 3 the list and slot 1 the shadow
   * view.
   */
  public ElrevoBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
    super(
        bindingComponent,
        view,
        0,
        (TextView) objects[2],
        (RecyclerView) objects[3],
        (View) objects[1]);
    this.rootLayout = (LinearLayout) objects[0];
    // The root's tag is cleared first; setRootTag then tags the root with this binding.
    this.rootLayout.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
