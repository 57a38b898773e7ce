/*
 * Binds one onboarding explainer screen by reading a single screen model and writing its title, an
 * HTML-rendered subtitle and an icon into views held by the superclass. setOnboardingScreen stores
 * the screen, marks it dirty and requests a rebind. executeBindings then rewrites all three views
 * whenever any bit is dirty. The two guidelines and the two layouts are found by id and passed to
 * the superclass without any binding. The constructor marks everything dirty so the first pass
 * fills the views.
 */
package app.ui.binding;

import android.text.Html;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.network.BindingAdapters;

import base.wysa.model.UserModel;

import base.wysa.BR;
import base.wysa.R;

/**
 * Explainer screen: title, subtitle and image of the onboarding screen; the option cards go
 * into the content layout.
 */
public class OnboardingScreenBinding2 extends OnboardingBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Views with an id and no binding expression take the slots after the tagged ones.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.explainer_guide_left, 4);
        sViewsWithIds.put(R.id.explainer_guide_right, 5);
        sViewsWithIds.put(R.id.explainer_content, 6);
        sViewsWithIds.put(R.id.explainer_card, 7);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // dirty flags: 0x1 onBoardingScreen, 0x2 all
    public long mDirtyFlags = -1L;

    public OnboardingScreenBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots are used: the root at 0, the three bound views at 1 to 3 and the four
        // id-only views at 4 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    public OnboardingScreenBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the id-only views first and the bound title, subtitle and image
        // after them, so the slot order here differs from the argument order.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.Guideline) bindings[4]
                , (androidx.constraintlayout.widget.Guideline) bindings[5]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[7]
                , (base.wysa.utils.AutoResizeTextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[3]
        );
        // Only the three tagged views have their tags cleared, because the id-only views were
        // never found by tag.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.imageView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        if (BR.onBoardingScreen == variableId) {
            setOnboardingScreen((UserModel.OnboardingScreen) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOnboardingScreen(@Nullable UserModel.OnboardingScreen onboardingScreen) {
        // The screen is stored in the superclass's mOnboardingScreen field, which is where
        // executeBindings reads it.
        this.mOnboardingScreen = onboardingScreen;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onBoardingScreen);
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
        if ((dirtyFlags & 0x3L) == 0) {
            return;
        }
        UserModel.OnboardingScreen screen = this.mOnboardingScreen;
        String title = null;
        String subtitle = null;
        String icon = null;
        if (screen != null) {
            title = screen.getTitle();
            subtitle = screen.getSubtitle();
            icon = screen.getIcon();
        }
        // With no screen, all three values are null. The title is cleared, the subtitle is set to
        // an empty string without going through Html.fromHtml, and the image is hidden.
        TextViewBindingAdapter.setText(this.titleText, title);
        // The subtitle may carry HTML markup.
        TextViewBindingAdapter.setText(this.subtitleText, TextUtils.isEmpty(subtitle) ? "" : Html.fromHtml(subtitle));
        // The image is hidden when the icon is null or empty, and setImage is still called with
        // that value.
        this.imageView.setVisibility(TextUtils.isEmpty(icon) ? View.GONE : View.VISIBLE);
        BindingAdapters.setImage(this.imageView, icon);
    }
}
