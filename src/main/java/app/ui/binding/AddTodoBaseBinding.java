/*
 * Abstract base binding for the to-do entry layout, holding the add button image and the text
 * field; a subclass passes both views from its mapped view array and they stay fixed afterwards.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

public abstract class AddTodoBaseBinding extends ViewDataBinding {

  @NonNull public final ImageView addTodoButton;

  @NonNull public final AppCompatEditText editText;

  public AddTodoBaseBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView addTodoButton,
      AppCompatEditText editText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addTodoButton = addTodoButton;
    this.editText = editText;
  }
}
