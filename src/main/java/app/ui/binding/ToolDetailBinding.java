/*
 * Binds a tool detail screen whose only data-driven view is toolbarShadow, which receives the
 * gradient colours of the ToolModel's background. The model comes in through setToolModel or
 * setVariable with id 35, raises dirty bit 0x1 and requests a rebind. executeBindings clears the
 * flags under the lock and walks the model, background and gradient with null checks. It then
 * passes the colour list, or null, to BindingAdapters.setGradient. The other views are located
 * once and handed to the ToolBinding superclass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.network.BindingAdapters;

import base.wysa.R;
import base.wysa.model.CardsItem;
import base.wysa.model.ToolModel;
import base.wysa.utils.AutoResizeTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.List;

public class ToolDetailBinding extends ToolBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Twenty-one views are found by id, in slots 2 to 22. Slot 0 is the root
        // CoordinatorLayout, and slot 1 is the only other slot, filled by mapBindings from the
        // layout's bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.collapsing_toolbar, 3);
        sViewsWithIds.put(R.id.frame_parent, 4);
        sViewsWithIds.put(R.id.tag, 5);
        sViewsWithIds.put(R.id.tools_subtitle, 6);
        sViewsWithIds.put(R.id.tool_banner_cta, 7);
        sViewsWithIds.put(R.id.fade_layout, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.back_button, 10);
        sViewsWithIds.put(R.id.recyclerView, 11);
        sViewsWithIds.put(R.id.bottom_space, 12);
        sViewsWithIds.put(R.id.lottie_background, 13);
        sViewsWithIds.put(R.id.loader, 14);
        sViewsWithIds.put(R.id.empty_state, 15);
        sViewsWithIds.put(R.id.guideline2, 16);
        sViewsWithIds.put(R.id.guideline3, 17);
        sViewsWithIds.put(R.id.e_toolbar, 18);
        sViewsWithIds.put(R.id.e_back_button, 19);
        sViewsWithIds.put(R.id.e_image_view, 20);
        sViewsWithIds.put(R.id.tv_title, 21);
        sViewsWithIds.put(R.id.tv_subtitle, 22);
    }
    // views
    @NonNull
    public final CoordinatorLayout mboundView0;

    public ToolDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the array size, covering slots 0 to 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
    }
    public ToolDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. Slot 0 is not passed,
        // and slot 1, an ImageView, is the nineteenth argument.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[2]
            , (ImageView) bindings[10]
            , (TextView) bindings[12]
            , (CollapsingToolbarLayout) bindings[3]
            , (ImageView) bindings[19]
            , (ImageView) bindings[20]
            , (Toolbar) bindings[18]
            , (ConstraintLayout) bindings[15]
            , (FrameLayout) bindings[8]
            , (RelativeLayout) bindings[4]
            , (Guideline) bindings[16]
            , (Guideline) bindings[17]
            , (FrameLayout) bindings[14]
            , (LottieAnimationView) bindings[13]
            , (RecyclerView) bindings[11]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (Toolbar) bindings[9]
            , (ImageView) bindings[1]
            , (TextView) bindings[6]
            , (AutoResizeTextView) bindings[22]
            , (AutoResizeTextView) bindings[21]
            );
        // The root has no superclass field and is kept here. Only it and toolbarShadow have their
        // tags cleared.
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbarShadow.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The invalidate-all bit 0x2 falls inside the 0x3 mask, so the first bind runs
                // even with no model and gives setGradient a null list.
                mDirtyFlags = 0x2L;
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
        // Id 35 selects the model and every other id returns false. A value that is not a
        // ToolModel throws ClassCastException.
        if (35 == variableId) {
            setToolModel((ToolModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setToolModel(@Nullable ToolModel toolModel) {
        // The model is stored before the bit is raised so that the requested rebind reads it.
        // notifyPropertyChanged(35) then tells property observers of this binding.
        this.mToolModel = toolModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock keeps a setter call made during the
            // pass from being lost: it raises a new bit and requests another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // toolModel.background.gradient.colors
        List<String> toolModelBackgroundGradientColors = null;
        // toolModel.background.gradient
        CardsItem.GradientColor toolModelBackgroundGradient = null;
        // toolModel.background
        CardsItem.Background toolModelBackground = null;
        // toolModel
        ToolModel toolModel = mToolModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model, background or gradient stops the chain and leaves the colour list
                // null.
                if (toolModel != null) {
                    // read toolModel.background
                    toolModelBackground = toolModel.getBackground();
                }


                if (toolModelBackground != null) {
                    // read toolModel.background.gradient
                    toolModelBackgroundGradient = toolModelBackground.getGradient();
                }


                if (toolModelBackgroundGradient != null) {
                    // read toolModel.background.gradient.colors
                    toolModelBackgroundGradientColors = toolModelBackgroundGradient.getColors();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // setGradient is called on every pass that has bit 0x1 or 0x2, including with null
            // colours.
            BindingAdapters.setGradient(this.toolbarShadow, toolModelBackgroundGradientColors);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolModel
        flag 1 (0x2L): null
    flag mapping end*/
}
