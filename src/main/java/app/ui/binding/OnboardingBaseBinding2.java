/*
 * Abstract base for an onboarding screen binding. It keeps the screen's views, passed in by a
 * subclass constructor, and declares the bindable screen model whose setter a subclass implements.
 * Two of the views arrive as firstHalf and secondHalf and are stored under other field names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import base.wysa.model.UserModel;

public abstract class OnboardingBaseBinding2 extends ViewDataBinding {

    @NonNull
    public final LinearLayout buttonContainer;
    @NonNull
    public final EditText editText;
    @NonNull
    public final ImageView image;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView title;
    @NonNull
    public final LinearLayout referralContainer;
    /**
     * Holds the screen model currently bound. A subclass setter writes it and schedules the rebind
     * that reads it.
     */
    @Bindable
    public UserModel.OnboardingScreen mOnboardingScreen;

    // firstHalf and secondHalf, under the names their callers use.
    @NonNull
    public final android.widget.LinearLayout mainView;
    @NonNull
    public final android.widget.LinearLayout footerView;

    /**
     * The parameter order differs from the field order, so a subclass must pass views in this
     * signature's order. For example, the third argument is the first-half layout, which ends up
     * in mainView.
     */
    public OnboardingBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout buttonContainer,
        android.widget.EditText editText, android.widget.LinearLayout firstHalf, android.widget.ImageView image,
        android.widget.ScrollView scrollView, android.widget.ImageView closeButton,
        android.widget.TextView subtitle, android.widget.TextView title, android.widget.LinearLayout referralContainer,
        android.widget.LinearLayout secondHalf) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonContainer = buttonContainer;
        this.editText = editText;
        this.image = image;
        this.scrollView = scrollView;
        this.closeButton = closeButton;
        this.subtitle = subtitle;
        this.title = title;
        this.referralContainer = referralContainer;
        this.mainView = firstHalf;
        this.footerView = secondHalf;
    }
    public abstract void setOnboardingScreen(@Nullable UserModel.OnboardingScreen onboardingScreen);
}
