/*
 * Binds one onboarding screen model to a full-screen layout. setScreen stores the model, sets
 * dirty bit 0x1 and requests a rebind, and invalidateAll sets 0x2. executeBindings reads the
 * subtitle, icon, title tag, background image and title, and hides the subtitle, icon and tag
 * views when their strings are empty. The subtitle is parsed as HTML only when it is non-empty.
 * The background string is used twice: Glide loads it as a bitmap for the root layout, and it is
 * also the Lottie animation source. Every view write sits under mask 0x3, so each change rewrites
 * them all.
 */
package app.ui.binding;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.common2.BackgroundImageTarget;
import app.network.BindingAdapters;

import base.wysa.R;
import base.wysa.model.UserModel;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;

public class OnboardingScreenBinding3 extends ActivityGpScreenBinding {

    /**
     * Views looked up by ID land in slots 6 to 11 of the 12-slot bindings array. The constructor
     * also reads slots 0 to 5.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.firstHalf, 6);
        viewIdMap.put(R.id.options_container, 7);
        viewIdMap.put(R.id.recycle_view, 8);
        viewIdMap.put(R.id.check_box_container, 9);
        viewIdMap.put(R.id.header, 10);
        viewIdMap.put(R.id.button_container, 11);
    }

    /**
     * Lottie view from slot 1, held here because the base constructor does not receive it. Its
     * source is the screen's backgroundImage string.
     */
    @NonNull
    public final LottieAnimationView animationView;
    /**
     * Replaced by 0x2 in the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public OnboardingScreenBinding3(@Nullable DataBindingComponent bindingComponent,
                                    @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12,
                null, viewIdMap));
    }

    public OnboardingScreenBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order, and each cast must match
        // the view found in that slot.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (ImageView) bindings[5]
                , (TextView) bindings[2]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[6]
                , (TextView) bindings[10]
                , (RelativeLayout) bindings[0]
                , (LinearLayout) bindings[7]
                , (RecyclerView) bindings[8]
                , (TextView) bindings[3]
        );
        this.subtitleView.setTag(null);
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.rootLayout.setTag(null);
        this.animationView = (LottieAnimationView) bindings[1];
        this.animationView.setTag(null);
        this.tagView.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // ID 26 is the only variable. Other IDs return false, and a value that is not a screen
        // throws at the cast.
        if (26 == variableId) {
            setScreen((UserModel.OnboardingScreen) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setScreen(@Nullable UserModel.OnboardingScreen screen) {
        this.screen = screen;
        synchronized (this) {
            // Bit 0x1 and the full-refresh bit 0x2 make up mask 0x3, the only mask guarding view
            // writes.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change is never handled here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setScreen call during the pass schedules
        // another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String screenSubtitle = null;
        Spanned subtitleViewAndroidTextSpannedScreenSubtitle = null;
        java.lang.String screenIcon = null;
        int subtitleViewAndroidViewViewGONEScreenSubtitleUtilsIsEmptyScreenSubtitleViewVISIBLE = 0;
        java.lang.String screenBackgroundImage = null;
        java.lang.String screenTitle = null;
        int iconViewAndroidViewViewGONEScreenIconUtilsIsEmptyScreenIconViewVISIBLE = 0;
        boolean screenSubtitleUtilsIsEmpty = false;
        java.lang.String screenTitleTag = null;
        boolean screenIconUtilsIsEmpty = false;
        int tagViewAndroidViewViewGONEScreenTitleTagUtilsIsEmptyScreenTitleTagViewVISIBLE = 0;
        boolean screenTitleTagUtilsIsEmpty = false;
        UserModel.OnboardingScreen screen = this.screen;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null screen leaves every string null. The subtitle, icon and tag views are then
            // GONE, the title and tag texts are set to null, and the subtitle text is set to the
            // empty string.
            if (screen != null) {
                // read screen.subtitle
                screenSubtitle = screen.getSubtitle();
                // read screen.icon
                screenIcon = screen.getIcon();
                // read screen.titleTag
                screenTitleTag = screen.getTitleTag();
                // read screen.backgroundImage
                screenBackgroundImage = screen.getBackgroundImage();
                // read screen.title
                screenTitle = screen.getTitle();
            }


            // read TextUtils.isEmpty(screen.subtitle)
            screenSubtitleUtilsIsEmpty = TextUtils.isEmpty(screenSubtitle);
            // read TextUtils.isEmpty(screen.icon)
            screenIconUtilsIsEmpty = TextUtils.isEmpty(screenIcon);
            // read TextUtils.isEmpty(screen.titleTag)
            screenTitleTagUtilsIsEmpty = TextUtils.isEmpty(screenTitleTag);
            // An empty subtitle sets 0x200, a non-empty one sets 0x100. Only 0x100 leads to the
            // HTML parse below, so a null or empty subtitle is never passed to Html.fromHtml.
            if ((dirtyFlags & 0x3L) != 0) {
                if (screenSubtitleUtilsIsEmpty) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (screenTitleTagUtilsIsEmpty) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            // read TextUtils.isEmpty(screen.titleTag) ? View.GONE : View.VISIBLE
            tagViewAndroidViewViewGONEScreenTitleTagUtilsIsEmptyScreenTitleTagViewVISIBLE = ((screenTitleTagUtilsIsEmpty) ? (View.GONE) : (View.VISIBLE));
            // read TextUtils.isEmpty(screen.subtitle) ? View.GONE : View.VISIBLE
            subtitleViewAndroidViewViewGONEScreenSubtitleUtilsIsEmptyScreenSubtitleViewVISIBLE = ((screenSubtitleUtilsIsEmpty) ? (View.GONE) : (View.VISIBLE));
            if ((dirtyFlags & 0x3L) != 0) {
                if (screenIconUtilsIsEmpty) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // read TextUtils.isEmpty(screen.icon) ? View.GONE : View.VISIBLE
            iconViewAndroidViewViewGONEScreenIconUtilsIsEmptyScreenIconViewVISIBLE = ((screenIconUtilsIsEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        // Example: subtitle "<b>Hi</b>" is non-empty, so bit 0x100 is set and the text becomes a
        // Spanned shown in bold. Subtitle "" skips this block.
        if ((dirtyFlags & 0x100L) != 0) {
            // read Html.fromHtml(screen.subtitle)
            subtitleViewAndroidTextSpannedScreenSubtitle = Html.fromHtml(screenSubtitle);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The empty case passes "" rather than the unset Spanned, so the old text is cleared
            // even though the view is also hidden.
            TextViewBindingAdapter.setText(this.subtitleView, ((screenSubtitleUtilsIsEmpty) ? ("") : (subtitleViewAndroidTextSpannedScreenSubtitle)));
            this.subtitleView.setVisibility(subtitleViewAndroidViewViewGONEScreenSubtitleUtilsIsEmptyScreenSubtitleViewVISIBLE);
            // An empty icon hides the view, but setImage is still called with the icon string,
            // even when it is null or empty.
            this.iconView.setVisibility(iconViewAndroidViewViewGONEScreenIconUtilsIsEmptyScreenIconViewVISIBLE);
            BindingAdapters.setImage(this.iconView, screenIcon);
            TextViewBindingAdapter.setText(this.titleView, screenTitle);
            // load the background image as a bitmap into the root layout
            View rootView = this.rootLayout;
            // The background string goes through resolveImageUrl before Glide loads it. The Glide
            // load is asynchronous, so the bitmap arrives through BackgroundImageTarget, which was
            // given the root view, after this pass returns.
            String backgroundImageUrl = BindingAdapters.resolveImageUrl(screenBackgroundImage);
            Glide.with(rootView.getContext()).asBitmap().load(backgroundImageUrl).into(new BackgroundImageTarget(rootView));
            // setAnimation receives the background string as it is, not the resolved URL.
            BindingAdapters.setAnimation(this.animationView, screenBackgroundImage);
            TextViewBindingAdapter.setText(this.tagView, screenTitleTag);
            // The tag view is GONE when titleTag is null or empty.
            this.tagView.setVisibility(tagViewAndroidViewViewGONEScreenTitleTagUtilsIsEmptyScreenTitleTagViewVISIBLE);
        }
    }
}
