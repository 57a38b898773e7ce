/*
 * Shows one ElreVo item as a card, with a gradient background on cardLayout and a title on
 * titleText. setElreVoItem, also reached through setVariable, stores the item, sets dirty bit 1
 * and requests a rebind. executeBindings then snapshots and clears the flags and, if bit 1 or 2 is
 * set, reads the item's colors and title and writes both views together. The constructor calls
 * invalidateAll, so the first pass runs even before an item is set and binds null values.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.network.BindingAdapters;
import base.wysa.R;
import base.wysa.model.CardsItem;
import base.wysa.model.ElreVoModel;

import java.util.List;

public class CardBinding extends ElreVoItemBinding2 {

    /**
     * Sends the mini_card view to slot 3 of the mapped array; slots 0 to 2 come from layout tags
     * and become frameLayout, cardLayout and titleText.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Bit 1 marks a new elreVoItem and bit 2 marks a full invalidate.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ConstraintLayout cardLayout;
    @NonNull
    public final TextView titleText;

    static {
        viewIdMap.put(R.id.mini_card, 3);
    }

    public CardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    @Override
    public void setElreVoItem(@Nullable ElreVoModel.ElreVoBaseModel elreVoItem) {
        this.elreVoItem = elreVoItem;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }
        // 22 is the bindable id for elreVoItem, and setVariable matches on the same number.
        this.notifyPropertyChanged(22);
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        ElreVoModel.ElreVoBaseModel item;
        String title = null;
        CardsItem.Background background = null;
        List<String> strings = null;
        CardsItem.GradientColor gradient = null;

        // Reading and clearing the flags in one locked step means a setter that runs after this
        // point sets a fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        item = this.elreVoItem;
        long itemChanged = dirtyFlags & 3L;
        // Walks item, background, gradient and colors, and stops at the first null. Example: an
        // item with a background but no gradient leaves strings null while title still holds the
        // item's title, so the gradient adapter receives null and the text is still set.
        if (itemChanged != 0L) {
            if(item != null){
                background = item.getBackground();
                title = item.getTitle();
            }
            if(background != null){
                gradient = background.getGradient();
            }
            if(gradient != null){
                strings = gradient.getColors();
            }
        }
        if (itemChanged != 0L) {
            BindingAdapters.setGradientBackground(this.cardLayout, strings);
            TextViewBindingAdapter.setText(this.titleText, title);
            // Content descriptions need SDK 4 or later; this one mirrors the title, so
            // accessibility services get the same text the view shows.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.titleText.setContentDescription(title);
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 2 instead of OR-ing is enough, because mask 3 in executeBindings includes
            // it and rebinds everything.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        if (22 == variableId) {
            this.setElreVoItem((ElreVoModel.ElreVoBaseModel)variable);
        } else {
            handled = false;
        }

        return handled;
    }

    public CardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CardView)bindings[3]);
        this.frameLayout = (FrameLayout)bindings[0];
        this.frameLayout.setTag(null);
        this.cardLayout = (ConstraintLayout)bindings[1];
        this.cardLayout.setTag(null);
        this.titleText = (TextView)bindings[2];
        this.titleText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
