package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.checklist.TodoListAdapter;
import base.wysa.model.TodoDetails;

public abstract class TodoBaseBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView titleText;

  @Bindable
  public TodoListAdapter adapter;

  /**
   * The same rule applies here: assign through setTodoDetails.
   */
  @Bindable
  public TodoDetails todoDetails;

  public TodoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list, ImageView closeButton, FrameLayout progressContainer,
      TextView subtitle, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.closeButton = closeButton;
    this.progressContainer = progressContainer;
    this.subtitle = subtitle;
    this.titleText = titleText;
  }

  public abstract void setAdapter(@Nullable TodoListAdapter adapter);

  public abstract void setTodoDetails(@Nullable TodoDetails todoDetails);
}
