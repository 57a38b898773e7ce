/*
 * setVariable routes ids 16, 35 and 39 to the three setters. Only setItem stores a value: it sets
 * dirty bit 0x2, notifies property 35 and requests a rebind, while invalidateAll sets 0x8.
 * executeBindings takes and clears the flags under the lock. For either bit it reads the item once
 * and updates all four views, so a null item clears their texts and descriptions and passes a null
 * image URL.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.adapters.ToolsAdapter;
import app.network.BindingAdapters;
import base.wysa.R;
import base.wysa.model.PlansModel;

/**
 * Binds a PlansModel.Item to the duration, subtitle, title and image views and to their content
 * descriptions.
 */
public class PlanItemLayoutBinding extends PlanItemBinding  {

    /**
     * Slots 5 to 9 are found by id; the root frame at 0 and the four bound views at 1 to 4 come
     * from their binding tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tool_item_card_view, 5);
        sViewsWithIds.put(R.id.guideline, 6);
        sViewsWithIds.put(R.id.guidelineRight, 7);
        sViewsWithIds.put(R.id.tool_card_view, 8);
        sViewsWithIds.put(R.id.info, 9);
    }

    public PlanItemLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots in total, one per mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    public PlanItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order: guidelines, info and tool card first,
        // then the bound views, the tool item card, the root frame and the title.
        super(bindingComponent, root, 0
            , (Guideline) bindings[6]
            , (Guideline) bindings[7]
            , (LinearLayout) bindings[9]
            , (CardView) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            , (CardView) bindings[5]
            , (FrameLayout) bindings[0]
            , (TextView) bindings[3]
            );
        // Clears the binding tags left on the bound views and root; setRootTag then ties this
        // binding to root, and invalidateAll queues the first bind.
        this.durationView.setTag(null);
        this.subtitleView.setTag(null);
        this.imageView.setTag(null);
        this.frameContainer.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 marks a full rebind, which executeBindings handles the same way as an item
                // change.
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
        // Each cast fails with ClassCastException if the value has another type; null is passed
        // on, and any id not listed returns false.
        if (16 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else if (35 == variableId) {
            setItem((PlansModel.Item) variable);
        }
        else if (39 == variableId) {
            setToolItemListener((ToolsAdapter.ToolViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable PlansModel.Item Item) {
        // The item is stored and 0x2 set before the rebind is requested, so the scheduled pass
        // sees the new item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells listeners on this binding that property 35 changed; the views update only when the
        // scheduled rebind runs.
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setSelected(@Nullable Boolean Selected) {
    }
    @Override
    public void setToolItemListener(@Nullable ToolsAdapter.ToolViewHolder ToolItemListener) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step keeps a setItem that arrives
            // mid-pass from being lost; it sets 0x2 again and requests another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlansModel.Item item = mItem;

        java.lang.String itemDuration = null;
        java.lang.String itemSubtitle = null;
        java.lang.String itemTitle = null;
        java.lang.String itemAbstractImage = null;

        // 0x2: item changed, 0x8: full rebind
        if ((dirtyFlags & 0xaL) != 0) {


                // A null item leaves all four strings null.
                if (item != null) {
                    // read item.duration
                    itemDuration = item.getDuration();
                    // read item.subtitle
                    itemSubtitle = item.getSubtitle();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.abstract_image
                    itemAbstractImage = item.getAbstractImage();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Each content description gets the same string as its text, so accessibility services
            // read what is shown; they are set only when getBuildSdkInt() returns at least 4.
            if (getBuildSdkInt() >= 4) {
                this.durationView.setContentDescription(itemDuration);
                this.subtitleView.setContentDescription(itemSubtitle);
                this.titleView.setContentDescription(itemTitle);
            }
            TextViewBindingAdapter.setText(this.durationView, itemDuration);
            TextViewBindingAdapter.setText(this.subtitleView, itemSubtitle);
            BindingAdapters.setImageUrl(this.imageView, itemAbstractImage);
            TextViewBindingAdapter.setText(this.titleView, itemTitle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
