/*
 * Concrete binding for the plain text layout, which binds no data. The constructor maps two views
 * and calls invalidateAll, and executeBindings just clears the flags, so hasPendingBindings
 * becomes false after one pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import base.wysa.R;

public class SimpleTextBinding extends SimpleTextBaseBinding {

    @Nullable
    public static final SparseIntArray viewIdMap;
    /**
     * Starting at -1 keeps hasPendingBindings true until executeBindings first clears it.
     */
    public long mDirtyFlags = -1L;

    static {
        // simple_text goes to slot 1; slot 0, the root LinearLayout, is found through its layout
        // tag, which the constructor clears.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.simple_text, 1);
    }

    public SimpleTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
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
     * Every id is reported as handled and then ignored; there is no variable field to store it in.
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

    public SimpleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout)bindings[0], (TextView)bindings[1]);
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
