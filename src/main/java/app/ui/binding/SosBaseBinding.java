/*
 * Abstract binding for an SOS dialog layout. It holds the close button and two bindable variables,
 * the list adapter and the dialog fragment, which subclasses set through the abstract setters.
 * setAdapter forwards to setSosAdapter, so callers get the same dirty-flag handling as a direct
 * call.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.home.SosDialogFragment;
import app.ui.adapters.SosAdapter;

public abstract class SosBaseBinding extends ViewDataBinding {

  @NonNull public final ImageView closeButton;

  @Bindable public SosAdapter sosAdapter;

  @Bindable public SosDialogFragment sosDialog;

  public SosBaseBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView closeButton,
      ProgressBar sosProgressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
  }

  public abstract void setSosAdapter(@Nullable SosAdapter sosAdapter);

  public abstract void setSosDialog(@Nullable SosDialogFragment sosDialog);

  /** Sets the adapter of the SOS list (the sosAdapter variable). */
  public void setAdapter(@Nullable SosAdapter adapter) {
    setSosAdapter(adapter);
  }
}
