/*
 * Connects an SOS dialog fragment and its list adapter to the dialog layout. Each setter stores
 * its value, sets its own dirty bit (0x1 adapter, 0x2 dialog) and requests a rebind.
 * executeBindings then gives the adapter to the RecyclerView and points the close button at a
 * reused SosCloseListener that carries the current dialog. Clicking close logs a close event
 * through ApiClient and then dismisses the dialog.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.home.SosDialogFragment;
import app.home.SosLogEventCallback;
import app.ui.adapters.SosAdapter;

import base.wysa.R;

import java.util.HashMap;
import java.util.Objects;

public class SosBinding extends SosBaseBinding {

  /**
   * The progress bar is located by id in slot 3; mapBindings fills slots 1 and 2, which are read
   * below as the close button and the list.
   */
  @Nullable public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.sos_progress_bar, 3);
  }

  @NonNull public final LinearLayout rootLayout;

  @NonNull public final RecyclerView sosList;

  /**
   * Created when first needed and then reused; its dialog field is updated on each pass.
   */
  public SosBinding.SosCloseListener mSosDialogCloseBtnAndroidOnClickEventHandler;

  public long dirtyFlags = -1;

  public SosBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  public SosBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[1], (ProgressBar) bindings[3]);
    this.closeButton.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.sosList = (RecyclerView) bindings[2];
    this.sosList.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setSosAdapter(@Nullable SosAdapter sosAdapter) {
    this.sosAdapter = sosAdapter;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    // 30 is the id of the sosAdapter variable
    notifyPropertyChanged(30);
    super.requestRebind();
  }

  @Override
  public void setSosDialog(@Nullable SosDialogFragment sosDialog) {
    this.sosDialog = sosDialog;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    // 7 is the id of the sosDialog variable
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    // Copy and clear the flags under the lock, so a setter call during this pass is kept for the
    // next pass.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    SosBinding.SosCloseListener closeListener = null;
    SosAdapter sosAdapter = this.sosAdapter;
    SosDialogFragment sosDialog = this.sosDialog;

    // With a null dialog the listener stays null, and the close button's click listener is cleared
    // below.
    if ((dirtyFlags & 0x6L) != 0 && sosDialog != null) {
      closeListener = mSosDialogCloseBtnAndroidOnClickEventHandler;
      if (closeListener == null) {
        closeListener = new SosBinding.SosCloseListener();
        mSosDialogCloseBtnAndroidOnClickEventHandler = closeListener;
      }
      closeListener.dialog = sosDialog;
    }
    // Example: after setSosAdapter alone the flags are 0x1, so only this branch runs and the close
    // button keeps its current listener.
    if ((dirtyFlags & 0x5L) != 0) {
      sosList.setAdapter(sosAdapter);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      this.closeButton.setOnClickListener(closeListener);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 matches both 0x5 and 0x6, so the first pass sets both the adapter and the close
      // listener.
      dirtyFlags = 0x4L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids 30 and 7 go through the setters, so the flags and change notices stay in step; any other
    // id returns false.
    if (30 == variableId) {
      setSosAdapter((SosAdapter) variable);
    }
    else if (7 == variableId) {
      setSosDialog((SosDialogFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Holds the dialog from the latest binding pass; a click with no dialog throws
   * NullPointerException from requireNonNull.
   */
  public static class SosCloseListener implements android.view.View.OnClickListener{
    public SosDialogFragment dialog;

    @Override
    public void onClick(View arg0) {
      SosDialogFragment dialog = this.dialog;
      Objects.requireNonNull(dialog);
      // report the close action before dismissing the dialog
      HashMap<String, String> event = new HashMap<>();
      event.put("value", "close");
      event.put("type", "sos_screen");
      // The event is handed to enqueue with an SosLogEventCallback holding the dialog, and dismiss
      // follows as soon as that call returns.
      ApiClient.instance.botApi.logEvent(event).enqueue(new SosLogEventCallback(dialog));
      dialog.dismiss();
    }
  }
}
