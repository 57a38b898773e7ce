/*
 * Concrete binding for the sleep assessment layout, with no bound variables. The constructor maps
 * seven views into SleepAssessBaseBinding and calls invalidateAll, and executeBindings only clears
 * the dirty flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import base.wysa.R;

public class SleepAssessBinding extends SleepAssessBaseBinding {

    @Nullable
    public static final SparseIntArray viewIdMap;
    /**
     * Starting at -1 keeps hasPendingBindings true until the first pass clears it.
     */
    public long mDirtyFlags = -1L;

    static {
        // These ids fill slots 1 to 6; slot 0, the root RelativeLayout, is reached through its
        // layout tag.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.sleep_assess_layout, 1);
        viewIdMap.put(R.id.sleep_assess_title, 2);
        viewIdMap.put(R.id.sleep_assess_subtitle, 3);
        viewIdMap.put(R.id.button_layout, 4);
        viewIdMap.put(R.id.floating, 5);
        viewIdMap.put(R.id.cta, 6);
    }

    public SleepAssessBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdMap));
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
     * Returns true for any id without storing it.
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

    public SleepAssessBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot to field: 4 buttonLayout, 6 ctaButton, 5 floatingLayout, 1 assessLayout, 0
        // rootLayout, 3 assessSubtitle, 2 assessTitle. The title and subtitle come in reverse slot
        // order, so a change to the map numbers must follow this list.
        super(bindingComponent, root, 0, (LinearLayout)bindings[4], (TextView)bindings[6], (LinearLayout)bindings[5], (LinearLayout)bindings[1], (RelativeLayout)bindings[0], (TextView)bindings[3], (TextView)bindings[2]);

        this.rootLayout.setTag(null);

        this.setRootTag(root);
        this.invalidateAll();
    }
}
