/*
 * Concrete binding for the sign-in layout, with no variables. The constructor resolves the
 * layout's views into a 12-slot array and passes them to SignInBaseBinding. The dirty flag only
 * tracks whether the first binding pass has run.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import base.wysa.R;
import base.wysa.utils.AutoResizeTextView;
import base.wysa.utils.layoutUtils.GoogleSignInButton;

public class SignInBinding extends SignInBaseBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Maps each view ID to its slot in the array that mapBindings fills. Slot 0 is the root
        // ScrollView, so IDs start at 1 and 12 slots are needed.
        viewIdMap.put(R.id.gl_end, 1);
        viewIdMap.put(R.id.gl_start, 2);
        viewIdMap.put(R.id.top_layout, 3);
        viewIdMap.put(R.id.tv_title, 4);
        viewIdMap.put(R.id.tv_description, 5);
        viewIdMap.put(R.id.txtPPDesc, 6);
        viewIdMap.put(R.id.tv_privacy_policy, 7);
        viewIdMap.put(R.id.middle_layout, 8);
        viewIdMap.put(R.id.iv, 9);
        viewIdMap.put(R.id.btnGoogle, 10);
        viewIdMap.put(R.id.llButtonContainer, 11);
    }

    @NonNull
    public final ScrollView scrollView;
    /**
     * Starts at -1; invalidateAll sets it to 1 and executeBindings clears it to 0, so
     * hasPendingBindings is true only until a pass runs.
     */
    public long dirtyFlags = -1;

    public SignInBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, viewIdMap));
    }

    /**
     * The cast order must match the SignInBaseBinding parameters, and each index must match
     * viewIdMap; for example, btnGoogle is slot 10.
     */
    public SignInBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (GoogleSignInButton) bindings[10]
                , (Guideline) bindings[1]
                , (Guideline) bindings[2]
                , (ImageView) bindings[9]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[3]
                , (AutoResizeTextView) bindings[5]
                , (TextView) bindings[7]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
        );
        this.scrollView = (ScrollView) bindings[0];
        // Clears the layout tag on the root view; setRootTag then records this binding on the
        // root.
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no variables, every id is accepted and nothing is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change ever marks the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate; clearing the flag is all a pass does.
            this.dirtyFlags = 0;
        }
    }
}
