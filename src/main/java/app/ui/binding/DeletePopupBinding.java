/*
 * Binds a popup layout that has a check box, a text view and an image inside a root LinearLayout,
 * all handed to the base class. No variables or expressions are bound: setVariable accepts any ID,
 * and executeBindings only clears the dirty flag, so hasPendingBindings turns false after the
 * first pass. The sub-views are located through their IDs, and only the root has its tag cleared.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import base.wysa.R;

public class DeletePopupBinding extends CheckboxBaseBinding {

    /**
     * IDs map to slots 1 to 3 of the four-slot bindings array, and slot 0 is the root container.
     * The constructor casts slot 3, the delete_popup view, to ImageView, so it must be an
     * ImageView in the layout.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.checkBox, 1);
        viewIdMap.put(R.id.textView, 2);
        viewIdMap.put(R.id.delete_popup, 3);
    }

    /**
     * Replaced by 0x1 in the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public DeletePopupBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                null, viewIdMap));
    }

    public DeletePopupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes check box, container, image, text, which reads slots 1, 0, 3,
        // 2 in that order.
        super(bindingComponent, root, 0
                , (CheckBox) bindings[1]
                , (LinearLayout) bindings[0]
                , (ImageView) bindings[3]
                , (TextView) bindings[2]
        );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
