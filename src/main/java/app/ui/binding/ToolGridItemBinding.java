/*
 * Binds one grid tile for a tool card taken from a HomeViewModel. countValue selects the card
 * through stateModel.getCard, stateModel supplies it, and flagValue hides or shows the secondary
 * text. setVariable stores each value directly and raises its own dirty bit (0x1, 0x2, 0x4).
 * executeBindings takes and clears the bits under the lock. It recomputes card-derived values when
 * the count, model or invalidate-all bit changed (mask 0xd), recomputes the visibility when the
 * flag or invalidate-all bit changed (mask 0xa), and writes only the views whose inputs changed.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.home.HomeViewModel;
import app.network.BindingAdapters;

import base.wysa.R;
import base.wysa.model.CardsItem;

import java.util.ArrayList;
import java.util.List;

public class ToolGridItemBinding extends IconStatusBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The crown and extra-space views are found by id, in slots 8 and 9; slots 0 to 7 are the
        // root and the other bound views that mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.crown, 8);
        sViewsWithIds.put(R.id.extra_space_view, 9);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final ImageView mboundView3;
    @NonNull
    public final TextView mboundView7;

    public ToolGridItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    public ToolGridItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order. Slots 0, 3 and 7 are not passed and are
        // held in this class's own fields instead.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[2]
            , (ImageView) bindings[8]
            , (TextView) bindings[9]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The invalidate-all bit 0x8 lies in both masks 0xd and 0xa, so the first pass
                // binds every view even before any variable is set.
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
        // Values are stored and flagged inline rather than through setters: id 27 is the count, id
        // 10 the flag and id 40 the model, and any other id returns false. A value of the wrong
        // type throws ClassCastException at the cast.
        if (27 == variableId) {
            this.mCountValue = (Integer) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(27);
            super.requestRebind();
        }
        else if (10 == variableId) {
            this.mFlagValue = (Boolean) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(10);
            super.requestRebind();
        }
        else if (40 == variableId) {
            this.mStateModel = (HomeViewModel) variable;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the bits in one locked step lets a setVariable call made during
            // this pass raise a new bit and schedule another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // countValue
        Integer countValue = mCountValue;
        // flagValue
        Boolean flagValue = mFlagValue;
        // stateModel
        HomeViewModel stateModel = mStateModel;
        // card.background.iconUrl
        String cardBackgroundIconUrl = null;
        // card.background.gradient.colors
        List<String> cardBackgroundGradientColors = null;
        // card.categoryTitle
        String cardCategoryTitle = null;
        // card.tags[0]
        String cardTagsGet0 = null;
        // flagValue? View.GONE : View.VISIBLE
        int viewGONEViewVISIBLE = 0;
        // card.title
        String cardTitle = null;
        // card.background.coachAvatar
        String cardBackgroundCoachAvatar = null;
        // card.background.imageUrl
        String cardBackgroundImageUrl = null;

        // A null countValue unboxes to 0, and a null stateModel leaves card null, so every
        // card-derived value stays null.
        if ((dirtyFlags & 0xdL) != 0) {

                // read safeUnbox(countValue)
                int countValueInt = ViewDataBinding.safeUnbox(countValue);
                // card
                CardsItem card = null;
                if (stateModel != null) {
                    // read stateModel.getCard(countValue)
                    card = stateModel.getCard(countValueInt);
                }

                // card.background
                CardsItem.Background cardBackground = null;
                // card.tags
                ArrayList<String> cardTags = null;
                // Only the first tag is shown later. A null or empty tag list yields null text
                // rather than an index error.
                if (card != null) {
                    // read card.background
                    cardBackground = card.getBackground();
                    // read card.categoryTitle
                    cardCategoryTitle = card.getCategoryTitle();
                    // read card.tags
                    cardTags = card.getTags();
                    // read card.title
                    cardTitle = card.getTitle();
                }


                // card.background.gradient
                CardsItem.GradientColor cardBackgroundGradient = null;
                // Background fields are read only when a background exists; the gradient colours
                // need both a background and a gradient.
                if (cardBackground != null) {
                    // read card.background.gradient
                    cardBackgroundGradient = cardBackground.getGradient();
                    // read card.background.coachAvatar
                    cardBackgroundCoachAvatar = cardBackground.getCoachAvatar();
                    // read card.background.imageUrl
                    cardBackgroundImageUrl = cardBackground.getImageUrl();
                    // read card.background.iconUrl
                    cardBackgroundIconUrl = cardBackground.getIconUrl();
                }


                // read card.tags[0]
                cardTagsGet0 = cardTags != null && !cardTags.isEmpty() ? cardTags.get(0) : null;


                if (cardBackgroundGradient != null) {
                    // read card.background.gradient.colors
                    cardBackgroundGradientColors = cardBackgroundGradient.getColors();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

                // read safeUnbox(flagValue)
                boolean flagValueBoolean = ViewDataBinding.safeUnbox(flagValue);
            if((dirtyFlags & 0xaL) != 0) {
                // Bit 0x20 records the flag as true and 0x10 as false; a null flag unboxes to
                // false.
                if(flagValueBoolean) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read flagValue? View.GONE : View.VISIBLE
                viewGONEViewVISIBLE = ((flagValueBoolean) ? (View.GONE) : (View.VISIBLE));
        }

        if ((dirtyFlags & 0xdL) != 0) {

            // The gradient goes to the root layout, background iconUrl to leftIcon, coachAvatar to
            // rightIcon and imageUrl to the ImageView in slot 3. The first tag goes to the
            // TextView in slot 7.
            BindingAdapters.setGradient(this.rootLayout, cardBackgroundGradientColors);
            BindingAdapters.setImageUrl(this.leftIcon, cardBackgroundIconUrl);
            BindingAdapters.setImageUrl(this.rightIcon, cardBackgroundCoachAvatar);
            BindingAdapters.setImageUrl(this.mboundView3, cardBackgroundImageUrl);
            TextViewBindingAdapter.setText(this.mboundView7, cardTagsGet0);
            TextViewBindingAdapter.setText(this.primaryText, cardTitle);
            TextViewBindingAdapter.setText(this.secondaryText, cardCategoryTitle);
            // View.setContentDescription is available from API level 4; the tile's root gets the
            // card title as its content description.
            if(getBuildSdkInt() >= 4) {
                this.mboundView0.setContentDescription(cardTitle);
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // A flagValue of true gives GONE for the secondary text; false or null gives VISIBLE.
            this.secondaryText.setVisibility(viewGONEViewVISIBLE);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): countValue
        flag 1 (0x2L): flagValue
        flag 2 (0x4L): stateModel
        flag 3 (0x8L): null
        flag 4 (0x10L): flagValue false
        flag 5 (0x20L): flagValue true
    flag mapping end*/
}
