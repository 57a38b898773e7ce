/*
 * Binds a progress summary layout of twenty views, none of which has a bound expression. They are:
 * a title, a total, three circular progress indicators for body, sleep and mind, and for each of
 * those three a view with a label, an arrow image and a count, plus a description and a button
 * container. The constructor finds them through sViewsWithIds, passes slots 1 to 19 to
 * ProgressSummaryBinding and keeps the root LinearLayout from slot 0. A binding pass only clears
 * mDirtyFlags, so content must be set on the views directly.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import base.wysa.R;

public class ProgressSummaryBindingImpl extends ProgressSummaryBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout rootLayout;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here decide which array index the constructor reads for each view.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tvTotal, 2);
        sViewsWithIds.put(R.id.pgBody, 3);
        sViewsWithIds.put(R.id.pgSleep, 4);
        sViewsWithIds.put(R.id.pgMind, 5);
        sViewsWithIds.put(R.id.cvMind, 6);
        sViewsWithIds.put(R.id.tvMind, 7);
        sViewsWithIds.put(R.id.ivMindArrow, 8);
        sViewsWithIds.put(R.id.cvSleep, 9);
        sViewsWithIds.put(R.id.tvSleep, 10);
        sViewsWithIds.put(R.id.ivSleepArrow, 11);
        sViewsWithIds.put(R.id.cvBody, 12);
        sViewsWithIds.put(R.id.tvBody, 13);
        sViewsWithIds.put(R.id.ivBodyArrow, 14);
        sViewsWithIds.put(R.id.tvMindCount, 15);
        sViewsWithIds.put(R.id.tvSleepCount, 16);
        sViewsWithIds.put(R.id.tvBodyCount, 17);
        sViewsWithIds.put(R.id.tvDescription, 18);
        sViewsWithIds.put(R.id.btnContainer, 19);
    }

    public ProgressSummaryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty slots: 0 for the root and 1 to 19 as listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }

    public ProgressSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor, not slot order. For example, the button
        // container at slot 19 is first and the total text at slot 2 is last. If an id's slot and
        // its cast get out of step, the cast throws ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[19]
                , (android.view.View) bindings[12]
                , (android.view.View) bindings[6]
                , (android.view.View) bindings[9]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[11]
                , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[3]
                , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[5]
                , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[4]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[17]
                , (base.wysa.utils.AutoResizeTextView) bindings[18]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves one dirty bit set, so hasPendingBindings is true until the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value works here, since executeBindings tests no bits.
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
            // Clearing the flags is the whole pass, because there are no variables or bound
            // expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
