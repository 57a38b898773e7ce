/*
 * Renders a CardsItem into a card row: title and subtitle text, a gradient and image background
 * through BindingAdapters, an icon shown only for selected items, and a subtitle hidden when
 * empty. setVariable stores the item for id 3, sets dirty bit 0x2 and requests a rebind;
 * invalidateAll sets bit 0x8. executeBindings takes and clears the flags under the lock. If either
 * bit is set, it reads the item once and pushes every value to the views, so a null item sets
 * empty text and hides the icon and subtitle rather than keeping old values.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.network.BindingAdapters;
import base.wysa.R;
import base.wysa.model.CardsItem;

public class CardItemLayoutBinding extends CardItemBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.extra_space_view, 6);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public CardItemLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root LinearLayout at 0, the bound views at 1 to 5 and the extra space view
        // at 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    public CardItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[6]
            , (ImageView) bindings[5]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        // Clears the binding tags mapBindings used to find each bound view, leaving those view
        // tags free.
        this.cardLayout.setTag(null);
        this.iconView.setTag(null);
        this.backgroundView.setTag(null);
        // The root is kept in this class because the base type has no field for it.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit; executeBindings treats it like 0x2 and re-reads
                // every value from mItem.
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
        // Ids 27 and 10 return true but change nothing; only id 3 stores a value and triggers a
        // rebind, and any other id returns false.
        if (27 == variableId) {
            Integer adapterPosition = (Integer) variable;
        }
        else if (3 == variableId) {
            // The cast fails with ClassCastException for a non-CardsItem value; null is allowed
            // and blanks the card on the next bind.
            this.mItem = (CardsItem) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            // Tells listeners on this binding that property 3 changed; the views themselves update
            // only when the scheduled rebind runs.
            notifyPropertyChanged(3);
            super.requestRebind();
        }
        else if (10 == variableId) {
            Boolean isSelected = (Boolean) variable;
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
            // Copying and zeroing the flags in one locked step means a setVariable arriving
            // mid-pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mItem once, so the whole pass works from one item even if it is replaced
        // meanwhile.
        base.wysa.model.CardsItem item = mItem;

        int itemIconVisibility = 0;
        int subtitleVisibility = 0;
        boolean isSelected = false;
        java.lang.String itemTitle = null;
        java.lang.String itemBackgroundImageUrl = null;
        java.lang.String itemSubtitle = null;
        base.wysa.model.CardsItem.Background itemBackground = null;
        java.util.List<java.lang.String> itemBackgroundGradientColors = null;
        base.wysa.model.CardsItem.GradientColor itemBackgroundGradient = null;

        // 0x2: item changed, 0x8: full rebind
        if ((dirtyFlags & 0xaL) != 0) {


                // With a null item every value keeps its default: null text, isSelected false and
                // no background.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.isSelected
                    isSelected = item.isSelected();
                    // read item.background
                    itemBackground = item.getBackground();
                    // read item.subtitle
                    itemSubtitle = item.getSubtitle();
                }
            // isSelected picks the icon's visibility below: true gives View.VISIBLE, while false,
            // including a null item, gives View.GONE.
            if((dirtyFlags & 0xaL) != 0) {
                if(isSelected) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read isSelected ? View.VISIBLE : View.GONE
                itemIconVisibility = ((isSelected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // read TextUtils.isEmpty(item.subtitle)
                boolean itemSubtitleIsEmpty = android.text.TextUtils.isEmpty(itemSubtitle);
            // TextUtils.isEmpty is true for null and for "", so a missing or empty subtitle gives
            // GONE, while " " counts as non-empty and stays VISIBLE.
            if((dirtyFlags & 0xaL) != 0) {
                if(itemSubtitleIsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read !TextUtils.isEmpty(item.subtitle) ? View.VISIBLE : View.GONE
                subtitleVisibility = itemSubtitleIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;


                // The image URL and gradient stay null when the item has no background, and the
                // colors stay null when the background has no gradient; the adapters below receive
                // those nulls.
                if (itemBackground != null) {
                    // read item.background.imageUrl
                    itemBackgroundImageUrl = itemBackground.getImageUrl();
                    // read item.background.gradient
                    itemBackgroundGradient = itemBackground.getGradient();
                }
                if (itemBackgroundGradient != null) {
                    // read item.background.gradient.colors
                    itemBackgroundGradientColors = itemBackgroundGradient.getColors();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Applies all six view updates together; TextViewBindingAdapter.setText skips setting
            // text equal to what the view already shows.
            BindingAdapters.setGradientColors(this.cardLayout, itemBackgroundGradientColors);
            this.iconView.setVisibility(itemIconVisibility);
            BindingAdapters.setImageUrl(this.backgroundView, itemBackgroundImageUrl);
            TextViewBindingAdapter.setText(this.titleView, itemTitle);
            TextViewBindingAdapter.setText(this.subtitleView, itemSubtitle);
            this.subtitleView.setVisibility(subtitleVisibility);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
