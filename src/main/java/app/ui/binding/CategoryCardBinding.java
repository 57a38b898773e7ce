/*
 * Binds one card from a HomeViewModel onto a category tile: a gradient background, the background
 * image in the icon view, an HTML title theme, the category title and the tile's content
 * description. setVariable stores count (the card index), visible or state, sets that variable's
 * dirty bit and requests a rebind. executeBindings snapshots and clears the bits. It updates the
 * card-driven views when count, state or a full invalidation is pending (mask 0xd), and the
 * subtitle visibility when visible or a full invalidation is pending (mask 0xa). The constructor
 * ends with invalidateAll, so the first pass runs both groups.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.network.BindingAdapters;

import base.wysa.R;
import base.wysa.model.CardsItem;

public class CategoryCardBinding extends TextStatusBinding  {

    /**
     * Gives the extra space view, which has no binding expression, slot 5 in the bindings array.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.extra_space_view, 5);
    }
    /**
     * Pending-change bits: 0x1 is count, 0x2 is visible, 0x4 is state and 0x8 is a full
     * invalidation. The field starts at -1, so bindings count as pending until invalidateAll
     * resets it.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public CategoryCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the layout's 6 views into an array and passes it to the array constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    public CategoryCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.root.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[3];
        this.iconView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 falls inside both masks, 0xd and 0xa, so this single bit makes the next
                // pass update every view.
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
            // Reads and clears the flags together under the lock, so a variable set during this
            // pass schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stateCardsItemTitleTheme = null;
        int countIntegerUnboxed = 0;
        java.util.List<java.lang.String> stateCardsItemBackgroundGradientColors = null;
        CardsItem.GradientColor stateCardsItemBackgroundGradient = null;
        boolean visibleBooleanUnboxed = false;
        java.lang.String stateCardsItemTitle = null;
        app.home.HomeViewModel state = this.state;
        CardsItem stateCardsItem = null;
        java.lang.String stateCardsItemCategoryTitle = null;
        int progressVisibleViewGONEViewVISIBLE = 0;
        android.text.Spanned androidTextHtmlFromHtmlStateCardsItemTitleTheme = null;
        java.lang.Integer count = this.count;
        CardsItem.Background stateCardsItemBackground = null;
        java.lang.Boolean visible = this.visible;
        java.lang.String stateCardsItemBackgroundImageUrl = null;

        if ((dirtyFlags & 0xdL) != 0) {


                // read safeUnbox(count)
                countIntegerUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(count);
                // A null count unboxes to 0. A null state leaves every card-derived value null,
                // which then reaches the text views and adapters as null.
                if (state != null) {
                    // read state.getCard(count)
                    stateCardsItem = state.getCard(countIntegerUnboxed);
                }


                if (stateCardsItem != null) {
                    // read state.getCard(count).getTitleTheme()
                    stateCardsItemTitleTheme = stateCardsItem.getTitleTheme();
                    // read state.getCard(count).getBackground()
                    stateCardsItemBackground = stateCardsItem.getBackground();
                    // read state.getCard(count).getCategoryTitle()
                    stateCardsItemCategoryTitle = stateCardsItem.getCategoryTitle();
                    // read state.getCard(count).getTitle()
                    stateCardsItemTitle = stateCardsItem.getTitle();
                }


                if (stateCardsItemBackground != null) {
                    // read state.getCard(count).getBackground().getGradient()
                    stateCardsItemBackgroundGradient = stateCardsItemBackground.getGradient();
                    // read state.getCard(count).getBackground().getImageUrl()
                    stateCardsItemBackgroundImageUrl = stateCardsItemBackground.getImageUrl();
                }


                if (stateCardsItemBackgroundGradient != null) {
                    // read state.getCard(count).getBackground().getGradient().getColors()
                    stateCardsItemBackgroundGradientColors = stateCardsItemBackgroundGradient.getColors();
                }
        }

        if ((dirtyFlags & 0xaL) != 0) {

                    // A null visible unboxes to false, which shows the subtitle; only an explicit
                    // true hides it.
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
                    progressVisibleViewGONEViewVISIBLE = ((visibleBooleanUnboxed) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // The title theme is parsed as HTML only when it is non-null; otherwise titleText receives
        // null.
        if ((dirtyFlags & 0xdL) != 0) {

                    // read android.text.Html.fromHtml(state.getCard(count).getTitleTheme())
                    androidTextHtmlFromHtmlStateCardsItemTitleTheme = stateCardsItemTitleTheme != null ? android.text.Html.fromHtml(stateCardsItemTitleTheme) : null;
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // These writes run only for the 0xd bits, so toggling visible alone leaves the images
            // and text untouched.
            BindingAdapters.setGradient(this.root, stateCardsItemBackgroundGradientColors);
            BindingAdapters.loadImage(this.iconView, stateCardsItemBackgroundImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, androidTextHtmlFromHtmlStateCardsItemTitleTheme);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, stateCardsItemCategoryTitle);
            // The content description comes from the plain card title, not from the HTML title
            // theme shown in titleText, and is set only when the build SDK level is at least 4.
            if (getBuildSdkInt() >= 4) {
                this.rootLayout.setContentDescription(stateCardsItemTitle);
            }
        }
        // Runs when visible changes or on a full invalidation: true gives GONE and false gives
        // VISIBLE.
        if ((dirtyFlags & 0xaL) != 0) {

            this.subtitleText.setVisibility(progressVisibleViewGONEViewVISIBLE);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
