/*
 * Abstract base holding the sign-in screen's views: a GoogleSignInButton, an icon, three
 * LinearLayout sections, an auto-resizing headline, and subtitle and footer text, each final and
 * set once by the subclass constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import base.wysa.utils.AutoResizeTextView;
import base.wysa.utils.layoutUtils.GoogleSignInButton;

public abstract class SignInBaseBinding extends ViewDataBinding {

    @NonNull
    public final GoogleSignInButton signInButton;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final LinearLayout firstLayout;
    @NonNull
    public final LinearLayout secondLayout;
    @NonNull
    public final LinearLayout thirdLayout;
    @NonNull
    public final AutoResizeTextView headlineText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView footerText;

    /**
     * Each argument is stored as given, with no checks; firstLayout, secondLayout and thirdLayout
     * share one type, so swapped arguments still compile and put the wrong sections in these
     * fields.
     */
    public SignInBaseBinding(Object bindingComponent, View root, int localFieldCount, GoogleSignInButton signInButton, Guideline leftGuidline, Guideline rightGuidline, ImageView iconView, LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout, AutoResizeTextView headlineText, TextView subtitleText, TextView footerText, TextView signInButton1) {
        super(bindingComponent, root, localFieldCount);

        this.signInButton = signInButton;
        this.iconView = iconView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.headlineText = headlineText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }
}
