/*
 * Binds one feed card to its views. The position, hidden flag and home view model arrive through
 * setVariable or the setters, and each one sets its own dirty bit and requests a rebind.
 * executeBindings then takes and clears the flags under the lock, looks up the card for the
 * position in the view model, and writes texts, images, a gradient background and the category
 * visibility. Card-derived views are rewritten when bit 0x1, 0x4 or 0x8 is set (mask 0xd), and the
 * category visibility when 0x2 or 0x8 is set (mask 0xa).
 */
package app.ui.binding;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.List;

public class CardsBinding extends FeedCheckInCardBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_shadow, 9);
        sViewsWithIds.put(R.id.crown, 10);
        sViewsWithIds.put(R.id.cta, 11);
        sViewsWithIds.put(R.id.first_icon_iv, 12);
        sViewsWithIds.put(R.id.lottie_view, 13);
        sViewsWithIds.put(R.id.extra_space_view, 14);
    }
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Bit 0x1 is the position, 0x2 the hidden flag, 0x4 the view model and 0x8 a full
     * invalidation; -1 marks everything pending until the constructor resets it.
     */
    public long dirtyFlags = -1L;

    public CardsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: 9 to 14 come from the id table, and bindings[0] is taken as the root
        // layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    public CardsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[2]
                , (ImageView) bindings[10]
                , (LinearLayout) bindings[11]
                , (TextView) bindings[14]
                , (ImageView) bindings[12]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (LottieAnimationView) bindings[13]
                , (TextView) bindings[8]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (View) bindings[9]
                , (TextView) bindings[1]
        );
        // Clearing the tags on the bound views removes the markers mapBindings used to find them.
        this.backgroundView.setTag(null);
        this.imageView.setTag(null);
        this.coachAvatarView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ctaView.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        this.validityView.setTag(null);
        this.categoryView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 lies in both masks 0xd and 0xa, so a full invalidation rewrites every bound
            // view.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (27 == variableId) {
            setPosition((Integer) variable);
        }
        else if (10 == variableId) {
            // The hidden flag is stored straight into the inherited field, and bit 0x2 is marked
            // here rather than in a setter.
            this.mHidden = (Boolean) variable;
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(10);
            super.requestRebind();
        }
        else if (40 == variableId) {
            setStateModel((HomeViewModel) variable);
        }
        else {
            // Unknown ids return false, so the caller knows the variable does not belong to this
            // layout.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPosition(@Nullable Integer Index) {
        this.mIndex = Index;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setStateModel(@Nullable HomeViewModel CardsViewModel) {
        this.mCardsViewModel = CardsViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and then zeroing the flags under the lock means a setter racing with this method
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Integer index = mIndex;
        Boolean hidden = mHidden;
        HomeViewModel cardsViewModel = mCardsViewModel;
        List<String> gradientColors = null;
        String title;
        String cta;
        String validity;
        String subtitle;
        String coachAvatar;
        String imageUrl;
        String categoryTitle;

        if ((dirtyFlags & 0xdL) != 0) {
            // A null position unboxes to 0, so getCard receives 0.
            int indexValue = ViewDataBinding.safeUnbox(index);
            CardsItem card;
            if (cardsViewModel != null) {
                // read cardsViewModel.getCard(index)
                card = cardsViewModel.getCard(indexValue);
            } else {
                // Without a view model every card field below stays null, so the texts are cleared
                // and the image loaders receive null.
                card = null;
            }
            CardsItem.Background background;
            if (card != null) {
                cta = card.getCta();
                validity = card.getValidity();
                subtitle = card.getSubtitle();
                background = card.getBackground();
                categoryTitle = card.getCategoryTitle();
                title = card.getTitle();
            } else {
                title = null;
                cta = null;
                validity = null;
                subtitle = null;
                background = null;
                categoryTitle = null;
            }
            CardsItem.GradientColor gradient;
            if (background != null) {
                gradient = background.getGradient();
                coachAvatar = background.getCoachAvatar();
                imageUrl = background.getImageUrl();
            } else {
                imageUrl = null;
                gradient = null;
                coachAvatar = null;
            }
            // gradientColors stays null when any link from card to gradient is missing, and that
            // later leaves the background untouched.
            if (gradient != null) {
                gradientColors = gradient.getColors();
            }
        } else {
            title = null;
            cta = null;
            validity = null;
            subtitle = null;
            coachAvatar = null;
            imageUrl = null;
            categoryTitle = null;
        }

        // With only the hidden flag changed the flags are 0x2: 0x2 & 0xa is nonzero, so visibility
        // is recomputed, while 0x2 & 0xd is zero and the card views stay as they are.
        long hiddenDirty = dirtyFlags & 0xaL;
        int categoryVisibility;
        if (hiddenDirty != 0) {
            // A null hidden value unboxes to false, which keeps the category visible.
            boolean hiddenValue = ViewDataBinding.safeUnbox(hidden);
            if (hiddenDirty != 0) {
                dirtyFlags |= hiddenValue ? 0x20L : 0x10L;
            }
            // hidden ? View.GONE : View.VISIBLE
            if (hiddenValue) {
                categoryVisibility = 8;
            } else {
                categoryVisibility = 0;
            }
        } else {
            categoryVisibility = 0;
        }

        if ((dirtyFlags & 0xdL) != 0) {
            View backgroundView = this.backgroundView;
            // TR_BL draws the gradient from the top-right corner to the bottom-left.
            GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TR_BL;
            try {
                // Only two defaults exist, so the fallback covers positions 0 and 1. An unparsable
                // colour at index 2 or later falls back to the last default colour.
                ArrayList<String> defaultColors = new ArrayList<>();
                defaultColors.add("#2A3684");
                defaultColors.add("#3E8D93");
                if (gradientColors != null) {
                    // One output colour per input entry, in the same order.
                    int[] colors = new int[gradientColors.size()];
                    for (int i = 0; i < gradientColors.size(); i++) {
                        // an unparsable colour falls back to the default colour at the same position,
                        // or to the last default beyond it
                        try {
                            colors[i] = Color.parseColor(gradientColors.get(i));
                        } catch (Exception e) {
                            // For inputs "#FF0000", then two unparsable entries, the result is
                            // red, then #3E8D93 at index 1 (min(1, 1) = 1), then #3E8D93 again at
                            // index 2 (min(2, 1) = 1).
                            colors[i] = Color.parseColor(defaultColors.get(Math.min(i, defaultColors.size() - 1)));
                        }
                    }
                    backgroundView.setBackground(new GradientDrawable(orientation, colors));
                }
            } catch (Exception e) {
            }
            BindingAdapters.loadImage(this.imageView, imageUrl);
            BindingAdapters.loadImage(this.coachAvatarView, coachAvatar);
            TextViewBindingAdapter.setText(this.ctaView, cta);
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
            TextViewBindingAdapter.setText(this.titleView, title);
            TextViewBindingAdapter.setText(this.validityView, validity);
            TextViewBindingAdapter.setText(this.categoryView, categoryTitle);
            // When the SDK check passes, the root layout's content description becomes the card
            // title, so accessibility services read the title for the whole card.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.rootLayout.setContentDescription(title);
            }
        }
        // Same mask as hiddenDirty, so the visibility is applied only when it was recomputed
        // above.
        if ((dirtyFlags & 0xaL) != 0) {
            this.categoryView.setVisibility(categoryVisibility);
        }
    }
}
