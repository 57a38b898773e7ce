/*
 * Binds the SOS section layout to two variables, a header title object and a list adapter. Each
 * setter stores its value in the inherited field, sets its dirty bit under the lock, notifies
 * observers and asks for a rebind. executeBindings writes both header texts when the header bit or
 * the all bit is set, and attaches the adapter to the list when the adapter bit or the all bit is
 * set. The constructor marks all bits dirty, so the first pass writes both.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.adapters.SosDetailAdapter;

import base.wysa.model.SosModel;

import base.wysa.BR;

/**
 * SOS section with its header texts and the list of its entries.
 */
public class SosHeaderBinding2 extends SosHeaderBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Every mapped view carries a binding tag, so no id lookup is needed.
        sViewsWithIds = null;
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    // dirty flags: 0x1 header, 0x2 sosAdapter, 0x4 all
    public long mDirtyFlags = -1L;

    public SosHeaderBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four tagged slots: 0 is the root layout, 1 the title text, 2 the subtitle text and 3 the
        // list.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    public SosHeaderBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        // The base class keeps the two text views, so their tags are cleared through its fields
        // after the super call.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.header maps to setHeaderTitle and BR.sosAdapter to setViewModel. A value of another
        // type for either id throws ClassCastException, and any other id returns false.
        if (BR.header == variableId) {
            setHeaderTitle((SosModel.HeaderTitle) variable);
        }
        else if (BR.sosAdapter == variableId) {
            setViewModel((SosDetailAdapter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHeaderTitle(@Nullable SosModel.HeaderTitle headerTitle) {
        this.headerTitle = headerTitle;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.header);
        super.requestRebind();
    }

    public void setViewModel(@Nullable SosDetailAdapter viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.sosAdapter);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taken and cleared under the lock: a setter called while binding schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Nothing known is dirty, for example on a second pass with no setter call in between.
        if ((dirtyFlags & 0x7L) == 0) {
            return;
        }
        SosModel.HeaderTitle headerTitle = this.headerTitle;
        SosDetailAdapter viewModel = this.viewModel;
        // Example: setViewModel alone leaves the flags at 0x2. Since 0x2 & 0x5 is 0 the texts
        // stay, and since 0x2 & 0x6 is 2 only the adapter is set.
        if ((dirtyFlags & 0x5L) != 0) {
            String mainTitle = null;
            String subTitle = null;
            // A null header writes null to both texts, which clears them instead of keeping the
            // old titles.
            if (headerTitle != null) {
                mainTitle = headerTitle.getHeaderMainTitle();
                subTitle = headerTitle.getHeaderSubTitle();
            }
            TextViewBindingAdapter.setText(this.titleText, mainTitle);
            TextViewBindingAdapter.setText(this.subtitleText, subTitle);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null adapter removes the list's adapter.
            this.recyclerView.setAdapter(viewModel);
        }
    }
}
