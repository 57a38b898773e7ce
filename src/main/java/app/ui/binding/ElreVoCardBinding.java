/*
 * Binds one ElreVoBaseModel onto a card view. The model arrives through setElreVoModel or
 * setVariable with id 36; it is stored in mElreVoModel, raises dirty bit 0x1 and schedules a
 * rebind. executeBindings then takes and clears the flags under the object lock and reads the
 * model's background, gradient, tag and title through null checks. It pushes the results to the
 * views through BindingAdapters and TextViewBindingAdapter, so a missing level yields null values
 * rather than an exception.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.network.BindingAdapters;

import base.wysa.R;
import base.wysa.model.CardsItem;
import base.wysa.model.ElreVoModel;
import base.wysa.utils.AutoResizeTextView;

import java.util.List;

/**
 * Binds a ElreVoModel.ElreVoBaseModel onto a card: icon, background gradient, tag text, title
 * and action icon.
 */
public class ElreVoCardBinding extends ElreVoBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the card itself is found by id, in slot 6; mapBindings fills slots 0 to 5 from the
        // layout's other bound views.
        sViewsWithIds.put(R.id.tool_pack_card, 6);
    }
    // views
    @NonNull
    public final FrameLayout mboundView0;
    @NonNull
    public final RelativeLayout mboundView1;
    @NonNull
    public final TextView mboundView5;

    public ElreVoCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    public ElreVoCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so the two ImageViews
        // come from slots 4 and 2.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (CardView) bindings[6]
            , (AutoResizeTextView) bindings[3]
            , (ImageView) bindings[2]
            );
        this.iconImage.setTag(null);
        // The root frame, the gradient container and the tag text have no superclass field, so
        // they are kept in this class.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.titleText.setTag(null);
        this.actionIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate-all bit 0x2, which falls inside the 0x3 mask of
                // executeBindings. The first bind therefore runs even before a model is set, and
                // it writes null values to every bound view.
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
        // Id 36 is the model variable and any other id returns false. An object of another type
        // throws ClassCastException at the cast.
        if (36 == variableId) {
            setElreVoModel((ElreVoModel.ElreVoBaseModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setElreVoModel(@Nullable ElreVoModel.ElreVoBaseModel elreVoModel) {
        // The field is written before the flag is raised, so the rebind requested below reads the
        // new model.
        this.mElreVoModel = elreVoModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
        synchronized(this) {
            // Copying and zeroing the flags in one locked step means a setter running during this
            // pass raises a fresh flag and triggers another rebind rather than being cleared.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // elreVoModel
        ElreVoModel.ElreVoBaseModel elreVoModel = mElreVoModel;
        // elreVoModel.background.iconUrl
        String elreVoModelBackgroundIconUrl = null;
        // elreVoModel.background.gradient.colors
        List<String> elreVoModelBackgroundGradientColors = null;
        // elreVoModel.tag
        String elreVoModelTag = null;
        // elreVoModel.title
        String elreVoModelTitle = null;
        // elreVoModel.background.imageUrl
        String elreVoModelBackgroundImageUrl = null;
        // elreVoModel.background.gradient
        CardsItem.GradientColor elreVoModelBackgroundGradient = null;
        // elreVoModel.background
        CardsItem.Background elreVoModelBackground = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (elreVoModel != null) {
                    // read elreVoModel.background
                    elreVoModelBackground = elreVoModel.getBackground();
                    // read elreVoModel.tag
                    elreVoModelTag = elreVoModel.getTag();
                    // read elreVoModel.title
                    elreVoModelTitle = elreVoModel.getTitle();
                }


                // Each level is read only when the one above is non-null. With a model whose
                // background is null, the icon URL, gradient colours and image URL all stay null.
                if (elreVoModelBackground != null) {
                    // read elreVoModel.background.iconUrl
                    elreVoModelBackgroundIconUrl = elreVoModelBackground.getIconUrl();
                    // read elreVoModel.background.gradient
                    elreVoModelBackgroundGradient = elreVoModelBackground.getGradient();
                    // read elreVoModel.background.imageUrl
                    elreVoModelBackgroundImageUrl = elreVoModelBackground.getImageUrl();
                }


                if (elreVoModelBackgroundGradient != null) {
                    // read elreVoModel.background.gradient.colors
                    elreVoModelBackgroundGradientColors = elreVoModelBackgroundGradient.getColors();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // iconImage gets background.iconUrl while actionIcon gets background.imageUrl. The
            // gradient colours go to mboundView1 and the tag to mboundView5.
            BindingAdapters.setImageUrl(this.iconImage, elreVoModelBackgroundIconUrl);
            BindingAdapters.setGradient(this.mboundView1, elreVoModelBackgroundGradientColors);
            TextViewBindingAdapter.setText(this.mboundView5, elreVoModelTag);
            TextViewBindingAdapter.setText(this.titleText, elreVoModelTitle);
            BindingAdapters.setImageUrl(this.actionIcon, elreVoModelBackgroundImageUrl);
            // View.setContentDescription is available from API level 4, hence the check; the title
            // text is reused as the title view's content description.
            if(getBuildSdkInt() >= 4) {
                this.titleText.setContentDescription(elreVoModelTitle);
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): elreVoModel
        flag 1 (0x2L): null
    flag mapping end*/
}
