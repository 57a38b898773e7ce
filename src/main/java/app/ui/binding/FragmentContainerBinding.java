/*
 * Concrete binding for the fragment container layout, with no bound variables. Its constructor
 * maps the views, clears the root tag and calls invalidateAll. The only work executeBindings does
 * is clearing the dirty flags, so hasPendingBindings turns false after the first pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import base.wysa.R;

public class FragmentContainerBinding extends FragmentContainerBaseBinding {

    @Nullable
    public static final SparseIntArray viewIdMap;
    public long mDirtyFlags = -1L;

    static {
        // fragment_container goes to slot 1; slot 0, the root LinearLayout, is found through its
        // layout tag.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.fragment_container, 1);
    }

    public FragmentContainerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdMap));

    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Every id returns true and nothing is stored; the layout has no variables for executeBindings
     * to read.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public FragmentContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout)bindings[0], (FrameLayout)bindings[1]);

        this.rootLayout.setTag(null);

        this.setRootTag(root);
        this.invalidateAll();
    }
}
