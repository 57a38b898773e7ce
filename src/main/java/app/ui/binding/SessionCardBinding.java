/*
 * Binds one session card from a HomeViewModel. countValue picks the card through
 * stateModel.getCard, flagValue chooses between the card's light and dark icon URLs, and
 * secondaryCount feeds the new-messages label through stateModel.newMessagesText. Each setter
 * stores its value, raises its own dirty bit and requests a rebind. executeBindings tests bit
 * masks so that only expressions whose inputs changed are recomputed and only the affected views
 * are written. Bits 0x80 to 0x4000, set during a pass, record which side of a condition was taken
 * so that later steps can reuse it.
 */
package app.ui.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.home.HomeViewModel;
import app.network.BindingAdapters;

import base.wysa.R;
import base.wysa.model.CardsItem;

public class SessionCardBinding extends StatusBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Three views are found by id, in slots 8 to 10; slots 0 to 7 are the root and the other
        // bound views that mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_shadow, 8);
        sViewsWithIds.put(R.id.linear_layout, 9);
        sViewsWithIds.put(R.id.guideline, 10);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;

    public SessionCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    public SessionCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so slots are passed out of sequence.
        // The views in slots 8, 9 and 10 are passed on but never written by this class.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (Guideline) bindings[10]
            , (TextView) bindings[1]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[5]
            , (View) bindings[8]
            , (AppCompatTextView) bindings[3]
            );
        this.iconImage.setTag(null);
        this.labelOne.setTag(null);
        this.labelTwo.setTag(null);
        this.labelThree.setTag(null);
        this.labelFour.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.labelFive.setTag(null);
        this.labelSix.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The invalidate-all bit 0x40 lies in every mask that executeBindings tests (0x71,
                // 0x61, 0x63, 0x70), so the first pass computes and writes everything.
                mDirtyFlags = 0x40L;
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
        // Ids 27, 21, 37 and 40 go to their setters. Ids 10 and 8 are cast and then dropped, yet
        // still return true, and any other id returns false. A value of the wrong type throws
        // ClassCastException.
        if (27 == variableId) {
            setCountValue((Integer) variable);
        }
        else if (21 == variableId) {
            setFlagValue((Boolean) variable);
        }
        else if (10 == variableId) {
            // accepted but not bound in this layout
            Boolean showBanner = (Boolean) variable;
        }
        else if (8 == variableId) {
            // accepted but not bound in this layout
            Boolean isFreePackPurchased = (Boolean) variable;
        }
        else if (37 == variableId) {
            setSecondaryCount((Integer) variable);
        }
        else if (40 == variableId) {
            setStateModel((HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCountValue(@Nullable Integer countValue) {
        // Each setter stores its value first and then raises a distinct bit: countValue 0x1,
        // flagValue 0x2, secondaryCount 0x10, stateModel 0x20.
        this.mCountValue = countValue;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setFlagValue(@Nullable Boolean flagValue) {
        this.mFlagValue = flagValue;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setSecondaryCount(@Nullable Integer secondaryCount) {
        this.mSecondaryCount = secondaryCount;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setStateModel(@Nullable HomeViewModel stateModel) {
        this.mStateModel = stateModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(40);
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
            // Flags are copied and cleared under the lock. The branch bits added below live only
            // in this local copy and never reach mDirtyFlags.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // countValue
        Integer countValue = mCountValue;
        // flagValue
        Boolean flagValue = mFlagValue;
        // secondaryCount
        Integer secondaryCount = mSecondaryCount;
        // stateModel
        HomeViewModel stateModel = mStateModel;
        // stateModel.getCard(countValue)
        CardsItem session = null;
        // session.getCta()
        String sessionCta = null;
        // session.getCoachName()
        String sessionCoachName = null;
        // session.getSessionTime()
        String sessionSessionTime = null;
        // session.getCategoryTitle()
        String sessionCategoryTitle = null;
        // session.getTitle()
        String sessionTitle = null;
        // emptyCta ? View.VISIBLE : View.GONE
        int ctaVisibility = 0;
        // session.hideCmCount()
        boolean hideCmCount = false;

        // Mask 0x71 covers countValue, secondaryCount, stateModel and the invalidate-all bit, and
        // the card is looked up whenever any of them changed. A null countValue unboxes to 0, and
        // a null stateModel leaves session null.
        if ((dirtyFlags & 0x71L) != 0) {

                // read safeUnbox(countValue)
                int countValueInt = ViewDataBinding.safeUnbox(countValue);
                if (stateModel != null) {
                    // read stateModel.getCard(countValue)
                    session = stateModel.getCard(countValueInt);
                }
            // The card's text fields depend only on countValue, stateModel and the invalidate-all
            // bit, so a secondaryCount change alone skips them.
            if ((dirtyFlags & 0x61L) != 0) {
                // session.getCtaType()
                String sessionCtaType = null;

                if (session != null) {
                    // read session.getCta()
                    sessionCta = session.getCta();
                    // read session.getCoachName()
                    sessionCoachName = session.getCoachName();
                    // read session.getSessionTime()
                    sessionSessionTime = session.getSessionTime();
                    // read session.getCtaType()
                    sessionCtaType = session.getCtaType();
                    // read session.getCategoryTitle()
                    sessionCategoryTitle = session.getCategoryTitle();
                    // read session.getTitle()
                    sessionTitle = session.getTitle();
                }


                // read session.getCtaType().isEmpty()
                boolean emptyCta = TextUtils.isEmpty(sessionCtaType);
                if((dirtyFlags & 0x61L) != 0) {
                    // A CTA type that is null or of zero length, including when session is null,
                    // makes the CTA label VISIBLE; any other CTA type hides it with GONE.
                    if(emptyCta) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                // read emptyCta ? View.VISIBLE : View.GONE
                ctaVisibility = ((emptyCta) ? (View.VISIBLE) : (View.GONE));
            }

                // hideCmCount is read even when only secondaryCount changed, because the
                // new-messages visibility below depends on both.
                if (session != null) {
                    // read session.hideCmCount()
                    hideCmCount = session.hideCmCount();
                }
            if((dirtyFlags & 0x71L) != 0) {
                // Bit 0x80 (counter not hidden) is what later enables the zero test on
                // secondaryCount.
                if(hideCmCount) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        // safeUnbox(flagValue)
        boolean flagValueBoolean = false;
        // Mask 0x63 adds flagValue to the card inputs, because the chosen icon depends both on the
        // flag and on which card is shown.
        if ((dirtyFlags & 0x63L) != 0) {

                // read safeUnbox(flagValue)
                flagValueBoolean = ViewDataBinding.safeUnbox(flagValue);
            if((dirtyFlags & 0x63L) != 0) {
                // Bit 0x1000 marks the flag as true (light icon) and 0x800 as false (dark icon).
                // Exactly one of them is set whenever this block runs, which in turn opens the
                // icon block below.
                if(flagValueBoolean) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }
        // stateModel.newMessagesText(secondaryCount)
        String stateModelNewMessagesTextSecondaryCount = null;
        // The new-messages text depends only on secondaryCount and stateModel; a null
        // secondaryCount unboxes to 0 before newMessagesText is called.
        if ((dirtyFlags & 0x70L) != 0) {

                // read safeUnbox(secondaryCount)
                int secondaryCountInt = ViewDataBinding.safeUnbox(secondaryCount);
                if (stateModel != null) {
                    // read stateModel.newMessagesText(secondaryCount)
                    stateModelNewMessagesTextSecondaryCount = stateModel.newMessagesText(secondaryCountInt);
                }
        }
        // session.getIconUrl().getLightModeIcon()
        String iconCardIconUrlLightModeIcon = null;
        // session.getIconUrl().getDarkModeIcon()
        String iconCardIconUrlDarkModeIcon = null;
        // The card is fetched again here because this block can run when only flagValue changed.
        // In that case the 0x71 block above was skipped and session is still null.
        if ((dirtyFlags & 0x1800L) != 0) {

                // read safeUnbox(countValue)
                int countValueInt = ViewDataBinding.safeUnbox(countValue);
                if (stateModel != null) {
                    // read stateModel.getCard(countValue)
                    session = stateModel.getCard(countValueInt);
                }
                // session.getIconUrl()
                CardsItem.IconUrl iconCardIconUrl = null;
                if (session != null) {
                    // read session.getIconUrl()
                    iconCardIconUrl = session.getIconUrl();
                }

                // Only the URL for the active branch is read. With the flag true, 0x1000 is set,
                // so the light icon is taken and the dark one stays null.
                iconCardIconUrlLightModeIcon = (dirtyFlags & 0x1000L) != 0 && iconCardIconUrl != null ? iconCardIconUrl.getLightModeIcon() : null;
                iconCardIconUrlDarkModeIcon = (dirtyFlags & 0x800L) != 0 && iconCardIconUrl != null ? iconCardIconUrl.getDarkModeIcon() : null;
        }
        // hideCmCount || secondaryCount == 0
        boolean hideNewMessages = true;
        // secondaryCount == 0
        boolean secondaryCountIsZero = (dirtyFlags & 0x80L) != 0 && ViewDataBinding.safeUnbox(secondaryCount) == 0;
        // hideNewMessages ? View.INVISIBLE : View.VISIBLE
        int newMessagesVisibility = 0;
        // hideNewMessages starts true, so a hidden counter always hides the label; otherwise it
        // follows secondaryCount == 0. Example: with the counter not hidden, secondaryCount 3
        // gives VISIBLE, while a null secondaryCount unboxes to 0 and gives INVISIBLE.
        if ((dirtyFlags & 0x71L) != 0) {
                if (!hideCmCount) {
                    hideNewMessages = secondaryCountIsZero;
                }
            if((dirtyFlags & 0x71L) != 0) {
                if(hideNewMessages) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read hideNewMessages ? View.INVISIBLE : View.VISIBLE
                newMessagesVisibility = ((hideNewMessages) ? (View.INVISIBLE) : (View.VISIBLE));
        }
        // flagValue ? lightModeIcon : darkModeIcon
        String iconCardIconUrl = null;
        // Picks between the two URLs fetched above. Only the chosen branch's URL was read, so the
        // other operand is null and never used.
        if ((dirtyFlags & 0x63L) != 0) {

                // read flagValue ? lightModeIcon : darkModeIcon
                iconCardIconUrl = ((flagValueBoolean) ? (iconCardIconUrlLightModeIcon) : (iconCardIconUrlDarkModeIcon));
        }
        if ((dirtyFlags & 0x63L) != 0) {

            BindingAdapters.setImageUrl(this.iconImage, iconCardIconUrl);
        }
        // The five text labels and the CTA label's visibility are refreshed only when the card
        // itself may have changed.
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.labelOne, sessionCoachName);
            TextViewBindingAdapter.setText(this.labelTwo, sessionCta);
            this.labelTwo.setVisibility(ctaVisibility);
            TextViewBindingAdapter.setText(this.labelThree, sessionSessionTime);
            TextViewBindingAdapter.setText(this.labelFour, sessionCategoryTitle);
            TextViewBindingAdapter.setText(this.labelFive, sessionTitle);
        }
        // labelSix text and visibility use different masks. The text follows 0x70, while the
        // visibility also needs countValue (0x71) because hideCmCount comes from the card.
        if ((dirtyFlags & 0x70L) != 0) {

            TextViewBindingAdapter.setText(this.labelSix, stateModelNewMessagesTextSecondaryCount);
        }
        if ((dirtyFlags & 0x71L) != 0) {

            this.labelSix.setVisibility(newMessagesVisibility);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): countValue
        flag 1 (0x2L): flagValue
        flag 4 (0x10L): secondaryCount
        flag 5 (0x20L): stateModel
        flag 6 (0x40L): null
        flag 7 (0x80L): hideCmCount false
        flag 8 (0x100L): hideCmCount true
        flag 9 (0x200L): hideNewMessages false
        flag 10 (0x400L): hideNewMessages true
        flag 11 (0x800L): flagValue false
        flag 12 (0x1000L): flagValue true
        flag 13 (0x2000L): emptyCta false
        flag 14 (0x4000L): emptyCta true
    flag mapping end*/
}
