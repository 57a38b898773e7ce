/*
 * Abstract header binding holding title and subtitle text views and two bindable fields, an
 * SosDetailAdapter and an SosModel.HeaderTitle, which nothing here assigns. A subclass supplies
 * the text views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.adapters.SosDetailAdapter;

import base.wysa.model.SosModel;

public abstract class HeaderBaseBinding extends ViewDataBinding {

  @NonNull public final TextView subtitleText;

  @Bindable public SosDetailAdapter headerModel;

  /**
   * Both bindable fields stay null until other code sets them.
   */
  @Bindable public SosModel.HeaderTitle headerTitle;

  @NonNull public final TextView titleText;

  public HeaderBaseBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView titleText,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
