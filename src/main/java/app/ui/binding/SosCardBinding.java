/*
 * Concrete binding for the SOS card layout. The two-argument constructor maps the card and the
 * helpline button into slots 1 and 2 of a three-slot array, and the array constructor passes them
 * to CardBaseBinding and keeps the root layout. A binding pass only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.home.SosDialogFragment;

import base.wysa.R;

public class SosCardBinding extends CardBaseBinding {

  @Nullable public static final SparseIntArray viewIds;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.sos_card, 1);
    viewIds.put(R.id.helpline_button, 2);
  }

  @NonNull public final LinearLayout rootLayout;

  /**
   * invalidateAll in the constructor sets this to 0x2, and executeBindings clears it.
   */
  public long dirtyFlags = -1;

  public SosCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
    this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIds));
  }

  public SosCardBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
    // The helpline text (slot 2) comes before the card (slot 1) to match the base constructor's
    // order.
    super(
        bindingComponent, view, 0, (TextView) objects[2], (CardView) objects[1]);
    this.rootLayout = (LinearLayout) objects[0];
    this.rootLayout.setTag(null);
    setRootTag(view);
    // Requests the first binding pass, so hasPendingBindings stays true until it runs.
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
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 7 returns true and any other id false; a value that is not an SosDialogFragment fails the
    // cast.
    if (7 == variableId) {
      SosDialogFragment sosDialog = (SosDialogFragment) variable;
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
