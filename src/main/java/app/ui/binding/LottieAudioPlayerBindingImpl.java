/*
 * Binds the views of a media player layout that adds a loading indicator and a Lottie animation
 * background to its seek bar, play/pause, share and close controls, filling every view slot of
 * ActivityTabMediaBinding. The inflated tree is mapped into 16 slots, and each is cast to the type
 * the base constructor expects. Because it binds no variables, the class then only tracks, under
 * its own lock, whether a rebind is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import base.wysa.R;

import com.airbnb.lottie.LottieAnimationView;

public class LottieAudioPlayerBindingImpl extends ActivityTabMediaBinding  {

    /**
     * lottie_background and loader take slots 1 and 5 and push the other ids up, so slot numbers
     * differ from AudioPlayerBindingImpl even though both fill the same base type.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.lottie_background, 1);
        sViewsWithIds.put(R.id.linearLayout2, 2);
        sViewsWithIds.put(R.id.description_text, 3);
        sViewsWithIds.put(R.id.relativeLayout, 4);
        sViewsWithIds.put(R.id.loader, 5);
        sViewsWithIds.put(R.id.playPause, 6);
        sViewsWithIds.put(R.id.guidelineRight, 7);
        sViewsWithIds.put(R.id.close_button, 8);
        sViewsWithIds.put(R.id.share_btn, 9);
        sViewsWithIds.put(R.id.title, 10);
        sViewsWithIds.put(R.id.seek_bar_container, 11);
        sViewsWithIds.put(R.id.seek_bar, 12);
        sViewsWithIds.put(R.id.duration_container, 13);
        sViewsWithIds.put(R.id.current_audio_time, 14);
        sViewsWithIds.put(R.id.total_audio_time, 15);
    }

    public LottieAudioPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the root plus the 15 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    /**
     * Arguments follow the base constructor's parameter order, so slots appear out of sequence;
     * the loader (slot 5) and Lottie background (slot 1) are real views here, where
     * AudioPlayerBindingImpl passes null.
     */
    public LottieAudioPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[8]
            , (TextView) bindings[14]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[13]
            , (Guideline) bindings[7]
            , (LinearLayout) bindings[2]
            , (ProgressBar) bindings[5]
            , (LottieAnimationView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[6]
            , (RelativeLayout) bindings[4]
            , (AppCompatSeekBar) bindings[12]
            , (LinearLayout) bindings[11]
            , (ImageView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[15]
            );
        // Clears the root layout's tag, ties this binding to root and queues the first bind; the
        // start flag 0x1 replaces the all-ones initial value.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        // No variables, so the pass has nothing to push to views and only clears the pending flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
