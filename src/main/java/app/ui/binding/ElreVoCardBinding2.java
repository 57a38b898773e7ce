/*
 * Concrete binding for the tool pack card. The two-argument constructor asks mapBindings for a
 * six-slot view array, passes four slots to ElreVoItemBinding, keeps the root layout and tag text
 * itself, and ends with invalidateAll. setElreVo, also reached through setVariable with id 36,
 * stores the model, sets a dirty bit and requests a rebind. executeBindings later takes and clears
 * the bits under the lock, reads elreVo, its background and that background's gradient, and writes
 * the title, tag, icon URL, gradient colours and image URL to the views. These methods change
 * mDirtyFlags only inside synchronized(this).
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.network.BindingAdapters;
import base.wysa.R;

/**
 * Binds one tool pack onto the card. Every view is refreshed when elreVo changes or a full
 * rebind is requested.
 */
public class ElreVoCardBinding2 extends ElreVoItemBinding {

    /**
     * Only the card is found by its id. mapBindings puts it in slot 5, which the constructor
     * passes as card.
     */
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();
    
    static {
        viewIds.put(R.id.tool_pack_card, 5);
    }
    // 0x1: elreVo changed, 0x2: full rebind requested
    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    @NonNull
    public final android.widget.TextView tagText;

    /**
     * The 6 is the slot count, matching the indices 0 to 5 that the next constructor reads.
     */
    public ElreVoCardBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIds));
    }

    /**
     * Slots go to the base in its parameter order: 3 icon, 5 card, 2 title, 1 backgroundImage.
     * Slot 0 is the root layout and slot 4 is the tag text.
     */
    public ElreVoCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
                , (androidx.cardview.widget.CardView) bindings[5]
                , (base.wysa.utils.AutoResizeTextView) bindings[2]
                , (android.widget.ImageView) bindings[1]
        );
        // The bound views have their tags reset to null once mapping is done.
        this.icon.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.tagText = (android.widget.TextView) bindings[4];
        this.tagText.setTag(null);
        this.title.setTag(null);
        this.backgroundImage.setTag(null);
        setRootTag(root);
        // Queues a first pass, so the views are bound even if setElreVo is never called; in that
        // case they get null values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the full rebind. A setElreVo call after construction makes the flags
            // 0x3.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 36 is the id routed to setElreVo. Any other id is reported as not handled.
        if (36 == variableId) {
            setElreVo((base.wysa.model.ElreVoModel.ElreVoBaseModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setElreVo(@Nullable base.wysa.model.ElreVoModel.ElreVoBaseModel ElreVo) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.elreVo = ElreVo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property callbacks hear the same id 36 that setVariable routes to this setter.
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing in one locked step means a setElreVo that arrives during this pass
        // sets a fresh bit for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        base.wysa.model.ElreVoModel.ElreVoBaseModel elreVo = this.elreVo;
        java.lang.String elreVoTitle = null;
        base.wysa.model.CardsItem.Background elreVoBackground = null;
        java.util.List elreVoBackgroundGradientColors = null;
        java.lang.String elreVoBackgroundIconUrl = null;
        java.lang.String elreVoTag = null;
        java.lang.String elreVoBackgroundImageUrl1 = null;
        base.wysa.model.CardsItem.GradientColor elreVoBackgroundGradient = null;

        // 0x3 admits either bit: 0x1 after setElreVo, 0x2 after invalidateAll, or 0x3 after both.
        // Flags of 0 skip all reads and writes.
        if ((dirtyFlags & 0x3L) != 0) {


            // Each level is read only when its parent is non-null. A null elreVo, background or
            // gradient leaves the deeper values null, and the views are bound to null.
            if (elreVo != null) {
                // read elreVo
                elreVoTitle = elreVo.getTitle();
                elreVoBackground = elreVo.getBackground();
                elreVoTag = elreVo.getTag();
            }
            if (elreVoBackground != null) {
                // read elreVo.background
                elreVoBackgroundImageUrl1 = elreVoBackground.getImageUrl();
                elreVoBackgroundGradient = elreVoBackground.getGradient();
                elreVoBackgroundIconUrl = elreVoBackground.getIconUrl();
            }
            if (elreVoBackgroundGradient != null) {
                // read elreVo.background.gradient.colors
                elreVoBackgroundGradientColors = elreVoBackgroundGradient.getColors();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.setImageUrl(this.icon, elreVoBackgroundIconUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagText, elreVoTag);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, elreVoTitle);
            // backgroundImage gets the gradient colours first, then the image URL.
            BindingAdapters.setGradientColors(this.backgroundImage, elreVoBackgroundGradientColors);
            BindingAdapters.setImageUrl(this.backgroundImage, elreVoBackgroundImageUrl1);
        }
    }
}
