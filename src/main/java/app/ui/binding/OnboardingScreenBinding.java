/*
 * Concrete onboarding binding with no variables. The constructor collects six views through
 * mapBindings, hands them to OnboardingBaseBinding and calls invalidateAll. The dirty flags only
 * record whether a pass is pending, and executeBindings clears them without touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import base.wysa.R;

public class OnboardingScreenBinding extends OnboardingBaseBinding {

    /**
     * Five views are found by id in slots 1 to 5; slot 0 is passed as container.
     */
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();
    
    static {
        viewIds.put(R.id.clientBrand, 1);
        viewIds.put(R.id.obLottieView, 2);
        viewIds.put(R.id.onTitle, 3);
        viewIds.put(R.id.obSubtitle, 4);
        viewIds.put(R.id.floating, 5);
    }
    public long mDirtyFlags = -1L;

    public OnboardingScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: index 0 plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIds));
    }

    public OnboardingScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[5]
                , (com.airbnb.lottie.LottieAnimationView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (base.wysa.utils.TypeWriter) bindings[3]
        );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit used, since there is no variable to mark.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Before invalidateAll runs, the initial -1 also counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing to 0 makes hasPendingBindings return false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
