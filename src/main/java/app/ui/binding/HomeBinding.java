/*
 * Binds the home screen layout to a fragment, a resume session, a feed adapter and a title string.
 * Each setter stores its value in a superclass field, sets one dirty bit, reports the change and
 * asks for a rebind. executeBindings takes and clears the bits under the object lock, then updates
 * only the views tied to bits that were set. Bit 0x10 is a full invalidation and is part of every
 * mask, so invalidateAll refreshes every view. The included coach toast binding is invalidated,
 * checked, given the lifecycle owner and rebound along with this one.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import base.wysa.R;

public class HomeBinding extends ResumeSessionBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twenty-one slots match the count passed to mapBindings. The FrameLayout at slot 9 hosts
        // the coach_toast_card layout, and that layout's binding fills slot 10.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(9, 
            new String[] {"coach_toast_card"},
            new int[] {10},
            new int[] {R.layout.coach_toast_card});
        // Views that have an id but no binding expression are found by id and put into slots 11 to
        // 20, so they can still be passed to the superclass constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolBar, 11);
        sViewsWithIds.put(R.id.icon_after_title, 12);
        sViewsWithIds.put(R.id.toolbar_shadow, 13);
        sViewsWithIds.put(R.id.upper_layout, 14);
        sViewsWithIds.put(R.id.referral_text, 15);
        sViewsWithIds.put(R.id.referral_button, 16);
        sViewsWithIds.put(R.id.divider_elevation, 17);
        sViewsWithIds.put(R.id.layout_to_highlight, 18);
        sViewsWithIds.put(R.id.icon_continue, 19);
        sViewsWithIds.put(R.id.icon, 20);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView titleView2;
    @NonNull
    public final android.widget.TextView subtitleView;
    /**
     * The binding of the included coach toast card. Invalidation, the pending check, the lifecycle
     * owner and executeBindings all forward to it, and none of them checks it for null.
     */
    @Nullable
    public final EmptyBaseBinding coachToastBinding;
    // listeners
    public HomeBinding.HomeSecondaryClickListener homeSecondaryListener;
    public HomeBinding.HomeActionClickListener homeActionListener;
    public HomeBinding.HomeNavClickListener homeNavListener;
    // runtime
    public long mDirtyFlags = -1L;


    /**
     * Maps the inflated view tree into a 21-slot array and hands that array to the constructor
     * below.
     */
    public HomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * The slot order must match the superclass parameter order. A cast throws ClassCastException
     * if the layout has a view of another type at that slot.
     */
    public HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.view.View) bindings[17]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.RelativeLayout) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[5]
            , (base.wysa.utils.AutoResizeTextView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[11]
            , (android.view.View) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing the tags leaves no marker from the mapping step on the views that bindings
        // update.
        this.container.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView2 = (android.widget.TextView) bindings[7];
        this.titleView2.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[8];
        this.subtitleView.setTag(null);
        this.coachToastBinding = (EmptyBaseBinding) bindings[10];
        setContainedBinding(this.coachToastBinding);
        this.list.setTag(null);
        this.footer.setTag(null);
        this.labelView.setTag(null);
        this.contentFrame.setTag(null);
        this.iconView.setTag(null);
        this.captionView.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the bits rather than ORing them. 0x10 alone matches each mask in
                // executeBindings (0x11, 0x12, 0x14, 0x18), so the per-field bits are not needed.
                mDirtyFlags = 0x10L;
        }
        coachToastBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included card counts too, so this returns true when only the coach toast card has
        // work pending.
        if (coachToastBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        coachToastBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id is the number the matching setter passes to notifyPropertyChanged. An unknown id
        // changes nothing and returns false. A value of the wrong type throws ClassCastException
        // at the cast.
        if (12 == variableId) {
            setFragment((base.wysa.ui.HomeFragment) variable);
        }
        else if (28 == variableId) {
            setSession((base.wysa.model.ResumeSession) variable);
        }
        else if (20 == variableId) {
            setViewModel((app.ui.adapters.FeedAdapter) variable);
        }
        else if (24 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable base.wysa.ui.HomeFragment Fragment) {
        // Bit 0x1 marks the fragment. The click listeners are retargeted from it only in the next
        // executeBindings, not here.
        this.fragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setSession(@Nullable base.wysa.model.ResumeSession Session) {
        // Bit 0x2 marks the session, which drives the content description of container and the two
        // session text views.
        this.session = Session;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable app.ui.adapters.FeedAdapter ViewModel) {
        // Bit 0x4 marks the adapter for the list.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        // Bit 0x8 marks the title shown in captionView. For example, after only setTitle the dirty
        // value is 0x8, and of the masks only 0x18 matches it, so only captionView is set.
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags inside the lock means a setter that runs during this pass
        // leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        base.wysa.ui.HomeFragment fragment = this.fragment;
        base.wysa.model.ResumeSession session = this.session;
        app.ui.adapters.FeedAdapter viewModel = this.viewModel;
        java.lang.String titleViewSessionTitle = null;
        java.lang.String subtitleViewSessionSubtitle = null;
        java.lang.String title = this.title;
        HomeBinding.HomeNavClickListener fragmentNavListener = null;
        HomeBinding.HomeSecondaryClickListener fragmentSecondaryListener = null;
        HomeBinding.HomeActionClickListener fragmentActionListener = null;

        // listener instances are reused and pointed at the current fragment
        if ((dirtyFlags & 0x11L) != 0 && fragment != null) {
            // Existing listener objects are reused and only pointed at the new fragment. Each
            // listener gets its fragment here before it is attached, so onClick never reads a null
            // fragment.
            fragmentNavListener = this.homeNavListener;
            if (fragmentNavListener == null) {
                fragmentNavListener = new HomeBinding.HomeNavClickListener();
                this.homeNavListener = fragmentNavListener;
            }
            fragmentNavListener.fragment = fragment;
            fragmentSecondaryListener = this.homeSecondaryListener;
            if (fragmentSecondaryListener == null) {
                fragmentSecondaryListener = new HomeBinding.HomeSecondaryClickListener();
                this.homeSecondaryListener = fragmentSecondaryListener;
            }
            fragmentSecondaryListener.fragment = fragment;
            fragmentActionListener = this.homeActionListener;
            if (fragmentActionListener == null) {
                fragmentActionListener = new HomeBinding.HomeActionClickListener();
                this.homeActionListener = fragmentActionListener;
            }
            fragmentActionListener.fragment = fragment;
        }
        // A null session leaves both strings null, which clears the title text, the subtitle text
        // and the content description.
        if ((dirtyFlags & 0x12L) != 0 && session != null) {
            subtitleViewSessionSubtitle = session.getSubtitle();
            titleViewSessionTitle = session.getTitle();
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // setContentDescription exists from API level 4, hence the check.
            if (getBuildSdkInt() >= 4) {
                this.container.setContentDescription(titleViewSessionTitle);
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // A null adapter detaches the list's current adapter.
            this.list.setAdapter(viewModel);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // footer calls showSosDialog, labelView calls openDrawer and iconView calls
            // onOpenAction, each through the listener objects prepared above.
            this.footer.setOnClickListener(fragmentNavListener);
            this.labelView.setOnClickListener(fragmentActionListener);
            this.iconView.setOnClickListener(fragmentSecondaryListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.captionView, title);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView2, titleViewSessionTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitleViewSessionSubtitle);
        }
        // Runs the included card's pending bindings in the same pass, after this layout's views.
        executeBindingsOn(coachToastBinding);
    }
    // Listener Stub Implementations
    public static class HomeSecondaryClickListener implements android.view.View.OnClickListener{
        /**
         * Assigned by executeBindings before the listener is attached to any view; onClick calls
         * it with no null check.
         */
        public base.wysa.ui.HomeFragment fragment;

        @Override
        public void onClick(android.view.View arg0) {
            this.fragment.onOpenAction();
        }
    }
    public static class HomeActionClickListener implements android.view.View.OnClickListener{
        public base.wysa.ui.HomeFragment fragment;

        @Override
        public void onClick(android.view.View arg0) {
            this.fragment.openDrawer();
        }
    }
    public static class HomeNavClickListener implements android.view.View.OnClickListener{
        public base.wysa.ui.HomeFragment fragment;

        @Override
        public void onClick(android.view.View arg0) {
            this.fragment.showSosDialog();
        }
    }
}
