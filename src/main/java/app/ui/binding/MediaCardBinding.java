/*
 * Concrete binding for the media card layout, with no bound variables. It maps twelve views, hands
 * them to MediaCardBaseBinding and calls invalidateAll, while executeBindings only clears the
 * dirty flags. hasPendingBindings is therefore true from construction until the first pass runs.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import base.wysa.R;
import base.wysa.utils.IrregularShape;
import base.wysa.utils.layoutUtils.tablayout.HorizontalPageStrip;

import com.airbnb.lottie.LottieAnimationView;

public class MediaCardBinding extends MediaCardBaseBinding {

    @Nullable
    public static final SparseIntArray viewIdMap;
    public long mDirtyFlags = -1L;

    static {
        // Eleven view ids fill slots 1 to 11; slot 0, the root ConstraintLayout, is found through
        // its layout tag.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.linearLayout2, 1);
        viewIdMap.put(R.id.title, 2);
        viewIdMap.put(R.id.horizontalTablayout, 3);
        viewIdMap.put(R.id.center_view, 4);
        viewIdMap.put(R.id.play_button, 5);
        viewIdMap.put(R.id.static_loader, 6);
        viewIdMap.put(R.id.irregularShape, 7);
        viewIdMap.put(R.id.description_text, 8);
        viewIdMap.put(R.id.guidelineRight, 9);
        viewIdMap.put(R.id.lottie_background, 10);
        viewIdMap.put(R.id.share_btn, 11);
    }

    public MediaCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIdMap));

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
     * Returns true for any id and stores nothing, since executeBindings reads no variables.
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

    public MediaCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not slot order: 4
        // centerView, 8 descriptionText, 9 guidelineRight, 3 the page strip, 7 irregularShape, 1
        // linearLayout2, 10 lottieBackground, 0 the root, 5 playButton, 11 shareButton, 6
        // staticLoader and 2 titleText. Changing a slot in viewIdMap without changing it here
        // casts the wrong view.
        super(bindingComponent, root, 0, (LinearLayout)bindings[4], (TextView)bindings[8], (Guideline)bindings[9], (HorizontalPageStrip)bindings[3], (IrregularShape)bindings[7], (LinearLayout)bindings[1], (LottieAnimationView)bindings[10], (ConstraintLayout)bindings[0], (ImageView)bindings[5], (ImageView)bindings[11], (LottieAnimationView)bindings[6], (TextView)bindings[2]);
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
