package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Onboarding screen: title, subtitle, icon and tag bound from the screen model; option cards,
 * agreement check boxes and tool packs filled by the activity.
 */
public abstract class ActivityGpScreenBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView subtitleView;
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.LinearLayout continueButton;
    @NonNull
    public final android.widget.LinearLayout agreementLayout;
    @NonNull
    public final android.widget.LinearLayout fadeView;
    @NonNull
    public final android.widget.TextView headerText;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.LinearLayout optionsLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView toolPacksList;
    @NonNull
    public final android.widget.TextView tagView;
    /** The title view, under the name the activity uses. */
    @NonNull
    public final android.widget.TextView titleText;
    /** The subtitle view, under the name the activity uses. */
    @NonNull
    public final android.widget.TextView subtitleText;
    /** The tag line under the title, under the name the activity uses. */
    @NonNull
    public final android.widget.TextView hintText;
    /** The icon at the top, under the name the activity uses. */
    @NonNull
    public final android.widget.ImageView backButton;
    /** The option cards container, under the name the start-up task uses. */
    @NonNull
    public final android.widget.LinearLayout cardsView;
    /** The button row, under the name the start-up task uses. */
    @NonNull
    public final android.widget.LinearLayout ctaView;
    @Bindable
    public base.wysa.model.UserModel.OnboardingScreen screen;

    public ActivityGpScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView subtitleView
        , android.widget.ImageView iconView
        , android.widget.TextView titleView
        , android.widget.LinearLayout continueButton
        , android.widget.LinearLayout agreementLayout
        , android.widget.LinearLayout fadeView
        , android.widget.TextView headerText
        , android.widget.RelativeLayout rootLayout
        , android.widget.LinearLayout optionsLayout
        , androidx.recyclerview.widget.RecyclerView toolPacksList
        , android.widget.TextView tagView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.continueButton = continueButton;
        this.agreementLayout = agreementLayout;
        this.fadeView = fadeView;
        this.headerText = headerText;
        this.rootLayout = rootLayout;
        this.optionsLayout = optionsLayout;
        this.toolPacksList = toolPacksList;
        this.tagView = tagView;
        this.titleText = titleView;
        this.subtitleText = subtitleView;
        this.hintText = tagView;
        this.backButton = iconView;
        this.cardsView = optionsLayout;
        this.ctaView = continueButton;
    }

    public abstract void setScreen(@Nullable base.wysa.model.UserModel.OnboardingScreen screen);
}
