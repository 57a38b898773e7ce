/*
 * Binds a card layout to one entry of a home view model. setIndex and setCardsSource each store
 * their value, raise a dirty bit and schedule a rebind. executeBindings then takes and clears
 * those bits under the lock and fetches the card at the index from the model. It writes the card's
 * CTA text, category title and title into three text views and sets the visibility of the CTA
 * label and the duration view. Until the model is set the lookup is skipped and the views receive
 * null text, while a null index reads card 0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.home.HomeViewModel;
import base.wysa.R;

public class CardItemBinding4 extends CoachCardBinding2 {

    /**
     * Maps the four views that take no bound value to slots 5 to 8. Slots 0 to 4 hold the root
     * layout and the views that this binding writes to.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_shadow, 5);
        sViewsWithIds.put(R.id.lottie_view, 6);
        sViewsWithIds.put(R.id.linear_layout, 7);
        sViewsWithIds.put(R.id.guideline, 8);
    }

    @NonNull
    public final android.widget.LinearLayout rootLayout;

    /**
     * Dirty bits guarded by this object's lock: 0x1 marks a new index, 0x4 a new cards source and
     * 0x8 a full invalidation.
     */
    public long mDirtyFlags = -1L;

    public CardItemBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    public CardItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (androidx.constraintlayout.widget.Guideline) bindings[8]
                , (android.widget.TextView) bindings[1]
                , (android.widget.LinearLayout) bindings[7]
                , (com.airbnb.lottie.LottieAnimationView) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[5]
        );
        this.titleView.setTag(null);
        this.durationView.setTag(null);
        this.coachNameView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.categoryView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-invalidation bit. It falls inside the 0xd mask that executeBindings
            // tests, so a full rebind refreshes every bound view.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable ids are fixed numbers shared with the layout: 27 is the index and 40 the view
        // model. Any id not handled here returns false, so the caller knows the variable was not
        // taken.
        if (27 == variableId) {
            setIndex((Integer) variable);
        } else if (10 == variableId) {
            // accepted but not bound in this layout
            Boolean isCenterText = (Boolean) variable;
        } else if (40 == variableId) {
            setCardsSource((HomeViewModel) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIndex(@Nullable Integer index) {
        // The field is written before the flag is raised, so the rebind scheduled below reads the
        // new value.
        this.index = index;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of bindable property 27 that the index changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setCardsSource(@Nullable HomeViewModel cardsSource) {
        // Works like setIndex, but raises bit 0x4, which the 0xd mask in executeBindings also
        // picks up.
        this.cardsSource = cardsSource;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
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
        // Copies the dirty bits and clears them under the lock. A setter that runs during this
        // rebind therefore raises fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer index = this.index;
        base.wysa.model.CardsItem cardsItem = null;
        java.lang.String cardsItemSessionTime = null;
        java.lang.String cardsItemCategoryTitle = null;
        HomeViewModel cardsSource = this.cardsSource;
        java.lang.String cardsItemTitle = null;
        java.lang.String cardsItemCta = null;
        java.lang.String cardsItemCtaType = null;
        boolean isEmptyCtaTitle = false;
        int ctaVisibility = 0;
        boolean isEmptySessionTime = false;
        int timerVisibility = 0;

        // 0xd is 0x1 | 0x4 | 0x8, so a change of index, a change of model or a full invalidation
        // each rebuilds all the card values. For example, setIndex alone leaves 0x1, which passes
        // this test.
        if ((dirtyFlags & 0xdL) != 0) {
                if (cardsSource != null) {
                    // safeUnbox turns a null index into 0, so with the model set but no index the
                    // first card is shown.
                    cardsItem = cardsSource.getCard(androidx.databinding.ViewDataBinding.safeUnbox(index));
                }

                // If the lookup gives no card, every text stays null and both emptiness checks
                // below come out true.
                if (cardsItem != null) {
                    cardsItemCta = cardsItem.getCta();
                    cardsItemSessionTime = cardsItem.getSessionTime();
                    cardsItemCtaType = cardsItem.getCtaType();
                    cardsItemCategoryTitle = cardsItem.getCategoryTitle();
                    cardsItemTitle = cardsItem.getTitle();
                }
            isEmptySessionTime = android.text.TextUtils.isEmpty(cardsItemSessionTime);
            isEmptyCtaTitle = android.text.TextUtils.isEmpty(cardsItemCtaType);
            if((dirtyFlags & 0xdL) != 0) {
                if(isEmptyCtaTitle) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(isEmptySessionTime) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            // the CTA label is shown only when the card has no CTA type
            ctaVisibility = ((isEmptyCtaTitle) ? (View.VISIBLE) : (View.GONE));

            // An empty session time hides the duration view with INVISIBLE rather than GONE, so it
            // keeps its space in the layout. For example, a null time gives INVISIBLE and "10 min"
            // gives VISIBLE.
            timerVisibility = ((isEmptySessionTime) ? (View.INVISIBLE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The content description is set only when the build SDK is 4 or higher, and it
            // carries the same CTA text as the label.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 4) {
                this.titleView.setContentDescription(cardsItemCta);
            }
            // The pairing is: titleView shows the CTA text, coachNameView the category title and
            // categoryView the card title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, cardsItemCta);
            this.titleView.setVisibility(ctaVisibility);
            this.durationView.setVisibility(timerVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.coachNameView, cardsItemCategoryTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryView, cardsItemTitle);
        }
    }
}
