/*
 * Binds one home-feed card to its views. Each setter stores its value, sets its own dirty bit and
 * requests a rebind: position uses 0x1, showDetails 0x8, labelIndex 0x10 and cardsSource 0x20,
 * while a full refresh uses 0x40. executeBindings later reads those fields, fetches the card at
 * the position from the view model and writes texts, the icon and visibilities. Each view write is
 * guarded by a mask of the bits it depends on, so a change rewrites only the views that use it.
 * Setters and executeBindings touch mDirtyFlags inside synchronized blocks.
 */
package app.ui.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.home.HomeViewModel;
import app.network.BindingAdapters;

import base.wysa.R;
import base.wysa.model.CardsItem;

public class CardItemBinding3 extends FeedUpcomingSessionBinding {

    /**
     * Maps layout view IDs to slots in the bindings array: the shadow goes to slot 9 and the inner
     * linear layout to slot 10. The constructor also reads slots 0 to 8, which mapBindings fills
     * from the layout itself.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.toolbar_shadow, 9);
        viewIdMap.put(R.id.linear_layout, 10);
    }

    /**
     * Root LinearLayout of the card, taken from slot 0. It is held here because the base
     * constructor does not receive it.
     */
    @NonNull
    public final LinearLayout cardLayout;
    /**
     * Starts at -1, which sets every bit. The constructor's invalidateAll replaces it with 0x40
     * before any binding pass.
     */
    public long mDirtyFlags = -1L;

    /**
     * Entry point for inflation: mapBindings walks the root and collects 11 views into an array,
     * which the other constructor then hands out.
     */
    public CardItemBinding3(@Nullable DataBindingComponent bindingComponent,
                            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11,
                null, viewIdMap));
    }

    public CardItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. Each slot is
        // cast to the type expected at that position, so a layout change that moves a view to
        // another slot fails with ClassCastException here.
        super(bindingComponent, root, 0
                , (TextView) bindings[8]
                , (ImageView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[1]
                , (LinearLayout) bindings[10]
                , (TextView) bindings[5]
                , (View) bindings[9]
                , (AppCompatTextView) bindings[3]
        );
        this.ctaView.setTag(null);
        this.iconView.setTag(null);
        this.coachNameView.setTag(null);
        this.durationView.setTag(null);
        this.detailsView.setTag(null);
        this.categoryView.setTag(null);
        this.cardLayout = (LinearLayout) bindings[0];
        this.cardLayout.setTag(null);
        this.titleView.setTag(null);
        this.newMessagesView.setTag(null);
        // setRootTag links this binding to the root view. invalidateAll then schedules the first
        // full bind, which fills every view from whatever variables are set by then.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is part of every mask in executeBindings, so the next pass rewrites every view.
            // Overwriting earlier bits loses nothing, because 0x40 already covers them.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining dirty bit means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable IDs are routed to typed setters. An unknown ID returns false so the caller
        // learns this layout has no such variable. A value of the wrong type throws
        // ClassCastException at the cast.
        if (27 == variableId) {
            setPosition((java.lang.Integer) variable);
        } else if (21 == variableId) {
            // accepted, but not bound in this layout
            java.lang.Boolean showCta = (java.lang.Boolean) variable;
        } else if (10 == variableId) {
            // accepted, but not bound in this layout
            java.lang.Boolean showGrowth = (java.lang.Boolean) variable;
        } else if (8 == variableId) {
            setShowDetails((java.lang.Boolean) variable);
        } else if (37 == variableId) {
            setLabelIndex((java.lang.Integer) variable);
        } else if (40 == variableId) {
            setCardsSource((HomeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPosition(@Nullable Integer position) {
        this.position = position;
        synchronized (this) {
            // Bit 0x1 is in masks 0x71 and 0x61, so a new position refreshes every card field and
            // the new-messages visibility.
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs observers of this binding. requestRebind schedules
        // executeBindings instead of running it at once, so several setter calls in a row can be
        // handled by one pass.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setShowDetails(@Nullable Boolean showDetails) {
        this.showDetails = showDetails;
        synchronized (this) {
            // Bit 0x8 appears only in mask 0x48, so it affects the details view visibility alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLabelIndex(@Nullable Integer labelIndex) {
        this.labelIndex = labelIndex;
        synchronized (this) {
            // Bit 0x10 is in masks 0x71 and 0x70: it drives the new-messages text and visibility.
            // It is not in 0x61, which guards the card fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setCardsSource(@Nullable HomeViewModel cardsSource) {
        this.cardsSource = cardsSource;
        synchronized (this) {
            // Bit 0x20 is in masks 0x71, 0x61 and 0x70, because the card, hideCmCount and the
            // message text all come from the view model.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding was built with a local field count of 0, so no observable field can report a
        // change here.
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and clearing the flags under the lock means a setter called during this pass
        // sets fresh bits for another pass instead of losing them.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read once into locals, so the whole pass works on one consistent set
        // of values.
        java.lang.Integer position = this.position;
        java.lang.Boolean showDetails = this.showDetails;
        java.lang.Integer labelIndex = this.labelIndex;
        HomeViewModel cardsSource = this.cardsSource;
        java.lang.String cardsSourceCardCoachName = null;
        int detailsViewVisibility = 0;
        boolean cardsSourceCardHideCmCount = false;
        int ctaViewAndroidViewViewGONEIsEmptyCardCtaTypeAndroidViewViewGONEViewVISIBLE = 0;
        boolean cardsSourceCardHideCmCountBooleanTrue = false;
        java.lang.String cardsSourceNewMessagesTextLabelIndex = null;
        java.lang.String stringUtilsIsEmptyCardSessionTimeCardSessionTime = null;
        CardsItem.IconUrl cardsSourceCardIconUrl = null;
        java.lang.String cardsSourceCardIconUrlIcon = null;
        int labelIndexBoxedUnbox = 0;
        boolean cardsSourceCardHideCmCountBooleanTrueLabelIndexBoxedUnboxInteger0 = false;
        java.lang.String cardsSourceCardCtaType = null;
        CardsItem cardsSourceCard = null;
        java.lang.String cardsSourceCardTitle = null;
        int newMessagesViewVisibility = 0;
        java.lang.String cardsSourceCardCategoryTitle = null;
        int durationViewAndroidViewViewGONEIsEmptyCardSessionTimeViewVISIBLEViewGONE = 0;
        int positionUnboxed = 0;
        boolean showDetailsBooleanTrue = false;

        // Mask 0x71 covers position, labelIndex, cardsSource and the full refresh. The card is
        // fetched even when only labelIndex changed, because hideCmCount is needed for the
        // new-messages visibility.
        if ((dirtyFlags & 0x71L) != 0) {


            // read position.unbox()
            positionUnboxed = ViewDataBinding.safeUnbox(position);
            // A null view model leaves the card null. Every card text is then null, and both the
            // duration and the CTA views end up GONE.
            if (cardsSource != null) {
                // read cardsSource.getCard(position.unbox())
                cardsSourceCard = cardsSource.getCard(positionUnboxed);
            }
            // Card texts, the icon, the CTA and the duration depend only on position and
            // cardsSource (0x61). A change to labelIndex alone skips this block.
            if ((dirtyFlags & 0x61L) != 0) {
                if (cardsSourceCard != null) {
                    // read cardsSource.getCard(position.unbox()).coachName
                    cardsSourceCardCoachName = cardsSourceCard.getCoachName();
                    // read cardsSource.getCard(position.unbox()).iconUrl
                    cardsSourceCardIconUrl = cardsSourceCard.getIconUrl();
                    // read cardsSource.getCard(position.unbox()).sessionTime
                    stringUtilsIsEmptyCardSessionTimeCardSessionTime = cardsSourceCard.getSessionTime();
                    // read cardsSource.getCard(position.unbox()).ctaType
                    cardsSourceCardCtaType = cardsSourceCard.getCtaType();
                    // read cardsSource.getCard(position.unbox()).categoryTitle
                    cardsSourceCardCategoryTitle = cardsSourceCard.getCategoryTitle();
                    // read cardsSource.getCard(position.unbox()).title
                    cardsSourceCardTitle = cardsSourceCard.getTitle();
                }


                // read cardsSource.getCard(position.unbox()).iconUrl.icon
                cardsSourceCardIconUrlIcon = ((cardsSourceCardIconUrl) != null) ? (cardsSourceCardIconUrl.getIcon()) : (null);
                // read TextUtils.isEmpty(cardsSource.getCard(position.unbox()).sessionTime)
                boolean stringUtilsIsEmptyCardSessionTime =
                        TextUtils.isEmpty(stringUtilsIsEmptyCardSessionTimeCardSessionTime);
                // read TextUtils.isEmpty(cardsSource.getCard(position.unbox()).ctaType)
                boolean stringUtilsIsEmptyCardCtaType2 =
                        TextUtils.isEmpty(cardsSourceCardCtaType);
                if ((dirtyFlags & 0x61L) != 0) {
                    if (stringUtilsIsEmptyCardSessionTime) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x61L) != 0) {
                    if (stringUtilsIsEmptyCardCtaType2) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                // read TextUtils.isEmpty(sessionTime) ? View.GONE : View.VISIBLE
                durationViewAndroidViewViewGONEIsEmptyCardSessionTimeViewVISIBLEViewGONE = ((stringUtilsIsEmptyCardSessionTime) ? (View.GONE) : (View.VISIBLE));
                // read TextUtils.isEmpty(ctaType) ? View.GONE : View.VISIBLE
                ctaViewAndroidViewViewGONEIsEmptyCardCtaTypeAndroidViewViewGONEViewVISIBLE = ((stringUtilsIsEmptyCardCtaType2) ? (View.GONE) : (View.VISIBLE));
            }
            // With a null card, hideCmCount stays false.
            if (cardsSourceCard != null) {
                // read cardsSource.getCard(position.unbox()).hideCmCount
                cardsSourceCardHideCmCount = cardsSourceCard.hideCmCount();
            }
            // Bit 0x200 is set when hideCmCount is false. The labelIndex == 0 test further down
            // runs only in that case, matching the short-circuit of the conditional expression.
            if ((dirtyFlags & 0x71L) != 0) {
                if (cardsSourceCardHideCmCount) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
        }

        // Mask 0x48 means showDetails changed or a full refresh is due. A null showDetails unboxes
        // to false, so the details view stays GONE until true is set.
        if ((dirtyFlags & 0x48L) != 0) {


            // read showDetails.booleanValue()
            showDetailsBooleanTrue = ViewDataBinding.safeUnbox(showDetails);
            if ((dirtyFlags & 0x48L) != 0) {
                if (showDetailsBooleanTrue) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            // read showDetails.booleanValue() ? View.VISIBLE : View.GONE
            detailsViewVisibility = ((showDetailsBooleanTrue) ? (View.VISIBLE) : (View.GONE));
        }
        // The message text depends on labelIndex and cardsSource. A null labelIndex is passed as
        // 0, and a null view model leaves the text null.
        if ((dirtyFlags & 0x70L) != 0) {


            if (cardsSource != null) {
                // read cardsSource.newMessagesText(labelIndex.unbox())
                cardsSourceNewMessagesTextLabelIndex = cardsSource.newMessagesText(ViewDataBinding.safeUnbox(labelIndex));
            }
        }
        // Reached only when hideCmCount was false (bit 0x200). labelIndex is unboxed again here,
        // so null counts as 0.
        if ((dirtyFlags & 0x200L) != 0) {


            // read labelIndex.unbox()
            labelIndexBoxedUnbox = ViewDataBinding.safeUnbox(labelIndex);
            // read ViewDataBinding.safeUnbox(labelIndex) == 0
            cardsSourceCardHideCmCountBooleanTrueLabelIndexBoxedUnboxInteger0 = (labelIndexBoxedUnbox) == (0);
        }
        // Example: hideCmCount true gives INVISIBLE for any labelIndex. hideCmCount false with
        // labelIndex 0 also gives INVISIBLE, and hideCmCount false with labelIndex 2 gives
        // VISIBLE. INVISIBLE keeps the view's space in the layout.
        if ((dirtyFlags & 0x71L) != 0) {
            // read cardsSource.getCard(position.unbox()).hideCmCount ? true : ViewDataBinding.safeUnbox(labelIndex) == 0
            cardsSourceCardHideCmCountBooleanTrue = (cardsSourceCardHideCmCount) ? (true) : (cardsSourceCardHideCmCountBooleanTrueLabelIndexBoxedUnboxInteger0);

            if ((dirtyFlags & 0x71L) != 0) {
                if (cardsSourceCardHideCmCountBooleanTrue) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            // read (hideCmCount ? true : labelIndex == 0) ? View.INVISIBLE : View.VISIBLE
            newMessagesViewVisibility = ((cardsSourceCardHideCmCountBooleanTrue) ? (View.INVISIBLE) : (View.VISIBLE));
        }

        // View writes come last, each under the same mask as the values it uses.
        if ((dirtyFlags & 0x61L) != 0) {
            this.ctaView.setVisibility(ctaViewAndroidViewViewGONEIsEmptyCardCtaTypeAndroidViewViewGONEViewVISIBLE);
            // setImage receives null when the card or its iconUrl is null.
            BindingAdapters.setImage(this.iconView, cardsSourceCardIconUrlIcon);
            TextViewBindingAdapter.setText(this.coachNameView, cardsSourceCardCoachName);
            // The raw session time is the duration text, and the view is hidden when that string
            // is null or empty.
            TextViewBindingAdapter.setText(this.durationView, stringUtilsIsEmptyCardSessionTimeCardSessionTime);
            this.durationView.setVisibility(durationViewAndroidViewViewGONEIsEmptyCardSessionTimeViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.categoryView, cardsSourceCardCategoryTitle);
            TextViewBindingAdapter.setText(this.titleView, cardsSourceCardTitle);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.detailsView.setVisibility(detailsViewVisibility);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.newMessagesView, cardsSourceNewMessagesTextLabelIndex);
        }
        if ((dirtyFlags & 0x71L) != 0) {
            // Uses mask 0x71 because the visibility depends on position and cardsSource through
            // hideCmCount, and on labelIndex.
            this.newMessagesView.setVisibility(newMessagesViewVisibility);
        }
    }
}
