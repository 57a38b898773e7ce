/*
 * Wires a score card layout of twelve views to its base binding and binds no data. The first
 * constructor maps the views into twelve slots: slot 0 is found by its binding tag and slots 1 to
 * 11 by the ids in sViewsWithIds. The second constructor hands slots 1 to 11 to the base class in
 * order and keeps slot 0 as rootLayout. A binding pass only clears the all bit, so the views keep
 * whatever other code sets on them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import base.wysa.R;

/**
 * Wellbeing score card of the feed: three progress rings, the check-in list, the progress bar
 * and the texts, all filled by the feed adapter.
 */
public class ProgressDetailBinding extends ProgressListBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Views with an id and no binding expression take the slots after the tagged ones.
        sViewsWithIds = new SparseIntArray();
        // The value is the slot index in the array that mapBindings fills. It must match the index
        // cast in the constructor below; for example, wbs_card lands in slot 4 and is cast to
        // CardView.
        sViewsWithIds.put(R.id.multi_checkin_card, 1);
        sViewsWithIds.put(R.id.wbs_title, 2);
        sViewsWithIds.put(R.id.wbs_action_container, 3);
        sViewsWithIds.put(R.id.wbs_card, 4);
        sViewsWithIds.put(R.id.wbs_body_progress, 5);
        sViewsWithIds.put(R.id.wbs_sleep_progress, 6);
        sViewsWithIds.put(R.id.wbs_mind_progress, 7);
        sViewsWithIds.put(R.id.wbs_progress_bar, 8);
        sViewsWithIds.put(R.id.wbs_recycler_view, 9);
        sViewsWithIds.put(R.id.wbs_subtitle, 10);
        sViewsWithIds.put(R.id.wbs_message, 11);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    // dirty flags: 0x1 all
    public long mDirtyFlags = -1L;

    public ProgressDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the slot count: the tagged root plus the eleven id entries.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    public ProgressDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means the layout observes no fields, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
                , (androidx.cardview.widget.CardView) bindings[4]
                , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[5]
                , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[6]
                , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[7]
                , (android.widget.ProgressBar) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty once; the first pass only clears that flag.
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
        // Stays true from construction until the first pass and false after it, since nothing here
        // sets a bit except invalidateAll.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout has no variables.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No view is written; the pass clears the all bit so hasPendingBindings turns false.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taken and cleared under the lock: a setter called while binding schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
