/*
 * Maps a layout with a back image and a frame container onto the ActionHandlerBinding base type
 * and adds the root LinearLayout, which the base constructor does not receive. No variables are
 * bound: invalidateAll marks a rebind as pending, executeBindings clears the mark, and
 * hasPendingBindings reports it, all under this object's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import base.wysa.R;

public class ImageFrameBindingImpl extends ActionHandlerBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imgBack, 1);
        sViewsWithIds.put(R.id.frameContainer, 2);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public ImageFrameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, imgBack at 1 and frameContainer at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    public ImageFrameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes frameContainer before imgBack, in the base constructor's parameter order, so the
        // slot numbers run backward here.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[2]
            , (ImageView) bindings[1]
            );
        // The cast requires the layout's root to be a LinearLayout; any other root type fails here
        // with ClassCastException.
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
