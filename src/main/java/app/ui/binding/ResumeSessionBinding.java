package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.FeedAdapter;
import base.wysa.model.ResumeSession;
import base.wysa.ui.HomeFragment;
import base.wysa.utils.AutoResizeTextView;

public abstract class ResumeSessionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final AutoResizeTextView titleView;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView captionView;

  @Bindable
  public FeedAdapter viewModel;

  @Bindable
  public ResumeSession session;

  @Bindable
  public HomeFragment fragment;

  @Bindable
  public String title;

  // The same views under the names the home screen callbacks use.
  @NonNull
  public final RecyclerView feedContainer;
  @NonNull
  public final FrameLayout errorView;
  @NonNull
  public final FrameLayout errorBanner;
  @NonNull
  public final View fadeView;
  @NonNull
  public final LinearLayout referralBannerView;
  @NonNull
  public final AutoResizeTextView referralMessage;
  @NonNull
  public final TextView referralCta;

  /**
   * Of the views passed in, ten are kept as fields, and the divider as fadeView. The mode icons,
   * the audio session layout, the toolbar shadow and the session caption layout are accepted but
   * not stored.
   * They can only be reached through the root view.
   */
  public ResumeSessionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, View divider, ImageView modeInactive, ImageView modeStartIcon,
      ImageView audioModeActive, RelativeLayout audioSessionLayout, RecyclerView list,
      TextView headerText, LinearLayout footer, AutoResizeTextView titleView, TextView labelView,
      FrameLayout contentFrame, Toolbar toolbar, View toolbarShadow, ImageView iconView,
      LinearLayout sessionCaptionView, TextView captionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.list = list;
    this.headerText = headerText;
    this.footer = footer;
    this.titleView = titleView;
    this.labelView = labelView;
    this.contentFrame = contentFrame;
    this.toolbar = toolbar;
    this.iconView = iconView;
    this.captionView = captionView;
    this.feedContainer = list;
    this.errorView = contentFrame;
    this.errorBanner = contentFrame;
    this.fadeView = divider;
    this.referralBannerView = (LinearLayout) titleView.getParent();
    this.referralMessage = titleView;
    this.referralCta = headerText;
  }

  /**
   * All four setters accept null.
   */
  public abstract void setViewModel(@Nullable FeedAdapter viewModel);

  public abstract void setSession(@Nullable ResumeSession session);

  public abstract void setFragment(@Nullable HomeFragment fragment);

  public abstract void setTitle(@Nullable String title);

  /** Sets the feed adapter of the list (the viewModel variable). */
  public void setAdapter(@Nullable FeedAdapter adapter) {
    setViewModel(adapter);
  }

  /** Sets the name shown in the toolbar (the title variable). */
  public void setProfile(@Nullable String name) {
    setTitle(name);
  }
}
