/*
 * Declares the views and bindable variables of the privacy and terms screen for a subclass to
 * implement. The constructor stores seven of the twelve views passed in, the abstract setters are
 * left to that subclass, and setAdapter and setModel forward to setTermsViewModel and setTerms.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.FaqAdapter;
import base.wysa.model.PrivacyTermsModel;
import base.wysa.ui.PrivacyAndTermsActivity;

public abstract class PrivacyTermsBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final Button declineButton;

  /**
   * Nothing in this class assigns the bindable fields; that is left to the implementations of the
   * abstract setters.
   */
  @Bindable
  public PrivacyTermsModel terms;

  @Bindable
  public PrivacyAndTermsActivity activity;

  @Bindable
  public FaqAdapter termsViewModel;

  // The same views under the names their callers use.
  @NonNull
  public final Button ctaButton;

  /**
   * footerView, logo, progress, toolbar and divider are accepted but not kept in fields, so they
   * can be reached only through the root view.
   */
  public PrivacyTermsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, LinearLayout footerView, ImageView logo,
      ImageView imageView, Button acceptButton, ProgressBar progress, RecyclerView list,
      Toolbar toolbar, TextView footerText, View divider, Button declineButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.imageView = imageView;
    this.acceptButton = acceptButton;
    this.list = list;
    this.footerText = footerText;
    this.declineButton = declineButton;
    // ctaButton and declineButton hold the same Button object, so a listener or text set through
    // either one applies to that single view.
    this.ctaButton = declineButton;
  }

  public abstract void setTermsViewModel(@Nullable FaqAdapter termsViewModel);

  public abstract void setTerms(@Nullable PrivacyTermsModel terms);

  public abstract void setActivity(@Nullable PrivacyAndTermsActivity activity);

  /** Sets the adapter of the terms list (the termsViewModel variable). */
  public void setAdapter(@Nullable FaqAdapter adapter) {
    setTermsViewModel(adapter);
  }

  /** Sets the terms shown on the screen (the terms variable). */
  public void setModel(@Nullable PrivacyTermsModel model) {
    setTerms(model);
  }
}
