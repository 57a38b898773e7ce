/*
 * Binds the journey screen: a journey adapter variable is attached to the list view, and a journey
 * fragment variable is stored alongside it. Each setter stores its value, sets its dirty bit,
 * notifies the property and requests a rebind. executeBindings then takes and clears the bits and
 * sets the list adapter when the adapter bit or the all bit is set. The constructor maps nine view
 * slots, clears the tags of the bound views and marks everything dirty for the first pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.journey.JourneyFragment;
import app.ui.adapters.JourneyAdapter;

import base.wysa.BR;
import base.wysa.R;

/**
 * Journey screen: collapsing header with the avatar, and the list of journey entries fed by
 * the journey adapter.
 */
public class FragmentJourneyBinding extends ChatListBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Views with an id and no binding expression take the slots after the tagged ones.
        sViewsWithIds = new SparseIntArray();
        // Slots 0 to 2 are taken by the tagged root, avatar and list, so id-only views fill slots
        // 3 to 8. That is why mapBindings is asked for nine slots.
        sViewsWithIds.put(R.id.journey_app_bar, 3);
        sViewsWithIds.put(R.id.journey_header_image, 4);
        sViewsWithIds.put(R.id.journey_header_shadow, 5);
        sViewsWithIds.put(R.id.journey_collapse_toolbar_layout, 6);
        sViewsWithIds.put(R.id.journey_toolbar_collapse, 7);
        sViewsWithIds.put(R.id.no_records_journey, 8);
    }
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    // dirty flags: 0x1 journeyAdapter, 0x2 journeyFragment, 0x4 all
    public long mDirtyFlags = -1L;

    public FragmentJourneyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    public FragmentJourneyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the slot map: slot 1 is the avatar view and slot 2 the list view,
        // the two tagged children whose tags are cleared next.
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.view.View) bindings[5]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[6]
                , (android.widget.ImageView) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (androidx.appcompat.widget.Toolbar) bindings[7]
                , (android.view.View) bindings[8]
        );
        this.avatarView.setTag(null);
        this.listView.setTag(null);
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.journeyAdapter goes to setChat and BR.journeyFragment to setProfile; any other id
        // returns false, telling the caller the variable does not belong to this layout.
        if (BR.journeyAdapter == variableId) {
            setChat((JourneyAdapter) variable);
        }
        else if (BR.journeyFragment == variableId) {
            setProfile((JourneyFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setChat(@Nullable JourneyAdapter chatModel) {
        this.chatModel = chatModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.journeyAdapter);
        super.requestRebind();
    }

    @Override
    public void setProfile(@Nullable JourneyFragment profileModel) {
        this.profileModel = profileModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.journeyFragment);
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
        // After setProfile alone the flags are 0x2. Since 0x2 & 0x7 is non-zero, the method
        // continues, but 0x2 & 0x5 is 0, so the adapter is not set again.
        if ((dirtyFlags & 0x7L) == 0) {
            return;
        }
        // The adapter is read after the flags are cleared, so a later setChat sets bit 0x1 again
        // and brings another pass. A null from setChat(null) reaches setAdapter, which detaches
        // the list's current adapter.
        JourneyAdapter chatModel = this.chatModel;
        if ((dirtyFlags & 0x5L) != 0) {
            this.listView.setAdapter(chatModel);
        }
    }
}
