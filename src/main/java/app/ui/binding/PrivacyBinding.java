/*
 * Binds the privacy and terms screen to a terms model, a FAQ adapter and the hosting activity. The
 * setters store into superclass fields, set bit 0x1, 0x2 or 0x4, report the change and request a
 * rebind. invalidateAll sets 0x8, which every mask in executeBindings includes. executeBindings
 * takes and clears the bits under the lock. It then copies the model's text, visibility and CTA
 * tag onto the views, sets the adapter, and attaches three reusable click listeners that forward
 * to the activity.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import base.wysa.R;

public class PrivacyBinding extends PrivacyTermsBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with an id but no binding expression take slots 8 to 12 of the 13-slot array. No
        // layouts are included, so mapBindings gets null for includes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.privacy_toolbar_collapse, 8);
        sViewsWithIds.put(R.id.toolbar_shadow, 9);
        sViewsWithIds.put(R.id.privacy_imageView, 10);
        sViewsWithIds.put(R.id.linearLayout, 11);
        sViewsWithIds.put(R.id.privacy_progress_bar, 12);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    // listeners
    public app.ui.binding.PrivacyBinding.WebLinkClickListener webLinkListener;
    public app.ui.binding.PrivacyBinding.CtaClickListener ctaListener;
    public app.ui.binding.PrivacyBinding.CloseClickListener closeListener;
    // runtime
    public long mDirtyFlags = -1L;


    public PrivacyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    /**
     * The casts follow the superclass parameter order. A view of another type at a slot throws
     * ClassCastException.
     */
    public PrivacyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[7]
            , (android.widget.ProgressBar) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[9]
            , (android.widget.Button) bindings[6]
            );
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView.setTag(null);
        this.acceptButton.setTag(null);
        this.list.setTag(null);
        this.footerText.setTag(null);
        this.declineButton.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone matches the masks 0x9, 0xa and 0xc, so this one bit refreshes every
                // group of views.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id matches the one its setter passes to notifyPropertyChanged. Any other id leaves
        // the state unchanged and returns false.
        if (22 == variableId) {
            setTerms((base.wysa.model.PrivacyTermsModel) variable);
        }
        else if (31 == variableId) {
            setTermsViewModel((app.ui.adapters.FaqAdapter) variable);
        }
        else if (7 == variableId) {
            setActivity((base.wysa.ui.PrivacyAndTermsActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTerms(@Nullable base.wysa.model.PrivacyTermsModel Terms) {
        // Bit 0x1 covers the text, visibility and CTA of the views.
        this.terms = Terms;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setTermsViewModel(@Nullable app.ui.adapters.FaqAdapter TermsViewModel) {
        // Bit 0x2 covers the list adapter.
        this.termsViewModel = TermsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable base.wysa.ui.PrivacyAndTermsActivity Activity) {
        // Bit 0x4 covers the three click listeners.
        this.activity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing inside the lock keeps a bit set by a concurrent setter for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        base.wysa.model.PrivacyTermsModel terms = this.terms;
        app.ui.adapters.FaqAdapter termsViewModel = this.termsViewModel;
        base.wysa.ui.PrivacyAndTermsActivity activity = this.activity;
        java.lang.String termsTitle = null;
        java.lang.String termsSubtitle = null;
        java.lang.String termsLinkText = null;
        base.wysa.model.Cta termsCta = null;
        java.lang.String termsCtaTitle = null;
        int termsTitleVisibility = 0;
        int termsSubtitleVisibility = 0;
        int termsLinkTextVisibility = 0;
        app.ui.binding.PrivacyBinding.WebLinkClickListener activityWebLinkListener = null;
        app.ui.binding.PrivacyBinding.CtaClickListener activityCtaListener = null;
        app.ui.binding.PrivacyBinding.CloseClickListener activityCloseListener = null;

        if ((dirtyFlags & 0x9L) != 0) {

                // A null terms leaves every string and the CTA null.
                if (terms != null) {
                    // read terms.title
                    termsTitle = terms.getTitle();
                    // read terms.subtitle
                    termsSubtitle = terms.getSubtitle();
                    // read terms.cta
                    termsCta = terms.getCta();
                    // read terms.linkText
                    termsLinkText = terms.getLinkText();
                }


                // Visibility depends only on null. An empty but non-null string still gives
                // VISIBLE: linkText null hides acceptButton with GONE, while linkText "" keeps it
                // visible with no text.
                boolean termsTitleNotNull = termsTitle != null;
                boolean termsSubtitleNotNull = termsSubtitle != null;
                boolean termsLinkTextNotNull = termsLinkText != null;
            if((dirtyFlags & 0x9L) != 0) {
                if(termsTitleNotNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(termsSubtitleNotNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(termsLinkTextNotNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read terms.cta.title
                termsCtaTitle = termsCta != null ? termsCta.getTitle() : null;
                // read terms.title != null ? VISIBLE : GONE
                termsTitleVisibility = ((termsTitleNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read terms.subtitle != null ? VISIBLE : GONE
                termsSubtitleVisibility = ((termsSubtitleNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read terms.linkText != null ? VISIBLE : GONE
                termsLinkTextVisibility = ((termsLinkTextNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // listener instances are reused and pointed at the current activity
        if ((dirtyFlags & 0xcL) != 0 && activity != null) {
            // Listener objects are created once and then pointed at each new activity. The
            // activity is assigned before any listener is attached, so onClick never reads a null
            // activity.
            activityWebLinkListener = this.webLinkListener;
            if (activityWebLinkListener == null) {
                activityWebLinkListener = new app.ui.binding.PrivacyBinding.WebLinkClickListener();
                this.webLinkListener = activityWebLinkListener;
            }
            activityWebLinkListener.activity = activity;
            activityCtaListener = this.ctaListener;
            if (activityCtaListener == null) {
                activityCtaListener = new app.ui.binding.PrivacyBinding.CtaClickListener();
                this.ctaListener = activityCtaListener;
            }
            activityCtaListener.activity = activity;
            activityCloseListener = this.closeListener;
            if (activityCloseListener == null) {
                activityCloseListener = new app.ui.binding.PrivacyBinding.CloseClickListener();
                this.closeListener = activityCloseListener;
            }
            activityCloseListener.activity = activity;
        }

        // With a null activity the listener locals are null, so the three views lose their click
        // listeners.
        if ((dirtyFlags & 0xcL) != 0) {
            // imageView calls closeScreen, acceptButton calls webLink and declineButton calls
            // ctaClicked, and each passes the clicked view.
            this.imageView.setOnClickListener(activityCloseListener);
            this.acceptButton.setOnClickListener(activityWebLinkListener);
                this.declineButton.setOnClickListener(activityCtaListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // A null adapter detaches the list's current adapter.
            this.list.setAdapter(termsViewModel);
        }
        // When terms is null, all these texts are cleared and the three views with visibility
        // bindings become GONE.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, termsSubtitle);
            this.titleText.setVisibility(termsSubtitleVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, termsTitle);
            this.subtitleText.setVisibility(termsTitleVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.acceptButton, termsLinkText);
            this.acceptButton.setVisibility(termsLinkTextVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, termsTitle);
            // The Cta object is stored as declineButton's tag, and declineButton is the view that
            // CtaClickListener passes to ctaClicked. The handler can therefore reach the Cta
            // through that view.
            this.declineButton.setTag(termsCta);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.declineButton, termsCtaTitle);
        }
    }
    // Listener Stub Implementations
    public static class WebLinkClickListener implements android.view.View.OnClickListener{
        /**
         * Assigned only by executeBindings, before the listener is attached to a view.
         */
        public base.wysa.ui.PrivacyAndTermsActivity activity;

        @Override
        public void onClick(android.view.View arg0) {
            this.activity.webLink(arg0);
        }
    }
    public static class CtaClickListener implements android.view.View.OnClickListener{
        public base.wysa.ui.PrivacyAndTermsActivity activity;

        @Override
        public void onClick(android.view.View arg0) {
            this.activity.ctaClicked(arg0);
        }
    }
    public static class CloseClickListener implements android.view.View.OnClickListener{
        public base.wysa.ui.PrivacyAndTermsActivity activity;

        @Override
        public void onClick(android.view.View arg0) {
            this.activity.closeScreen(arg0);
        }
    }
}
