/*
 * Abstract holder for a dialog layout's number picker, button, seek bar and label views, each
 * stored as passed to the constructor so subclasses and callers can reach them directly; it binds
 * no variables and adds no behavior beyond ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;

public abstract class NumberPickerDialogBinding extends ViewDataBinding {
  @NonNull
  public final NumberPicker numberPicker;

  @NonNull
  public final Button button;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final TextView label;

  public NumberPickerDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NumberPicker numberPicker, Button button, AppCompatSeekBar seekBar, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.numberPicker = numberPicker;
    this.button = button;
    this.seekBar = seekBar;
    this.label = label;
  }
}
