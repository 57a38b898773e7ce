/*
 * Abstract data binding that holds the views of an onboarding screen: a container, brand and
 * floating images, a Lottie animation, a title and a TypeWriter subtitle. It declares no bindable
 * variables.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import base.wysa.utils.TypeWriter;

import com.airbnb.lottie.LottieAnimationView;

public abstract class OnboardingBaseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView clientBrand;

  @NonNull
  public final ImageView floatingIcon;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TypeWriter subtitleTypeWriter;

  // The same views under the names their callers use.
  @NonNull
  public final LottieAnimationView animationView;
  @NonNull
  public final ImageView logoImage;
  @NonNull
  public final TypeWriter typeWriter;

  public OnboardingBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ImageView clientBrand, ImageView floatingIcon,
      LottieAnimationView lottieView, TextView titleText, TypeWriter subtitleTypeWriter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.clientBrand = clientBrand;
    this.floatingIcon = floatingIcon;
    this.lottieView = lottieView;
    this.titleText = titleText;
    this.subtitleTypeWriter = subtitleTypeWriter;
    // These aliases are set from the same parameters, so animationView, logoImage and typeWriter
    // refer to the very objects held in lottieView, clientBrand and subtitleTypeWriter. Because
    // all six fields are final, each pair stays the same object.
    this.animationView = lottieView;
    this.logoImage = clientBrand;
    this.typeWriter = subtitleTypeWriter;
  }
}
