/*
 * Shows a SocialProof record in a card. setVariable with id 29 stores the record, sets dirty bit
 * 0x1 and requests a rebind. executeBindings copies the record's title, coach name and description
 * into three text views and passes its coach image string to BindingAdapters.loadImage for the
 * image view. Slots 0 to 4 of the bindings array hold the root and the four bound views. The
 * counter text and seek bar come from sViewsWithIds at slots 5 and 6 and are passed to the
 * superclass. mDirtyFlags is read and written only while holding the lock on this.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.network.BindingAdapters;

import base.wysa.R;
import base.wysa.model.CardsItem;

public class CoachCardBindingImpl extends SocialProofBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView coachImageView;
    @NonNull
    public final TextView coachNameText;
    @NonNull
    public final TextView descriptionText;
    static {
        sViewsWithIds = new SparseIntArray();
        // Lists only the two views that have no bound expression; the bound views take slots 0 to
        // 4.
        sViewsWithIds.put(R.id.counter_text, 5);
        sViewsWithIds.put(R.id.seek_bar, 6);
    }

    public CoachCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots in total: 0 to 4 for the bound views and 5 and 6 for the ids listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    public CoachCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatSeekBar) bindings[6]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.coachImageView = (ImageView) bindings[2];
        this.coachImageView.setTag(null);
        this.coachNameText = (TextView) bindings[3];
        this.coachNameText.setTag(null);
        this.descriptionText = (TextView) bindings[4];
        this.descriptionText.setTag(null);
        setRootTag(root);
        // Ensures the four views are written on the first pass, even before a SocialProof is
        // supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 on its own triggers a full pass because executeBindings tests against 0x3,
                // which covers both bits.
                mDirtyFlags = 0x2L;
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
        // Only id 29 is accepted. The value is cast without a check, so an object of another type
        // throws ClassCastException here.
        if (29 == variableId) {
            this.socialProof = (CardsItem.SocialProof) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(29);
            super.requestRebind();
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
            // Snapshot and clear under the lock, so a setVariable call made during the pass is
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        base.wysa.model.CardsItem.SocialProof socialProof = this.socialProof;
        java.lang.String socialProofTitle = null;
        java.lang.String socialProofCoachImage = null;
        java.lang.String socialProofCoachName = null;
        java.lang.String socialProofDescription = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null socialProof leaves all four strings null. Every view is then written with
                // null, and loadImage receives a null source.
                if (socialProof != null) {
                    // read socialProof.Title
                    socialProofTitle = socialProof.getTitle();
                    // read socialProof.CoachImage
                    socialProofCoachImage = socialProof.getCoachImage();
                    // read socialProof.CoachName
                    socialProofCoachName = socialProof.getCoachName();
                    // read socialProof.Description
                    socialProofDescription = socialProof.getDescription();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All four views are rewritten together whenever either bit is set. For example, a new
            // socialProof (0x1) reloads the image even if only its title changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, socialProofTitle);
            BindingAdapters.loadImage(this.coachImageView, socialProofCoachImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.coachNameText, socialProofCoachName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, socialProofDescription);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): socialProof
        flag 1 (0x2L): all
    flag mapping end*/
}
