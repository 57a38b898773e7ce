/*
 * Holds the views of a tool screen with a collapsing app bar, a Lottie animation and a list, plus
 * a bindable ToolModel that a subclass applies through setToolModel. The constructor takes its
 * views by position and exposes several of them under a second field name, so one view can be
 * reached through two fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import base.wysa.model.ToolModel;
import base.wysa.utils.AutoResizeTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class ToolBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ImageView toolbarShadow;
    @NonNull
    public final TextView footerText;
    @Bindable
    public ToolModel mToolModel;

    // The same views under the names their callers use.
    @NonNull
    public final ImageView backButton;
    /**
     * backgroundImage and toolbarShadow both hold the usedToolbarShadow argument, an ImageView.
     * The FrameLayout parameter also named toolbarShadow is not the one kept.
     */
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final AutoResizeTextView titleView;
    @NonNull
    public final AutoResizeTextView subtitleView;
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final TextView infoView;
    @NonNull
    public final RecyclerView toolList;

    /**
     * Fourteen of the twenty-two arguments are kept in fields (title and subtitle only under their
     * caller names). The rest are accepted but not stored, yet they still fix the position of
     * every argument after them.
     */
    public ToolBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , ImageView logoImage
        , TextView AnchorTarget
        , CollapsingToolbarLayout collapsingToolbar
        , ImageView bottomLayer
        , ImageView topLayer
        , Toolbar toolbarToolbar
        , ConstraintLayout rootLayout
        , FrameLayout toolbarShadow
        , RelativeLayout headerLayout
        , Guideline guideline
        , Guideline horizontal9
        , FrameLayout contentFrame
        , LottieAnimationView animationView
        , RecyclerView listView
        , TextView titleText
        , TextView subtitleText
        , Toolbar toolbar
        , ImageView usedToolbarShadow
        , TextView footerText
        , AutoResizeTextView title
        , AutoResizeTextView subtitle
        ) {
        // Every field is final and set here, so the aliases stay tied to the same views for the
        // life of the binding. Reordering arguments at a call site moves views between fields with
        // no compile error when their types match.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.logoImage = logoImage;
        this.collapsingToolbar = collapsingToolbar;
        this.headerLayout = headerLayout;
        this.contentFrame = contentFrame;
        this.animationView = animationView;
        this.listView = listView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        // The toolbar field comes from the eighteenth view argument; toolbarToolbar, the seventh,
        // is not stored.
        this.toolbar = toolbar;
        this.toolbarShadow = usedToolbarShadow;
        this.footerText = footerText;
        // backButton is logoImage, descriptionView is footerText, infoView is titleText and
        // toolList is listView. titleView and subtitleView are the only fields for the last two
        // arguments.
        this.backButton = logoImage;
        this.backgroundImage = usedToolbarShadow;
        this.titleView = title;
        this.subtitleView = subtitle;
        this.descriptionView = footerText;
        this.infoView = titleText;
        this.toolList = listView;
    }
    /**
     * Abstract, so the concrete subclass decides how the model reaches the views.
     */
    public abstract void setToolModel(@Nullable ToolModel ToolModel);
}
