/*
 * Binds a sleep assessment screen. Its root is a frame layout holding a content layout, a seek
 * bar, a list and a loading indicator, all found once by mapBindings. The four child views go to
 * the parent binding, which also exposes three of them under second names, and the root frame is
 * kept here. Nothing passed to setVariable is stored, so every rebind just resets the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import base.wysa.R;

public class SleepAssessmentBinding extends SleepAssessmentBindingBase {

    /**
     * Slots 1 to 4 hold the children. Slot 0 is the root frame, so the array has five entries.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sleep_content, 1);
        sViewsWithIds.put(R.id.seek_bar, 2);
        sViewsWithIds.put(R.id.sleep_assessment_recycler, 3);
        sViewsWithIds.put(R.id.loader, 4);
    }

    @NonNull
    public final android.widget.FrameLayout rootLayout;

    /**
     * Starts with all bits set. The constructor's invalidateAll sets it to 1 and executeBindings
     * sets it to 0, and hasPendingBindings reads that value.
     */
    public long mDirtyFlags = -1L;

    public SleepAssessmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    public SleepAssessmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order matters here: the parent expects the loader, seek bar, list and content layout,
        // which are slots 4, 2, 3 and 1.
        super(bindingComponent, root, 0
                , (base.wysa.avi.AVLoadingIndicatorView) bindings[4]
                , (androidx.appcompat.widget.AppCompatSeekBar) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (android.widget.LinearLayout) bindings[1]
        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first rebind once all views are stored.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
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
