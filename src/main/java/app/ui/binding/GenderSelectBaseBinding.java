/*
 * Abstract binding for a three-option selection screen. It holds one card and one tick image per
 * option, a decline text view and a continue button. A subclass passes in all eight views, and
 * they are kept as final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class GenderSelectBaseBinding extends ViewDataBinding {

  @NonNull public final Button btnContinue;

  @NonNull public final CardView cardFemale;

  @NonNull public final CardView cardMale;

  @NonNull public final CardView cardOther;

  /**
   * Each tick image belongs to the card of the same option name; the constructor's argument order
   * keeps the pairing, so swapping arguments would attach a tick to the wrong card.
   */
  @NonNull public final ImageView imgTickFemale;

  @NonNull public final ImageView imgTickMale;

  @NonNull public final ImageView imgTickOther;

  @NonNull public final TextView txtNotShare;

  public GenderSelectBaseBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      Button btnContinue,
      CardView cardFemale,
      CardView cardMale,
      CardView cardOther,
      ImageView imgTickFemale,
      ImageView imgTickMale,
      ImageView imgTickOther,
      TextView txtNotShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.cardFemale = cardFemale;
    this.cardMale = cardMale;
    this.cardOther = cardOther;
    this.imgTickFemale = imgTickFemale;
    this.imgTickMale = imgTickMale;
    this.imgTickOther = imgTickOther;
    this.txtNotShare = txtNotShare;
  }
}
