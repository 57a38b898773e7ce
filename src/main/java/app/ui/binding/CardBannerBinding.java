/*
 * Binds one card from a HomeViewModel, picked by the progress index, onto a banner layout. The
 * layout's parts are a background gradient, an icon image, a banner image, a title, a validity
 * line, two subtitle lines, a footer and an arrow. setProgress and setState store their value, set
 * a bit in mDirtyFlags and request a rebind. executeBindings then snapshots and clears those bits
 * under the instance lock, reads the card and writes text, images and visibilities to the views in
 * one pass. The constructor must end with invalidateAll so that the first pass covers every view.
 */
package app.ui.binding;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.home.HomeViewModel;
import app.network.BindingAdapters;

import base.wysa.R;
import base.wysa.model.CardsItem;

import java.util.List;

public class CardBannerBinding extends CardStatusBinding  {

    /**
     * Gives the three views that carry no binding expression slots 10, 11 and 12 in the bindings
     * array, so mapBindings can still return them next to the tagged views.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_shadow, 10);
        sViewsWithIds.put(R.id.linearLayout2, 11);
        sViewsWithIds.put(R.id.button_cloud, 12);
    }
    /**
     * Pending-change bits: 0x1 is progress, 0x4 is state and 0x8 is a full invalidation, and
     * executeBindings treats any bit in the mask 0xd as a reason to refresh all views. The field
     * starts at -1, so hasPendingBindings reports true until invalidateAll replaces it.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.ImageView bannerImageView;
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.LinearLayout footerLayout;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView validityView;

    public CardBannerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the layout's 13 views into an array and passes it to the array constructor.
        // Slots 0 to 9 are tagged bound views, and slots 10 to 12 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    public CardBannerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 becomes rootLayout and slots 7 to 9 are kept in this class; the remaining slots
        // fill the superclass views.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[10]
            , (android.widget.ImageView) bindings[4]
            );
        // Each view captured through its layout tag has that tag reset to null once it is stored.
        this.root.setTag(null);
        this.icon.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.footerLayout = (android.widget.LinearLayout) bindings[3];
        this.footerLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[7];
        this.titleView.setTag(null);
        this.validityView = (android.widget.TextView) bindings[8];
        this.validityView.setTag(null);
        this.bannerImageView = (android.widget.ImageView) bindings[9];
        this.bannerImageView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.arrow.setTag(null);
        setRootTag(root);
        // Schedules the first bind with every view marked dirty; without it, the views keep their
        // layout defaults until a variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x8 alone passes the 0xd gate that guards
                // every view write in executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters and executeBindings use.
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
            setProgress((java.lang.Integer) variable);
        }
        else if (10 == variableId) {
            // accepted for this layout but not bound
            java.lang.Boolean unlocked = (java.lang.Boolean) variable;
        }
        else if (40 == variableId) {
            setState((app.home.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProgress(@Nullable java.lang.Integer Progress) {
        this.progress = Progress;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setState(@Nullable app.home.HomeViewModel State) {
        this.state = State;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the flags in one locked step, so a setter that runs during this
        // pass sets its bit again and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Integer progress = this.progress;
        HomeViewModel state = this.state;
        // The 0xd mask combines the progress, state and invalidate-all bits. Setting id 10 marks
        // no bit, so it never causes the card to be read again.
        long cardDirty = dirtyFlags & 0xdL;
        String validity;
        CharSequence titleSequence;
        String subtitle;
        boolean validityEmpty;
        boolean titleEmpty;
        boolean subtitleEmpty;
        boolean subtitleHtmlEmpty;
        String imageUrl;
        boolean subtitlePresent;
        List<String> gradientColors;
        String bannerImage;
        int bannerVisibility;
        int validityVisibility;
        int titleVisibility;
        int subtitleHtmlVisibility;
        int subtitleVisibility;
        CharSequence subtitleHtmlSequence;
        String title;
        String subtitleHtml;
        if (cardDirty != 0L) {
            // A null progress unboxes to 0, so card 0 is read whenever a state is present.
            int position = ViewDataBinding.safeUnbox(progress);
            CardsItem card;
            if (state != null) {
                card = state.getCard(position);
            } else {
                card = null;
            }
            CardsItem.Background background;
            if (card != null) {
                validity = card.getValidity();
                background = card.getBackground();
                title = card.getTitle();
                titleSequence = title;
                subtitle = card.getSubtitle();
                bannerImage = card.getBannerImage();
                subtitleHtml = card.getSubtitleHtml();
                subtitleHtmlSequence = subtitleHtml;
            } else {
                subtitleHtml = null;
                subtitleHtmlSequence = null;
                validity = null;
                background = null;
                title = null;
                titleSequence = null;
                subtitle = null;
                bannerImage = null;
            }
            validityEmpty = TextUtils.isEmpty(validity);
            titleEmpty = TextUtils.isEmpty(titleSequence);
            subtitleEmpty = TextUtils.isEmpty(subtitle);
            boolean bannerImageEmpty = TextUtils.isEmpty(bannerImage);
            subtitleHtmlEmpty = TextUtils.isEmpty(subtitleHtmlSequence);
            // record the branches taken so the Html conversions below only run for non-empty values
            if ((dirtyFlags & 0xdL) != 0L) {
                if (validityEmpty) {
                    // The 0x100 bit chosen here is what later allows Html.fromHtml to run on
                    // validity.
                    dirtyFlags |= 0x200L | 0x20000L;
                } else {
                    dirtyFlags |= 0x100L | 0x10000L;
                }
            }
            if ((dirtyFlags & 0xdL) != 0L) {
                if (titleEmpty) {
                    dirtyFlags |= 0x80L | 0x2000L;
                } else {
                    dirtyFlags |= 0x40L | 0x1000L;
                }
            }
            if ((dirtyFlags & 0xdL) != 0L) {
                if (subtitleEmpty) {
                    dirtyFlags |= 0x20L | 0x200000L | 0x20000000L;
                } else {
                    dirtyFlags |= 0x10L | 0x100000L | 0x10000000L;
                }
            }
            if ((dirtyFlags & 0xdL) != 0L) {
                // Banner visibility itself is taken directly from bannerImageEmpty further down.
                dirtyFlags |= bannerImageEmpty ? 0x800000L : 0x400000L;
            }
            if ((dirtyFlags & 0xdL) != 0L) {
                if (subtitleHtmlEmpty) {
                    dirtyFlags |= 0x800L | 0x2000000L;
                } else {
                    dirtyFlags |= 0x400L | 0x1000000L;
                }
            }
            CardsItem.GradientColor gradient;
            if (background != null) {
                gradient = background.getGradient();
                imageUrl = background.getImageUrl();
            } else {
                imageUrl = null;
                gradient = null;
            }
            // An empty validity or title collapses with GONE, while the two subtitle lines below
            // use INVISIBLE and keep their space in the layout.
            validityVisibility = validityEmpty ? View.GONE : View.VISIBLE;
            titleVisibility = titleEmpty ? View.GONE : View.VISIBLE;
            subtitleVisibility = subtitleEmpty ? View.INVISIBLE : View.VISIBLE;
            subtitlePresent = !subtitleEmpty;
            bannerVisibility = bannerImageEmpty ? View.GONE : View.VISIBLE;
            subtitleHtmlVisibility = subtitleHtmlEmpty ? View.INVISIBLE : View.VISIBLE;
            if ((dirtyFlags & 0xdL) != 0L) {
                // Bit 0x4000 marks that there is no plain subtitle, which makes the arrow check
                // below fall back to the HTML subtitle.
                dirtyFlags |= subtitlePresent ? 0x8000L : 0x4000L;
            }
            gradientColors = gradient != null ? gradient.getColors() : null;
        } else {
            subtitleHtml = null;
            subtitleHtmlSequence = null;
            validity = null;
            imageUrl = null;
            title = null;
            titleSequence = null;
            subtitle = null;
            gradientColors = null;
            bannerImage = null;
            validityEmpty = false;
            titleEmpty = false;
            subtitleEmpty = false;
            subtitleHtmlEmpty = false;
            subtitlePresent = false;
            bannerVisibility = 0;
            validityVisibility = 0;
            titleVisibility = 0;
            subtitleHtmlVisibility = 0;
            subtitleVisibility = 0;
        }
        long footerDirty = dirtyFlags & 0xdL;
        int footerVisibility;
        if (footerDirty != 0L) {
            boolean bothSubtitlesEmpty;
            // The footer hides only when both subtitles are empty. For example, subtitle "" with
            // subtitleHtml "<b>x</b>" gives bothSubtitlesEmpty false and a VISIBLE footer.
            if (subtitleEmpty) {
                bothSubtitlesEmpty = subtitleHtmlEmpty;
            } else {
                bothSubtitlesEmpty = false;
            }
            if (footerDirty != 0L) {
                dirtyFlags |= bothSubtitlesEmpty ? 0x80000L : 0x40000L;
            }
            footerVisibility = bothSubtitlesEmpty ? View.GONE : View.VISIBLE;
        } else {
            footerVisibility = 0;
        }
        // Converted only when the subtitle is non-empty (bit 0x10000000); an empty or null
        // subtitle is substituted raw further down.
        CharSequence subtitleSequence = (dirtyFlags & 0x10000000L) != 0L ? Html.fromHtml(subtitle) : null;
        boolean arrowVisible;
        // With no plain subtitle, the arrow follows the HTML subtitle, and a plain subtitle forces
        // it visible at the later check. So subtitle null with subtitleHtml "a" shows the arrow,
        // and both empty hides it.
        if ((dirtyFlags & 0x4000L) != 0L) {
            arrowVisible = !subtitleHtmlEmpty;
        } else {
            arrowVisible = false;
        }
        // Each conversion is guarded by its non-empty branch bit, so Html.fromHtml is never given
        // an empty or null string.
        Spanned validityHtml = (0x100L & dirtyFlags) != 0L ? Html.fromHtml(validity) : null;
        Spanned titleHtml = (0x1000L & dirtyFlags) != 0L ? Html.fromHtml(title) : null;
        Spanned subtitleHtmlSpanned = (0x400L & dirtyFlags) != 0L ? Html.fromHtml(subtitleHtml) : null;
        long textDirty = dirtyFlags & 0xdL;
        CharSequence validitySequence;
        int arrowVisibility;
        if (textDirty != 0L) {
            // Empty values pass through unconverted, so the text stays null or "" rather than
            // becoming a Spanned.
            validitySequence = validityEmpty ? validity : validityHtml;
            if (!subtitleHtmlEmpty) {
                subtitleHtmlSequence = subtitleHtmlSpanned;
            }
            if (!titleEmpty) {
                titleSequence = titleHtml;
            }
            // A present plain subtitle overrides the earlier HTML-based arrow value.
            if (subtitlePresent) {
                arrowVisible = true;
            }
            if (subtitleEmpty) {
                subtitleSequence = subtitle;
            }
            if (textDirty != 0L) {
                dirtyFlags |= arrowVisible ? 0x8000000L : 0x4000000L;
            }
            arrowVisibility = arrowVisible ? View.VISIBLE : View.GONE;
        } else {
            validitySequence = null;
            titleSequence = null;
            subtitleSequence = null;
            subtitleHtmlSequence = null;
            arrowVisibility = 0;
        }
        // Every view write sits behind one gate, so a change to either progress or state refreshes
        // all views, not only those whose source changed.
        if ((dirtyFlags & 0xdL) != 0L) {
            BindingAdapters.setBannerGradient(this.root, gradientColors);
            BindingAdapters.loadImage(this.icon, imageUrl);
            this.footerLayout.setVisibility(footerVisibility);
            TextViewBindingAdapter.setText(this.titleView, titleSequence);
            this.titleView.setVisibility(titleVisibility);
            TextViewBindingAdapter.setText(this.validityView, validitySequence);
            this.validityView.setVisibility(validityVisibility);
            this.bannerImageView.setVisibility(bannerVisibility);
            BindingAdapters.loadImage(this.bannerImageView, bannerImage);
            // The plain subtitle is written to titleText and the HTML subtitle to subtitleText.
            TextViewBindingAdapter.setText(this.titleText, subtitleSequence);
            this.titleText.setVisibility(subtitleVisibility);
            TextViewBindingAdapter.setText(this.subtitleText, subtitleHtmlSequence);
            this.subtitleText.setVisibility(subtitleHtmlVisibility);
            this.arrow.setVisibility(arrowVisibility);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
