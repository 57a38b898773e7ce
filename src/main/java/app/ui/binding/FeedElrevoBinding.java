/*
 * Concrete binding for a feed section with a header, a see-all text view and a list. The
 * two-argument constructor maps the view tree into a five-slot array, and the array constructor
 * hands the slots to the base class and keeps the root layout. A binding pass only clears the
 * pending flag, because no variables are bound.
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

public class FeedElrevoBinding extends FeedElreVoBinding {

  /**
   * Slots 1 to 4 take the shadow, header, see-all and list views; slot 0 is the root.
   */
  @Nullable public static final SparseIntArray viewIds;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.toolbar_shadow, 1);
    viewIds.put(R.id.feed_tool_header, 2);
    viewIds.put(R.id.see_all_elrevo, 3);
    viewIds.put(R.id.toolAdapter, 4);
  }

  @NonNull public final LinearLayout rootLayout;

  public long dirtyFlags = -1;

  public FeedElrevoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
    this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 5, null, viewIds));
  }

  /**
   * The casts must follow viewIds: slot 2 is the header, 3 the see-all text, 4 the list and 1 the
   * shadow; a slot holding another view type fails its cast.
   */
  public FeedElrevoBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
    super(
        bindingComponent,
        view,
        0,
        (TextView) objects[2],
        (TextView) objects[3],
        (RecyclerView) objects[4],
        (View) objects[1]);
    this.rootLayout = (LinearLayout) objects[0];
    this.rootLayout.setTag(null);
    setRootTag(view);
    // Sets flag 0x1 and requests the first binding pass.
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
