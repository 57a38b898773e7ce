/*
 * Binds a scrolling screen layout with fourteen id-marked child views that are looked up once and
 * handed to the parent binding. The layout's views are found by mapBindings into a fifteen-slot
 * array, and the second constructor casts each slot to its view type. Nothing passed to
 * setVariable is stored. A rebind therefore only clears the pending flag, and hasPendingBindings
 * reports true until the first executeBindings call resets mDirtyFlags to zero.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import base.wysa.R;

public class AnimationScreenBinding extends ScrollScreenBinding {

    /**
     * Maps each child view id to its slot in the bindings array. Slots 1 to 14 are used here, and
     * slot 0 holds the root scroll view, so the array built from it needs 15 entries.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.firstHalf, 1);
        sViewsWithIds.put(R.id.anTitle, 2);
        sViewsWithIds.put(R.id.anSubtitle, 3);
        sViewsWithIds.put(R.id.anDetailTv, 4);
        sViewsWithIds.put(R.id.anLottieView, 5);
        sViewsWithIds.put(R.id.secondHalf, 6);
        sViewsWithIds.put(R.id.anEditText, 7);
        sViewsWithIds.put(R.id.floating, 8);
        sViewsWithIds.put(R.id.thirdHalf, 9);
        sViewsWithIds.put(R.id.empty, 10);
        sViewsWithIds.put(R.id.terms_container, 11);
        sViewsWithIds.put(R.id.terms_tv, 12);
        sViewsWithIds.put(R.id.and_tv, 13);
        sViewsWithIds.put(R.id.privacy_policy_tv, 14);
    }

    /**
     * Bit set of work awaiting a rebind, guarded by this object's lock. Only the value 1, set by
     * invalidateAll, is ever written here besides zero, and zero means nothing is pending.
     */
    public long mDirtyFlags = -1L;

    public AnimationScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 of the mapped array holds the root scroll view, which is why the second
        // constructor casts bindings[0] to a ScrollView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    public AnimationScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot numbers used here must match the ids table above. For example, bindings[5] is
        // the view registered under anLottieView and is handed on as the animation view, and
        // bindings[7] is the edit text.
        super(bindingComponent, root, 0
                , (android.widget.ScrollView) bindings[0]
                , (android.widget.TextView) bindings[4]
                , (android.widget.EditText) bindings[7]
                , (com.airbnb.lottie.LottieAnimationView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[10]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.TextView) bindings[14]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.LinearLayout) bindings[9]
        );
        this.scrollView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a first rebind, so the layout is bound once after
        // construction.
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

    /**
     * With no stored variables there is nothing to write into the views. This only clears the
     * dirty flags, so hasPendingBindings turns false.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
