/*
 * Binds one home-feed card to its views. It reads the card at the bound position from the view
 * model and copies the card's texts, tags, image and gradient onto the layout. Each setter stores
 * its value, sets its own dirty bit and requests a rebind. executeBindings later takes the
 * collected bits and updates only the views whose inputs changed, so the card content, the
 * category visibility and the tag visibility refresh separately. The constructor maps the inflated
 * views, keeps the layout's original background and marks everything dirty so the first pass fills
 * every view.
 */
package app.ui.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.home.HomeViewModel;
import app.network.BindingAdapters;

import base.wysa.model.CardsItem;

import java.util.List;

import base.wysa.BR;
import base.wysa.R;

/**
 * Home card: the card at position in the view model, with its image, gradient, texts, tags and
 * category; hideButton hides the category and hideTag the tags.
 */
public class HomeWysaItemBinding extends ViewDataBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Views with an id and no binding expression take the slots after the tagged ones.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lottie_view, 8);
        sViewsWithIds.put(R.id.extra_space_view, 9);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout backgroundView;
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView subtitleView;
    @NonNull
    public final android.widget.TextView ctaView;
    @NonNull
    public final android.widget.TextView tagView;
    @NonNull
    public final android.widget.TextView categoryView;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView lottieView;
    @NonNull
    public final android.widget.TextView extraSpaceView;
    @Nullable
    private final android.graphics.drawable.Drawable defaultBackground;
    @Nullable
    public HomeViewModel cardsSource;
    @Nullable
    public Integer position;
    @Nullable
    public Boolean hideButton;
    @Nullable
    public Boolean hideTag;
    // dirty flags: 0x1 viewModel, 0x2 position, 0x4 hideButton, 0x8 hideTag, 0x10 all
    public long mDirtyFlags = -1L;

    public HomeWysaItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots are requested: indexes 0 to 7 hold the tagged views, and 8 and 9 hold the two
        // id-only views listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    public HomeWysaItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backgroundView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.backgroundView.setTag(null);
        // The background is captured before any binding runs, so executeBindings can restore the
        // layout's own background when a card has no gradient; otherwise the view would keep the
        // last gradient set on it.
        this.defaultBackground = this.backgroundView.getBackground();
        this.imageView = (android.widget.ImageView) bindings[2];
        this.imageView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[3];
        this.titleView.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[4];
        this.subtitleView.setTag(null);
        this.ctaView = (android.widget.TextView) bindings[5];
        this.ctaView.setTag(null);
        this.tagView = (android.widget.TextView) bindings[6];
        this.tagView.setTag(null);
        this.categoryView = (android.widget.TextView) bindings[7];
        this.categoryView.setTag(null);
        // The lottie and extra-space views were found by id rather than by binding tag, so unlike
        // the views above their tags are not cleared.
        this.lottieView = (com.airbnb.lottie.LottieAnimationView) bindings[8];
        this.extraSpaceView = (android.widget.TextView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the flags rather than ORing into them: the single 0x10 bit matches all
            // three masks in executeBindings, so the next pass rebinds the card, the category
            // visibility and the tag visibility.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This stays true from construction until executeBindings clears the flags, and
            // becomes true again after any setter.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false so the caller can tell the variable does not belong to this
        // layout; a value of the wrong type fails the cast.
        if (BR.viewModel == variableId) {
            setCardsSource((HomeViewModel) variable);
        }
        else if (BR.position == variableId) {
            setPosition((Integer) variable);
        }
        else if (BR.hideButton == variableId) {
            setHideButton((Boolean) variable);
        }
        else if (BR.hideTag == variableId) {
            setHideTag((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCardsSource(@Nullable HomeViewModel cardsSource) {
        // The field is written before the dirty bit is set and the rebind is requested, so the
        // scheduled pass reads the new value.
        this.cardsSource = cardsSource;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public void setPosition(@Nullable Integer position) {
        this.position = position;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    public void setHideButton(@Nullable Boolean hideButton) {
        this.hideButton = hideButton;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.hideButton);
        super.requestRebind();
    }

    public void setHideTag(@Nullable Boolean hideTag) {
        this.hideTag = hideTag;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.hideTag);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taken and cleared under the lock: a setter called while binding schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1fL) == 0) {
            return;
        }
        HomeViewModel cardsSource = this.cardsSource;
        Integer position = this.position;
        // Mask 0x13 means view model, position or all. A change to only hideButton (0x4) or
        // hideTag (0x8) skips the card lookup and leaves the texts and image alone.
        if ((dirtyFlags & 0x13L) != 0) {
            // A null position unboxes to 0, so getCard receives 0. With no view model, every value
            // below stays null and the views are cleared.
            CardsItem card = cardsSource == null ? null : cardsSource.getCard(ViewDataBinding.safeUnbox(position));
            String title = null;
            String subtitle = null;
            String cta = null;
            String category = null;
            String tags = null;
            String imageUrl = null;
            List<String> gradientColors = null;
            if (card != null) {
                title = card.getTitle();
                subtitle = card.getSubtitle();
                cta = card.getCta();
                category = card.getCategoryTitle();
                // Tags are joined with a spaced bullet, so ["Sleep", "Calm"] becomes "Sleep  •
                // Calm". An empty list gives an empty string, and a null list leaves the tag text
                // null.
                if (card.getTags() != null) {
                    tags = TextUtils.join("  \u2022  ", card.getTags());
                }
                CardsItem.Background background = card.getBackground();
                if (background != null) {
                    imageUrl = background.getImageUrl();
                    if (background.getGradient() != null) {
                        gradientColors = background.getGradient().getColors();
                    }
                }
            }
            if (gradientColors != null) {
                BindingAdapters.setGradientBackground(this.backgroundView, gradientColors);
            } else {
                this.backgroundView.setBackground(this.defaultBackground);
            }
            BindingAdapters.loadImage(this.imageView, imageUrl);
            TextViewBindingAdapter.setText(this.titleView, title);
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
            TextViewBindingAdapter.setText(this.ctaView, cta);
            // The call-to-action view is collapsed when cta is null or empty, rather than being
            // left showing empty text.
            this.ctaView.setVisibility(TextUtils.isEmpty(cta) ? View.GONE : View.VISIBLE);
            TextViewBindingAdapter.setText(this.tagView, tags);
            TextViewBindingAdapter.setText(this.categoryView, category);
            // The title also serves as the content description of the whole card, so it is cleared
            // along with the texts when no card is found.
            this.rootLayout.setContentDescription(title);
        }
        // Mask 0x14 means hideButton or all. A null hideButton unboxes to false, so the category
        // stays visible unless hideButton is set to true.
        if ((dirtyFlags & 0x14L) != 0) {
            this.categoryView.setVisibility(ViewDataBinding.safeUnbox(this.hideButton) ? View.GONE : View.VISIBLE);
        }
        // The same rule applies to hideTag with mask 0x18: only setHideTag or invalidateAll
        // changes the tag visibility, and null counts as false.
        if ((dirtyFlags & 0x18L) != 0) {
            this.tagView.setVisibility(ViewDataBinding.safeUnbox(this.hideTag) ? View.GONE : View.VISIBLE);
        }
    }
}
