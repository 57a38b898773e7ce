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

  /**
   * Of the views passed in, only ten are kept as fields. The divider, the mode icons, the audio
   * session layout, the toolbar shadow and the session caption layout are accepted but not stored.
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
  }

  /**
   * All four setters accept null.
   */
  public abstract void setViewModel(@Nullable FeedAdapter viewModel);

  public abstract void setSession(@Nullable ResumeSession session);

  public abstract void setFragment(@Nullable HomeFragment fragment);

  public abstract void setTitle(@Nullable String title);
}
