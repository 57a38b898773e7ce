/*
 * Binds an option card layout that has no bound expressions. The constructor resolves the title,
 * subtitle, option frame, option image, option text and continue button through sViewsWithIds and
 * passes them to OptionCardBinding, keeping only the RelativeLayout root itself. onFieldChange
 * observes nothing, and executeBindings only clears the dirty flags, so a binding pass writes
 * nothing to the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import base.wysa.R;

public class OptionCardBindingImpl extends OptionCardBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RelativeLayout rootLayout;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtTitle, 1);
        sViewsWithIds.put(R.id.txtSubTitle, 2);
        sViewsWithIds.put(R.id.frameOption, 3);
        sViewsWithIds.put(R.id.imgOption, 4);
        sViewsWithIds.put(R.id.txtOption, 5);
        sViewsWithIds.put(R.id.btnContinue, 6);
    }

    public OptionCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 for the root and 1 to 6 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    public OptionCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. The button from slot 6
        // comes first and the title from slot 1 comes last.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[6]
                , (androidx.cardview.widget.CardView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets a dirty bit so hasPendingBindings reports true until the first pass clears it.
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
        // With no variables there is nothing to read or write, so clearing the flags is the whole
        // pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
