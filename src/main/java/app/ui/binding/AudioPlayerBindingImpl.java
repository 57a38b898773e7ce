/*
 * Binds the views of a media player layout (seek bar, play/pause, share and close controls) into
 * the ActivityTabMediaBinding base type, with no bound variables. The first constructor maps the
 * inflated view tree into a 14-slot array. The second hands each slot to the base constructor.
 * invalidateAll, hasPendingBindings and executeBindings share one dirty-flag field, guarded by
 * this object's lock, which here only records whether a rebind is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import base.wysa.R;

public class AudioPlayerBindingImpl extends ActivityTabMediaBinding  {

    /**
     * Maps each view id to its slot in the array mapBindings fills; slot 0 is the root, so the ids
     * use slots 1 to 13.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.linearLayout2, 1);
        sViewsWithIds.put(R.id.description_text, 2);
        sViewsWithIds.put(R.id.relativeLayout, 3);
        sViewsWithIds.put(R.id.playPause, 4);
        sViewsWithIds.put(R.id.guidelineRight, 5);
        sViewsWithIds.put(R.id.close_button, 6);
        sViewsWithIds.put(R.id.share_btn, 7);
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.seek_bar_container, 9);
        sViewsWithIds.put(R.id.seek_bar, 10);
        sViewsWithIds.put(R.id.duration_container, 11);
        sViewsWithIds.put(R.id.current_audio_time, 12);
        sViewsWithIds.put(R.id.total_audio_time, 13);
    }

    public AudioPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count: the root plus the 13 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    /**
     * Slots are passed in the base constructor's parameter order, not slot order, and each cast
     * must match the view's type in the layout or construction fails with ClassCastException; code
     * written against the shared base type must allow null for the two missing views when this
     * layout is used.
     */
    public AudioPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // this layout has no loader and no Lottie background
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (TextView) bindings[12]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[11]
            , (Guideline) bindings[5]
            , (LinearLayout) bindings[1]
            , null
            , null
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[4]
            , (RelativeLayout) bindings[3]
            , (AppCompatSeekBar) bindings[10]
            , (LinearLayout) bindings[9]
            , (ImageView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[13]
            );
        // Clears the root's tag left from mapping; setRootTag then ties this binding to root, and
        // invalidateAll queues the first bind.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x1 replaces the all-ones start value, so hasPendingBindings stays true
                // until executeBindings runs.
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
        // With no variables bound, a rebind only clears the flag, which turns hasPendingBindings
        // false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
