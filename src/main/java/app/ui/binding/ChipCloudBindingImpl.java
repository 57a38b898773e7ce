/*
 * Shows a card title in a chip-cloud row's "see all" text. setPosition and setCardsSource each
 * store a value, set a dirty bit and request a rebind. executeBindings later reads
 * cardsSource.getCard(position) and writes that card's title into seeAllText. Views are resolved
 * once in the constructor through mapBindings: the root and seeAllText fill slots 0 and 1, and the
 * views listed in sViewsWithIds fill slots 2 to 4. mDirtyFlags is shared by the setters,
 * invalidateAll and executeBindings, and every access to it synchronizes on this.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.home.HomeViewModel;

import base.wysa.R;
import base.wysa.model.CardsItem;

public class ChipCloudBindingImpl extends ChipsBinding  {

    /**
     * Maps layout view ids to slots in the bindings array. For example, R.id.feed_see_all goes to
     * slot 3, which the constructor passes to the superclass as its TextView.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView seeAllText;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chip_cloud_linear_layout, 2);
        sViewsWithIds.put(R.id.feed_see_all, 3);
        sViewsWithIds.put(R.id.chip_cloud, 4);
    }

    public ChipCloudBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots in total: 0 and 1 for the root and seeAllText, and 2 to 4 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    public ChipCloudBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (base.wysa.utils.chips.ChipCloud) bindings[4]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view, leaving the tag free for other
        // use.
        this.rootLayout.setTag(null);
        this.seeAllText = (TextView) bindings[1];
        this.seeAllText.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first binding pass writes the text even if no variable is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any per-variable bits are dropped. 0x4 on its own
                // still triggers a full pass because both checks in executeBindings test against
                // 0x7.
                mDirtyFlags = 0x4L;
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
        // Id 27 routes to setPosition and id 40 to setCardsSource. Any other id returns false,
        // telling the caller the variable does not belong to this layout.
        if (27 == variableId) {
            setPosition((Integer) variable);
        }
        else if (40 == variableId) {
            setCardsSource((HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(@Nullable Integer Position) {
        this.position = Position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setCardsSource(@Nullable HomeViewModel CardsSource) {
        this.cardsSource = CardsSource;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them under the lock. A setter that runs
            // during the pass then sets bits for the next pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer position = this.position;
        HomeViewModel cardsSource = this.cardsSource;
        String cardsSourceGetCardPositionTitleCardsSourceGetCardPositionNull = null;

        // Mask 0x7 covers position, cardsSource and all. For example, setPosition(3) sets 0x1, and
        // 0x1 & 0x7 is nonzero, so card 3's title is read again.
        if ((dirtyFlags & 0x7L) != 0) {
            // read cardsSource.getCard(position)
            int safeUnboxPosition = safeUnbox(position);
            CardsItem cardsSourceGetCardPositionTitleCardsSourceGetCardPosition = null;
            if (cardsSource != null) {
                cardsSourceGetCardPositionTitleCardsSourceGetCardPosition = cardsSource.getCard(safeUnboxPosition);
            }

            if (cardsSourceGetCardPositionTitleCardsSourceGetCardPosition != null) {
                cardsSourceGetCardPositionTitleCardsSourceGetCardPositionNull = cardsSourceGetCardPositionTitleCardsSourceGetCardPosition.getTitle();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With no view model, or no card at that position, null is passed and the previous
            // title is replaced.
            TextViewBindingAdapter.setText(this.seeAllText, cardsSourceGetCardPositionTitleCardsSourceGetCardPositionNull);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): position
        flag 1 (0x2L): cardsSource
        flag 2 (0x4L): all
    flag mapping end*/
}
