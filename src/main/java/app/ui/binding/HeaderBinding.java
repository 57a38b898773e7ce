/*
 * Binds a header. A HeaderTitle supplies two strings for two text views, and a SosDetailAdapter is
 * installed on the RecyclerView. setVariable stores each value, sets its dirty bit (0x1 for the
 * title, 0x2 for the adapter) and requests a rebind; invalidateAll sets 0x4. executeBindings
 * rewrites the texts only for 0x1 or 0x4 and sets the adapter only for 0x2 or 0x4. A null title
 * clears both texts, and a null adapter is passed to setAdapter as is.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.SosDetailAdapter;

import base.wysa.model.SosModel;

public class HeaderBinding extends HeaderBaseBinding {

    /**
     * Root layout from slot 0. It and the RecyclerView from slot 3 are held here because the base
     * constructor does not receive them.
     */
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Replaced by 0x4 in the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public HeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root layout, two text views and the RecyclerView. No views are looked up
        // by ID.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                null, null));
    }

    public HeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.headerLayout = (LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
        this.recyclerView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // ID 9 takes a HeaderTitle and ID 30 the adapter. The casts throw ClassCastException for
        // other types, and any other ID returns false without side effects.
        if (9 == variableId) {
            this.headerTitle = (SosModel.HeaderTitle) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // requestRebind only schedules executeBindings, so setting both variables in a row can
            // be handled by one pass covering bits 0x1 and 0x2.
            notifyPropertyChanged(9);
            super.requestRebind();
        } else if (30 == variableId) {
            this.headerModel = (SosDetailAdapter) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(30);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock, so a setter running during the pass queues
        // a new pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SosModel.HeaderTitle headerTitle = this.headerTitle;
        java.lang.String headerTitleHeaderMainTitle = null;
        java.lang.String headerTitleHeaderSubTitle = null;
        SosDetailAdapter headerModel = this.headerModel;

        if ((dirtyFlags & 0x5L) != 0) {



            // With a null headerTitle, both strings stay null and both text views are cleared.
            if (headerTitle != null) {
                // read headerTitle.headerMainTitle
                headerTitleHeaderMainTitle = headerTitle.getHeaderMainTitle();
                // read headerTitle.headerSubTitle
                headerTitleHeaderSubTitle = headerTitle.getHeaderSubTitle();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Setting the same adapter again still calls setAdapter, because only the dirty bit is
            // checked, not whether the value changed.
            this.recyclerView.setAdapter(headerModel);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, headerTitleHeaderSubTitle);
            TextViewBindingAdapter.setText(this.subtitleText, headerTitleHeaderMainTitle);
        }
    }
}
