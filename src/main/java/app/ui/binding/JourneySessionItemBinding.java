/*
 * Binds one journey session entry by reading a single model and writing its title, body, image,
 * month and time into views held by the superclass. setModel stores the model, marks it dirty and
 * requests a rebind. executeBindings then rebinds all five views whenever any bit is dirty,
 * deriving month and time from the model's date string. The constructor hands the five tagged
 * views to the superclass and marks everything dirty for the first pass.
 */
package app.ui.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.network.BindingAdapters;

import base.wysa.model.BaseModel;

import base.wysa.BR;

/**
 * Journey session entry: title, body, image, month and time of one model.
 */
public class JourneySessionItemBinding extends CardBaseBinding2 {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Every mapped view carries a binding tag, so no id lookup is needed.
        sViewsWithIds = null;
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    // dirty flags: 0x1 baseModel, 0x2 all
    public long mDirtyFlags = -1L;

    public JourneySessionItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are used: the root layout at 0 and the five bound views at 1 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    public JourneySessionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order matters here: the superclass receives the title, image, body, month and date text
        // in that order, so swapping two slots would bind text into the wrong view.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
        );
        this.titleText.setTag(null);
        this.iconImage.setTag(null);
        this.bodyText.setTag(null);
        this.monthText.setTag(null);
        this.dateText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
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
        if (BR.baseModel == variableId) {
            setModel((BaseModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable BaseModel model) {
        // This writes the model field inherited from the superclass, which is where
        // executeBindings reads it.
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.baseModel);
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
        // Both bits fall in the 0x3 mask and nothing below tests them separately, so any dirty
        // pass rewrites every view.
        if ((dirtyFlags & 0x3L) == 0) {
            return;
        }
        BaseModel model = this.model;
        String title = null;
        String body = null;
        String image = null;
        String month = null;
        String time = null;
        if (model != null) {
            title = model.getTitle();
            body = model.getBody();
            image = model.getCardImage();
            String date = model.getDate();
            // A null or empty date skips both derivations. Month and time then stay null, so their
            // views are cleared rather than keeping values from an earlier model.
            if (!TextUtils.isEmpty(date)) {
                month = model.getMonthDate(date);
                time = model.getTime(date);
            }
        }
        TextViewBindingAdapter.setText(this.titleText, title);
        TextViewBindingAdapter.setText(this.bodyText, body);
        // With no model, every value is null, so all four texts are cleared and setImageUrl
        // receives null.
        BindingAdapters.setImageUrl(this.iconImage, image);
        TextViewBindingAdapter.setText(this.monthText, month);
        TextViewBindingAdapter.setText(this.dateText, time);
    }
}
