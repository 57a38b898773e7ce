/*
 * Binds one plan item to its card. setItem stores the item, marks bit 0x2 and requests a rebind.
 * executeBindings then reads the item's title, subtitle, duration and image address and writes
 * them to the text views, their content descriptions and the image loader. The selected flag and
 * the tool listener are accepted through setVariable, but their setters store nothing and mark
 * nothing dirty, so they never change what is shown. Bit 0x8 marks a full invalidation, and both
 * bits share mask 0xa.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.ui.adapters.ToolsAdapter;
import base.wysa.R;
import base.wysa.model.PlansModel;

public class PlanItemBinding2 extends PlanItemBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.guideline, 6);
    sViewsWithIds.put(R.id.guidelineRight, 7);
    sViewsWithIds.put(R.id.tool_card_view, 8);
    sViewsWithIds.put(R.id.info, 9);
    sViewsWithIds.put(R.id.tool_item_card_view, 5);
  }
  /**
   * Starts with all bits set; the constructor's invalidateAll narrows it to 0x8.
   */
  public long mDirtyFlags = -1L;

  public PlanItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots: 5 to 9 come from the id table, 0 to 4 hold the views not listed there, and
    // bindings[0] is the frame container.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }
  public PlanItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Guideline) bindings[6]
        , (androidx.constraintlayout.widget.Guideline) bindings[7]
        , (android.widget.LinearLayout) bindings[9]
        , (androidx.cardview.widget.CardView) bindings[8]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (androidx.cardview.widget.CardView) bindings[5]
        , (android.widget.FrameLayout) bindings[0]
        , (android.widget.TextView) bindings[3]
        );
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
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)
  {
      boolean variableSet = true;
      if (16 == variableId) {
          // Ids 16 and 39 reach setters with empty bodies, yet setVariable still returns true for
          // them.
          setSelected((Boolean) variable);
      }
      else if (35 == variableId) {
          setItem((PlansModel.Item) variable);
      }
      else if (39 == variableId) {
          setToolItemListener((app.ui.adapters.ToolsAdapter.ToolViewHolder) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setSelected(@Nullable Boolean Selected) {
  }

  @Override
  public void setItem(@Nullable PlansModel.Item Item) {
    this.mItem = Item;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(35);
    super.requestRebind();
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
        dirtyFlags = mDirtyFlags;
        // The flags are read and cleared under the lock, so a setItem call during binding
        // schedules a new pass.
        mDirtyFlags = 0;
    }
    java.lang.String itemAbstractImage = null;
    java.lang.String itemSubtitle = null;
    java.lang.String itemTitle = null;
    PlansModel.Item item = mItem;
    java.lang.String itemDuration = null;

    if ((dirtyFlags & 0xaL) != 0) {

            // With a null item all four strings stay null, so the texts and content descriptions
            // are cleared and loadImage receives null.
            if (item != null) {
                // read item.abstractImage
                itemAbstractImage = item.getAbstractImage();
                // read item.subtitle
                itemSubtitle = item.getSubtitle();
                // read item.title
                itemTitle = item.getTitle();
                // read item.duration
                itemDuration = item.getDuration();
            }
    }
    // Repeats the mask of the read step, so the views are written only when the item changed or
    // everything was invalidated, e.g. flags 0x2 & 0xa = 0x2.
    if ((dirtyFlags & 0xaL) != 0) {

        if (getBuildSdkInt() >= 4) {
            // Content descriptions take the same strings as the visible text, for accessibility
            // readers.
            this.durationView.setContentDescription(itemDuration);
            this.subtitleView.setContentDescription(itemSubtitle);
            this.titleView.setContentDescription(itemTitle);
        }
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationView, itemDuration);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, itemSubtitle);
        app.network.BindingAdapters.loadImage(this.imageView, itemAbstractImage);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemTitle);
    }
  }
}
