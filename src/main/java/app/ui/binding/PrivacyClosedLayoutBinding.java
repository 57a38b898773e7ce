/*
 * Binds the collapsed privacy entry by writing one text variable into the title view held by the
 * superclass. The arrow is kept as a field but is not set by the binding pass. setText stores the
 * value, marks it dirty and requests a rebind, and executeBindings rewrites the title whenever any
 * bit is dirty. The constructor maps the views and marks everything dirty for the first pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import base.wysa.BR;
import base.wysa.R;

/**
 * Collapsed privacy entry: its title text and an arrow.
 */
public class PrivacyClosedLayoutBinding extends DescriptionBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Views with an id and no binding expression take the slots after the tagged ones.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.arrow_down, 2);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.ImageView arrowView;
    // dirty flags: 0x1 text, 0x2 all
    public long mDirtyFlags = -1L;

    public PrivacyClosedLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are used: the root at 0, the bound title at 1 and the arrow, found by id, at
        // 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    public PrivacyClosedLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The arrow was found by id, so it has no binding tag to clear.
        this.arrowView = (android.widget.ImageView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        if (BR.text == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setText(@Nullable String text) {
        // The value is stored in the text field inherited from the superclass, which is where
        // executeBindings reads it.
        this.text = text;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.text);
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
        // Both bits fall in the 0x3 mask, so a pass after either setText or invalidateAll sets the
        // title; a null text clears it.
        if ((dirtyFlags & 0x3L) == 0) {
            return;
        }
        String text = this.text;
        TextViewBindingAdapter.setText(this.titleView, text);
    }
}
