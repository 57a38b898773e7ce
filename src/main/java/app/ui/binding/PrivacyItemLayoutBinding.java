/*
 * Binds a privacy list item layout with an image and an expandable layout, adding the root
 * LinearLayout as its own field because the base type keeps no views. No variables are bound, so
 * the dirty flag only tracks a pending rebind. invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports it, each under this object's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import base.wysa.R;
import base.wysa.utils.ExpandableLayout;

public class PrivacyItemLayoutBinding extends PrivacyItemBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.privacy_imageView, 1);
        sViewsWithIds.put(R.id.expandable_layout_item, 2);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public PrivacyItemLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, privacy_imageView at 1 and expandable_layout_item at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    public PrivacyItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ExpandableLayout) bindings[2]
            , (ImageView) bindings[1]
            );
        // The cast requires a LinearLayout root; its tag is cleared after mapping, and setRootTag
        // then links this binding to root.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
