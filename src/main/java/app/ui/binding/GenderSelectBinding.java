/*
 * Concrete binding for the three-option selection layout. The two-argument constructor maps the
 * view tree into nine slots, and the array constructor casts them into the base class's card,
 * tick, text and button fields and keeps the RelativeLayout root. Because no variables are bound,
 * each pass only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import base.wysa.R;

public class GenderSelectBinding extends GenderSelectBaseBinding {

  /**
   * For each option the card comes first and then its tick (slots 1-2, 3-4, 5-6); slot 7 is the
   * text, 8 the button and 0 the root.
   */
  @Nullable public static final SparseIntArray viewIds;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.cardFemale, 1);
    viewIds.put(R.id.imgTickFemale, 2);
    viewIds.put(R.id.cardMale, 3);
    viewIds.put(R.id.imgTickMale, 4);
    viewIds.put(R.id.cardOther, 5);
    viewIds.put(R.id.imgTickOther, 6);
    viewIds.put(R.id.txtNotShare, 7);
    viewIds.put(R.id.btnContinue, 8);
  }

  @NonNull public final RelativeLayout rootLayout;

  public long dirtyFlags = -1;

  public GenderSelectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
    this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 9, null, viewIds));
  }

  /**
   * The argument order follows the base constructor, not the slot order: the button (slot 8)
   * first, then cards 1, 3 and 5, ticks 2, 4 and 6, and the text in slot 7.
   */
  public GenderSelectBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
    super(
        bindingComponent,
        view,
        0,
        (Button) objects[8],
        (CardView) objects[1],
        (CardView) objects[3],
        (CardView) objects[5],
        (ImageView) objects[2],
        (ImageView) objects[4],
        (ImageView) objects[6],
        (TextView) objects[7]);
    this.rootLayout = (RelativeLayout) objects[0];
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

  /**
   * Returns true from construction until the first executeBindings, because invalidateAll sets
   * 0x1.
   */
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
