/*
 * Binds one onboarding screen model into a scrollable layout. setOnboardingScreen stores the
 * model, raises a dirty bit and schedules a rebind. executeBindings then loads the model's image
 * URL into the image view and its subtitle into the subtitle text view. The layout's ten views are
 * found once by mapBindings, with slot 0 being the root scroll view, and are passed to the parent
 * in its constructor order. Only the image and subtitle are written here; the title, edit text,
 * buttons and containers are just held.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.network.BindingAdapters;
import base.wysa.R;

public class OnboardingScreenBinding4 extends OnboardingBaseBinding2 {

    /**
     * Ids for slots 3 to 9. Slots 0 to 2 are the root scroll view, the subtitle and the image.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.firstHalf, 3);
        sViewsWithIds.put(R.id.reTitle, 4);
        sViewsWithIds.put(R.id.secondHalf, 5);
        sViewsWithIds.put(R.id.referral_edittext_container, 6);
        sViewsWithIds.put(R.id.editText, 7);
        sViewsWithIds.put(R.id.re_done, 8);
        sViewsWithIds.put(R.id.button_container, 9);
    }

    /**
     * Dirty bits under this object's lock: 0x1 marks a new model and 0x2 a full invalidation.
     */
    public long mDirtyFlags = -1L;

    public OnboardingScreenBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    public OnboardingScreenBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order, not slot order. For example, bindings[3],
        // the firstHalf layout, is the third argument, and bindings[5], secondHalf, is the last.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.EditText) bindings[7]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ScrollView) bindings[0]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[5]
        );
        // Clears the tags of the two views this binding writes to and of the root.
        this.image.setTag(null);
        this.scrollView.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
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
        // Id 25 is the screen model. Any other id returns false.
        if (25 == variableId) {
            setOnboardingScreen((base.wysa.model.UserModel.OnboardingScreen) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnboardingScreen(@Nullable base.wysa.model.UserModel.OnboardingScreen onboardingScreen) {
        // The model is stored before the flag is raised, so the scheduled rebind reads it.
        this.mOnboardingScreen = onboardingScreen;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        base.wysa.model.UserModel.OnboardingScreen onboardingScreen = this.mOnboardingScreen;
        java.lang.String onboardingScreenImageUrl = null;
        java.lang.String onboardingScreenSubtitle = null;

        // 0x3 covers a new model and a full invalidation, so either one refreshes both views.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model both values stay null, and both views are still updated with
                // null.
                if (onboardingScreen != null) {
                    onboardingScreenSubtitle = onboardingScreen.getSubtitle();
                    onboardingScreenImageUrl = onboardingScreen.getImageUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The image is loaded from the URL string through BindingAdapters.loadImage, and then
            // the subtitle text is written.
            BindingAdapters.loadImage(this.image, onboardingScreenImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, onboardingScreenSubtitle);
        }
    }
}
