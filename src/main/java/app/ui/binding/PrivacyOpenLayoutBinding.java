/*
 * Binds a layout with a root and two text views to two string variables, title and description.
 * Each setter stores its value, sets its bit in mDirtyFlags under the instance lock, notifies
 * observers and asks for a rebind. executeBindings then takes and clears the bits and writes only
 * the text views whose own bit, or the all bit, is set. The constructor marks everything dirty, so
 * the first pass fills both texts.
 */
package app.ui.binding;

import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import base.wysa.BR;

/**
 * Expanded privacy entry: its title and the description below it.
 */
public class PrivacyOpenLayoutBinding extends ViewDataBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Every mapped view carries a binding tag, so no id lookup is needed.
        sViewsWithIds = null;
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView descriptionView;
    @Nullable
    public String title;
    @Nullable
    public String description;
    // dirty flags: 0x1 title, 0x2 description, 0x4 all
    public long mDirtyFlags = -1L;

    public PrivacyOpenLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps three tagged slots: 0 is the root layout, 1 the title and 2 the description,
        // matching the casts in the other constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    public PrivacyOpenLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.descriptionView = (android.widget.TextView) bindings[2];
        this.descriptionView.setTag(null);
        setRootTag(root);
        // Sets the all bit, so the first executeBindings writes both texts even if no setter has
        // run.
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
            // True from construction until the first pass, and again after any setter call.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns true only for the title and description ids; the value is cast, so a non-String
        // for either id throws ClassCastException.
        if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else if (BR.description == variableId) {
            setDescription((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            // The field is written before the bit is set, so a pass that sees the bit also reads
            // the new value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    public void setDescription(@Nullable String description) {
        this.description = description;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.description);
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
        // Nothing to do when no known bit is set, for example on a second pass with no setter call
        // in between.
        if ((dirtyFlags & 0x7L) == 0) {
            return;
        }
        String title = this.title;
        String description = this.description;
        // 0x5 is the title bit or the all bit. Example: after setDescription alone the flags are
        // 0x2, and 0x2 & 0x5 is 0, so the title text is left as it is.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        // 0x6 is the description bit or the all bit; a null description clears the text and is not
        // parsed.
        if ((dirtyFlags & 0x6L) != 0) {
            // The description may carry HTML markup.
            TextViewBindingAdapter.setText(this.descriptionView, description == null ? null : Html.fromHtml(description));
        }
    }
}
