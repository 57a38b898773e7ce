/*
 * Binds one String into the text view of an arrow-down row layout. setVariable stores the text,
 * sets dirty bit 1 and requests a rebind. executeBindings later snapshots and clears the flags
 * under the lock and writes the text to textView when bit 1 or bit 2 is set. The constructor ends
 * in invalidateAll, so the first pass always writes the text, even a null one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import base.wysa.R;

public class ArrowDownBinding extends TextBindableBaseBinding {

    /**
     * Sends the arrow_down view id to slot 2 of the array that mapBindings fills; slots 0 and 1
     * are found through their layout tags instead.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;
    /**
     * Bit 1 means new text and bit 2 a full invalidate; starting at -1 sets every bit, so
     * hasPendingBindings is true before the first pass.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout rootLayout;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.arrow_down, 2);
    }

    public ArrowDownBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        String text;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        text = this.text;
        // Mask 3 covers both bits, so either a new text or an invalidate rewrites the view.
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.textView, text);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        // Only id 4 is accepted; any other id returns false, telling the caller this layout has no
        // such variable.
        if (4 == variableId) {
            this.text = (String)variable;
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            this.notifyPropertyChanged(4);
            this.requestRebind();
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ArrowDownBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView)bindings[2], (AppCompatTextView)bindings[1]);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.textView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
