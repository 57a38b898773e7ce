/*
 * Abstract base holding the views of a media card: title and description text, a page strip, play
 * and share buttons, two Lottie animations and the root ConstraintLayout. Its constructor stores
 * the views under their own names and also under a second set of names, so several public fields
 * point at one view object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import base.wysa.utils.IrregularShape;
import base.wysa.utils.layoutUtils.tablayout.HorizontalPageStrip;

import com.airbnb.lottie.LottieAnimationView;

public abstract class MediaCardBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final HorizontalPageStrip horizontalTablayout;
    @NonNull
    public final LottieAnimationView lottieBackground;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView playButton;
    @NonNull
    public final ImageView shareButton;
    @NonNull
    public final LottieAnimationView staticLoader;
    @NonNull
    public final TextView titleText;

    // The same views under the names their callers use.
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final LottieAnimationView lottieImage;
    @NonNull
    public final ImageView cardImage;
    @NonNull
    public final LinearLayout header;
    @NonNull
    public final LinearLayout footer;
    @NonNull
    public final IrregularShape shapeView;

    public MediaCardBaseBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout centerView, TextView descriptionText, Guideline guidelineRight, HorizontalPageStrip horizontalTablayout, IrregularShape irregularShape, LinearLayout linearLayout2, LottieAnimationView lottieBackground, ConstraintLayout rootLayout, ImageView playButton, ImageView shareButton, LottieAnimationView staticLoader, TextView titleText) {
        super(bindingComponent, root, localFieldCount);

        this.descriptionText = descriptionText;
        this.horizontalTablayout = horizontalTablayout;
        this.lottieBackground = lottieBackground;
        this.rootLayout = rootLayout;
        this.playButton = playButton;
        this.shareButton = shareButton;
        this.staticLoader = staticLoader;
        this.titleText = titleText;
        // animationView and lottieImage both hold lottieBackground, so starting, stopping or
        // changing any of the three changes the same view.
        this.animationView = lottieBackground;
        this.lottieImage = lottieBackground;
        // cardImage is the play button view itself, and header, footer and shapeView are
        // linearLayout2, centerView and irregularShape under new names.
        this.cardImage = playButton;
        this.header = linearLayout2;
        this.footer = centerView;
        this.shapeView = irregularShape;
    }
}
