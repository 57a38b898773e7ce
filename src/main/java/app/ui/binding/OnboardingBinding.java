/*
 * Abstract binding base for an onboarding screen layout. It holds the content layout, an
 * auto-resizing title, a subtitle, an image view and a bindable OnboardingScreen value. A subclass
 * constructor supplies the views and must implement setOnboardingScreen. getOnboardingScreen
 * returns whatever mOnboardingScreen holds, so it stays null until a subclass assigns it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import base.wysa.model.UserModel;
import base.wysa.utils.AutoResizeTextView;

public abstract class OnboardingBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final AutoResizeTextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ImageView imageView;
    /**
     * Protected so that a subclass's setOnboardingScreen can assign it directly.
     */
    @Bindable
    protected UserModel.OnboardingScreen mOnboardingScreen;

    public OnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Guideline gLeft
        , Guideline gRight
        , LinearLayout contentLayout
        , LinearLayout card
        , AutoResizeTextView titleText
        , TextView subtitleText
        , ImageView imageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.imageView = imageView;
    }
    /**
     * Each subclass decides how a new screen is stored and bound. The annotation allows a null
     * argument.
     */
    public abstract void setOnboardingScreen(@Nullable UserModel.OnboardingScreen onboardingScreen);

    @Nullable
    public UserModel.OnboardingScreen getOnboardingScreen() {
        return mOnboardingScreen;
    }

}
