/*
 * Binds one card from a HomeViewModel onto a coach tile: a gradient background, the coach avatar
 * image, the title label, the category caption and the tile's content description. setVariable
 * stores count, visible or state in superclass fields, marks bit 0x1, 0x2 or 0x4 respectively and
 * requests a rebind. executeBindings snapshots and clears the bits, refreshes the card-driven
 * views under mask 0xd and refreshes the caption's visibility under mask 0xa. invalidateAll sets
 * 0x8, which both masks include, so the constructor's call to it forces a full first pass.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.network.BindingAdapters;

import base.wysa.R;
import base.wysa.model.CardsItem;

public class CoachCardBinding extends LottieStatusBinding  {

    /**
     * Assigns slots 5 to 11 to the seven views that carry no binding expression, so mapBindings
     * can still return them in the array.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_shadow, 5);
        sViewsWithIds.put(R.id.imageView3, 6);
        sViewsWithIds.put(R.id.crown, 7);
        sViewsWithIds.put(R.id.talk_now_btn, 8);
        sViewsWithIds.put(R.id.first_icon_iv, 9);
        sViewsWithIds.put(R.id.lottie_view, 10);
        sViewsWithIds.put(R.id.extra_space_view, 11);
    }
    /**
     * Pending-change bits, matching those the setters set: 0x1 is count, 0x2 is visible, 0x4 is
     * state and 0x8 is a full invalidation. The value is -1 until the constructor calls
     * invalidateAll.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public CoachCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 12 slots: 0 to 4 are tagged bound views, and 5 to 11 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    public CoachCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.root.setTag(null);
        this.icon.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.label.setTag(null);
        this.caption.setTag(null);
        setRootTag(root);
        // Without this call, the views keep their layout defaults until the first variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x8 alone passes both the 0xd and 0xa
                // gates.
                mDirtyFlags = 0x8L;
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
        if (27 == variableId) {
            this.count = (java.lang.Integer) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(27);
            super.requestRebind();
        }
        else if (10 == variableId) {
            this.visible = (java.lang.Boolean) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(10);
            super.requestRebind();
        }
        else if (40 == variableId) {
            this.state = (app.home.HomeViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(40);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags together under the lock, so a setter running during this
            // pass triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int countIntegerUnboxed = 0;
        boolean visibleBooleanUnboxed = false;
        app.home.HomeViewModel state = this.state;
        CardsItem stateCardsItem = null;
        java.lang.String stateCardsItemCategoryTitle = null;
        CardsItem.Background stateCardsItemBackground = null;
        java.lang.String stateCardsItemTitle = null;
        java.lang.Integer count = this.count;
        java.util.List<java.lang.String> stateCardsItemBackgroundGradientColors = null;
        CardsItem.GradientColor stateCardsItemBackgroundGradient = null;
        java.lang.String stateCardsItemBackgroundCoachAvatar = null;
        int progressVisibleViewVISIBLEViewGONE = 0;
        java.lang.Boolean visible = this.visible;

        if ((dirtyFlags & 0xdL) != 0) {



                // read safeUnbox(count)
                countIntegerUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(count);
                // A null count unboxes to 0. With a null state, the card and every derived string
                // stay null and are passed on as null.
                if (state != null) {
                    // read state.getCard(count)
                    stateCardsItem = state.getCard(countIntegerUnboxed);
                }


                if (stateCardsItem != null) {
                    // read state.getCard(count).getCategoryTitle()
                    stateCardsItemCategoryTitle = stateCardsItem.getCategoryTitle();
                    // read state.getCard(count).getBackground()
                    stateCardsItemBackground = stateCardsItem.getBackground();
                    // read state.getCard(count).getTitle()
                    stateCardsItemTitle = stateCardsItem.getTitle();
                }


                // The icon takes the background's coach avatar, not its image URL. A missing
                // gradient leaves the colour list null for setGradient.
                if (stateCardsItemBackground != null) {
                    // read state.getCard(count).getBackground().getGradient()
                    stateCardsItemBackgroundGradient = stateCardsItemBackground.getGradient();
                    // read state.getCard(count).getBackground().getCoachAvatar()
                    stateCardsItemBackgroundCoachAvatar = stateCardsItemBackground.getCoachAvatar();
                }


                if (stateCardsItemBackgroundGradient != null) {
                    // read state.getCard(count).getBackground().getGradient().getColors()
                    stateCardsItemBackgroundGradientColors = stateCardsItemBackgroundGradient.getColors();
                }
        }

        if ((dirtyFlags & 0xaL) != 0) {

                    // A null visible unboxes to false, which leaves the caption VISIBLE.
                    visibleBooleanUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(visible);
            if((dirtyFlags & 0xaL) != 0) {
                if(visibleBooleanUnboxed) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                    // read visible ? (View.GONE) : (View.VISIBLE)
                    progressVisibleViewVISIBLEViewGONE = ((visibleBooleanUnboxed) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // A change to visible alone skips these writes, because bit 0x2 is outside the 0xd mask.
        if ((dirtyFlags & 0xdL) != 0) {

            BindingAdapters.setGradient(this.root, stateCardsItemBackgroundGradientColors);
            BindingAdapters.loadImage(this.icon, stateCardsItemBackgroundCoachAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, stateCardsItemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.caption, stateCardsItemCategoryTitle);
            // The plain title serves as both the label text and the content description; the
            // description is applied only at build SDK level 4 or above.
            if (getBuildSdkInt() >= 4) {
                this.rootLayout.setContentDescription(stateCardsItemTitle);
            }
        }
        // Runs for visible changes and full invalidation; visible true hides the caption with
        // GONE.
        if ((dirtyFlags & 0xaL) != 0) {

            this.caption.setVisibility(progressVisibleViewVISIBLEViewGONE);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
