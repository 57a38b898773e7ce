/*
 * Concrete binding for a therapist card list layout with a header, a subheader, a RecyclerView and
 * a loading indicator; it binds no variables. The constructor maps six views into
 * LoaderListBinding and calls invalidateAll, and executeBindings only clears the dirty flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import base.wysa.R;
import base.wysa.avi.AVLoadingIndicatorView;

public class TherapistCardsBinding extends LoaderListBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static{
        // These ids fill slots 1 to 5; slot 0, the root FrameLayout, is found through its layout
        // tag.
        viewIdMap.put(R.id.parentLayout, 1);
        viewIdMap.put(R.id.txtHeader, 2);
        viewIdMap.put(R.id.txtSubHeader, 3);
        viewIdMap.put(R.id.recTherapistCards, 4);
        viewIdMap.put(R.id.loader, 5);

    }

    public TherapistCardsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));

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
     * Any id returns true, and nothing is kept.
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

    public TherapistCardsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed as 0 the FrameLayout, 5 the loader, 1 parentLayout and 4 the
        // RecyclerView, then 2 and 3 the header and subheader. Changing a slot number in viewIdMap
        // needs the matching cast changed here.
        super(bindingComponent, root, 0, (FrameLayout)bindings[0], (AVLoadingIndicatorView)bindings[5], (LinearLayout)bindings[1], (RecyclerView)bindings[4], (TextView)bindings[2], (TextView)bindings[3]);
        this.frameLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
