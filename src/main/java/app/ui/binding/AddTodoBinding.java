/*
 * Concrete binding for the to-do entry layout. The two-argument constructor maps the view tree
 * into a three-slot array, and the array constructor wires slots 1 and 2 into the base fields and
 * keeps slot 0 as the root. The layout has no bound variables, so a binding pass only clears the
 * dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import base.wysa.R;

public class AddTodoBinding extends AddTodoBaseBinding {

  /**
   * Maps layout view ids to array slots 1 and 2; slot 0 is left for the root layout.
   */
  @Nullable public static final SparseIntArray viewIds;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.add_todo_btn, 1);
    viewIds.put(R.id.editText, 2);
  }

  @NonNull public final LinearLayout rootLayout;

  /**
   * Bit 0x1 marks a pending pass; the constructor's invalidateAll replaces the initial -1.
   */
  public long dirtyFlags = -1;

  public AddTodoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
    this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIds));
  }

  public AddTodoBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
    super(bindingComponent, view, 0, (ImageView) objects[1], (AppCompatEditText) objects[2]);
    this.rootLayout = (LinearLayout) objects[0];
    this.rootLayout.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // With nothing to bind, executing only marks the binding clean, so hasPendingBindings returns
    // false afterwards.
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
