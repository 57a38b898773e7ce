/*
 * Abstract binding base that stores the views of a scrolling screen: a text input, a Lottie
 * animation, several text views, an icon and several LinearLayout containers. It declares no
 * variables or setters and binds no data. Some views are exposed a second time under another field
 * name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ScrollScreenBinding extends ViewDataBinding {
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final EditText inputView;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final LinearLayout buttonContainer;
    @NonNull
    public final LinearLayout checkBoxContainer;
    @NonNull
    public final TextView headerView;
    @NonNull
    public final LinearLayout optionsContainer;

    // The same views under the names their callers use.
    @NonNull
    public final LinearLayout container;
    /**
     * Same object as descriptionView.
     */
    @NonNull
    public final TextView fallbackView;
    /**
     * Same object as buttonContainer, so hiding loader also hides the button container.
     */
    @NonNull
    public final LinearLayout loader;
    /**
     * Same object as inputView, so text typed there can be read through either field.
     */
    @NonNull
    public final EditText nameInput;
    /**
     * Same object as iconView, so it is an ImageView.
     */
    @NonNull
    public final ImageView submitButton;

    /**
     * extraTextView and secondaryTextView are accepted but not stored, so no field exposes them;
     * innerLayout is kept as container. A subclass must pass the arguments in exactly this order.
     */
    public ScrollScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               ScrollView scrollView, TextView titleView, EditText inputView,
                               LottieAnimationView animationView, TextView extraTextView,
                               TextView subtitleView,
                               TextView secondaryTextView, TextView descriptionView,
                               LinearLayout innerLayout, ImageView iconView,
                               TextView actionText, LinearLayout buttonContainer,
                               LinearLayout checkBoxContainer, TextView headerView,
                               LinearLayout optionsContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scrollView = scrollView;
        this.titleView = titleView;
        this.inputView = inputView;
        this.animationView = animationView;
        this.subtitleView = subtitleView;
        this.descriptionView = descriptionView;
        this.iconView = iconView;
        this.actionText = actionText;
        this.buttonContainer = buttonContainer;
        this.checkBoxContainer = checkBoxContainer;
        this.headerView = headerView;
        this.optionsContainer = optionsContainer;
        // All fields are final, so each alias points to the same view as its original for the
        // binding's whole lifetime. innerLayout is reachable only through container.
        this.container = innerLayout;
        this.fallbackView = descriptionView;
        this.loader = buttonContainer;
        this.nameInput = inputView;
        this.submitButton = iconView;
    }
}
