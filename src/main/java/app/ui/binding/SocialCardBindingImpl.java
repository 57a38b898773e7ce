/*
 * Fills a social card from a card in a HomeViewModel. setVariable stores position, collapsed,
 * selected or cardsSource, sets one dirty bit for each and requests a rebind. executeBindings
 * checks which bits are set and acts on them. It reads the card at position for its title,
 * subtitle, category, first tag, icon and gradient colors. It derives the category view's
 * visibility from collapsed and the tag's visibility from selected, then writes only the groups
 * whose inputs changed. mDirtyFlags is guarded by synchronizing on this.
 */
package app.ui.binding;

import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.home.HomeViewModel;
import app.network.BindingAdapters;

import base.wysa.model.CardsItem;

import java.util.ArrayList;
import java.util.List;

public class SocialCardBindingImpl extends CardItemBinding2  {

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView tagText;
    @NonNull
    public final ImageView iconView;

    public SocialCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No id table is passed, because each of the seven slots holds a view that executeBindings
        // writes to.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
    }

    public SocialCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[1]
        );
        // constraintRoot, titleView, subtitleView and categoryView are superclass fields assigned
        // by the super call, so they can only be cleared after it.
        this.constraintRoot.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tagText = (TextView) bindings[3];
        this.tagText.setTag(null);
        this.iconView = (ImageView) bindings[6];
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.categoryView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 falls inside every mask tested in executeBindings (0x19, 0x12 and 0x14), so
                // it reruns all three groups.
                mDirtyFlags = 0x10L;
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
        // Each accepted id sets its own bit from the flag mapping below. For example, collapsed
        // (id 10) sets 0x2 and cardsSource (id 40) sets 0x8. Any other id returns false.
        if (27 == variableId) {
            this.position = (Integer) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(27);
            super.requestRebind();
        }
        else if (10 == variableId) {
            this.collapsed = (Boolean) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(10);
            super.requestRebind();
        }
        else if (11 == variableId) {
            this.selected = (Boolean) variable;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(11);
            super.requestRebind();
        }
        else if (40 == variableId) {
            this.cardsSource = (HomeViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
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
            // Snapshot and clear under the lock, so a setVariable call made during the pass is
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer position = this.position;
        Boolean collapsed = this.collapsed;
        Boolean selected = this.selected;
        HomeViewModel cardsSource = this.cardsSource;
        String categoryTitle = null;
        Spanned subtitleHtml = null;
        List<String> gradientColors = null;
        String title = null;
        String firstTag = null;
        String icon = null;
        Spanned titleHtml = null;

        // Mask 0x19 covers position, cardsSource and all. A change to collapsed or selected alone
        // skips the card read.
        if ((dirtyFlags & 0x19L) != 0) {
            // read cardsSource.getCard(position)
            int safeUnboxPosition = safeUnbox(position);
            CardsItem card = null;
            if (cardsSource != null) {
                card = cardsSource.getCard(safeUnboxPosition);
            }

            String subtitle = null;
            CardsItem.IconUrl iconUrl = null;
            CardsItem.Background background = null;
            ArrayList<String> tags = null;
            // Without a view model or a card, every card field stays null.
            if (card != null) {
                subtitle = card.getSubtitle();
                iconUrl = card.getIconUrl();
                background = card.getBackground();
                categoryTitle = card.getCategoryTitle();
                tags = card.getTags();
                title = card.getTitle();
            }

            // Title and subtitle are parsed as HTML, so markup in them shows as styled text.
            subtitleHtml = Html.fromHtml(subtitle);
            titleHtml = Html.fromHtml(title);
            // With no IconUrl, null is passed to loadImage.
            icon = iconUrl != null ? iconUrl.getIcon() : null;
            CardsItem.GradientColor gradient = null;
            if (background != null) {
                gradient = background.getGradient();
            }
            if (tags != null && !tags.isEmpty()) {
                // Only the first tag is shown. An empty tag list leaves the tag null.
                firstTag = tags.get(0);
            }
            // With no background or gradient, the color list stays null and is passed as null.
            if (gradient != null) {
                gradientColors = gradient.getColors();
            }
        }
        // collapsed hides the category label
        int categoryVisibility = 0;
        // Mask 0x12 covers collapsed and all. A null collapsed unboxes to false, so the category
        // stays visible.
        if ((dirtyFlags & 0x12L) != 0) {
            boolean isCollapsed = safeUnbox(collapsed);
            if ((dirtyFlags & 0x12L) != 0) {
                dirtyFlags |= isCollapsed ? 0x100L : 0x80L;
            }
            // For example, collapsed true gives GONE, and the category view then takes no space.
            categoryVisibility = isCollapsed ? View.GONE : View.VISIBLE;
        }
        // selected makes the tag invisible
        int tagVisibility = 0;
        // Mask 0x14 covers selected and all. A null selected unboxes to false, so the tag stays
        // visible.
        if ((dirtyFlags & 0x14L) != 0) {
            boolean isSelected = safeUnbox(selected);
            if ((dirtyFlags & 0x14L) != 0) {
                dirtyFlags |= isSelected ? 0x40L : 0x20L;
            }
            // INVISIBLE hides the tag but keeps its space, unlike the GONE used for the category.
            tagVisibility = isSelected ? View.INVISIBLE : View.VISIBLE;
        }
        // All card-derived views are written as one group, so a new position rewrites text, image
        // and background together.
        if ((dirtyFlags & 0x19L) != 0) {
            BindingAdapters.setGradientBackground(this.constraintRoot, gradientColors);
            TextViewBindingAdapter.setText(this.tagText, firstTag);
            BindingAdapters.loadImage(this.iconView, icon);
            TextViewBindingAdapter.setText(this.titleView, titleHtml);
            TextViewBindingAdapter.setText(this.subtitleView, subtitleHtml);
            TextViewBindingAdapter.setText(this.categoryView, categoryTitle);
        // The content description takes the raw title string, not the parsed HTML.
        if (getBuildSdkInt() >= 4) {
            this.rootLayout.setContentDescription(title);
        }
        }
        // Visibility writes form their own groups, so toggling selected touches only the tag's
        // visibility.
        if ((dirtyFlags & 0x14L) != 0) {
            this.tagText.setVisibility(tagVisibility);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.categoryView.setVisibility(categoryVisibility);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): position
        flag 1 (0x2L): collapsed
        flag 2 (0x4L): selected
        flag 3 (0x8L): cardsSource
        flag 4 (0x10L): all
    flag mapping end*/
}
