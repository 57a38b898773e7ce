/*
 * Binds an icon-or-text card: one string is loaded as an image into endIcon, another is parsed as
 * HTML into bodyText, and a Boolean chooses which of the two views is shown. Each setter records
 * its own dirty bit and requests a rebind, and setVariable routes ids 14, 17 and 32 to those
 * setters. executeBindings snapshots and clears the flags, then reruns only the groups whose bits
 * are set. invalidateAll sets bit 8, which every group checks, so the constructor's call binds
 * everything once.
 */
package app.ui.binding;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.network.BindingAdapters;
import base.wysa.R;

public class HtmlCardBinding extends IconTextBinding {

    @Nullable
    public static final SparseIntArray viewIdMap;
    // 1: icon image, 2: icon visibility, 4: html text, 8: everything
    public long mDirtyFlags = -1L;

    static {
        // floating goes to slot 3; slots 0 to 2 are reached through layout tags, and the
        // constructor clears those tags.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.floating, 3);
    }

    public HtmlCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    /**
     * Sets bit 1, which executeBindings checks before calling loadImage on endIcon, and notifies
     * id 14, the id setVariable sends here.
     */
    @Override
    public void setTitle(@Nullable String title) {
        this.subtitle = title;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(14);
        this.requestRebind();
    }

    /**
     * Sets bit 4, which gates the HTML parse and the bodyText update, and notifies id 32.
     */
    @Override
    public void setSubtitle(@Nullable String subtitle) {
        this.title = subtitle;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(32);
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        String subtitle;
        Boolean iconVisible;
        String title;
        int bodyVisibility = 0;
        boolean iconShown = false;
        int iconVisibility = 0;
        Spanned spanned = null;

        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        subtitle = this.subtitle;
        iconVisible = this.iconVisible;
        title = this.title;
        // Mask 10 is bit 2 (icon visibility) or bit 8 (invalidate). safeUnbox turns a null Boolean
        // into false, so with iconVisible null the icon gets GONE (8) and the body text VISIBLE
        // (0); with true the two swap.
        long visibilityChanged = dirtyFlags & 10L;
        if (visibilityChanged != 0L) {
            iconShown = ViewDataBinding.safeUnbox(iconVisible);
            if (visibilityChanged != 0L) {
                if (iconShown) {
                    dirtyFlags |= 32L;
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 16L;
                    dirtyFlags |= 64L;
                }
            }

            bodyVisibility = iconShown ? 8 : 0;
            iconVisibility = iconShown ? 0 : 8;
        }

        // Mask 12 is bit 4 or bit 8; the parse runs only then, so spanned stays null otherwise and
        // is only used under the same mask below.
        if ((dirtyFlags & 12L) != 0L) {
            spanned = Html.fromHtml(title);
        }

        if ((dirtyFlags & 9L) != 0L) {
            BindingAdapters.loadImage(this.endIcon, subtitle);
        }

        if ((dirtyFlags & 10L) != 0L) {
            this.endIcon.setVisibility(iconVisibility);
            this.bodyText.setVisibility(bodyVisibility);
        }

        if ((dirtyFlags & 12L) != 0L) {
            // Needs SDK 4 or later; the description is set from the raw string rather than the
            // parsed Spanned, so any markup in it is kept as written.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.container.setContentDescription(title);
            }
            TextViewBindingAdapter.setText(this.bodyText, spanned);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        if (14 == variableId) {
            this.setTitle((String)variable);
        } else if (17 == variableId) {
            this.setIconVisible((Boolean)variable);
        } else if (32 == variableId) {
            this.setSubtitle((String)variable);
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
            // Bit 8 alone triggers all three groups, because the masks 9, 10 and 12 each include
            // it.
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public HtmlCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView)bindings[3], (ImageView)bindings[2], (RelativeLayout)bindings[0], (TextView)bindings[1]);
        this.endIcon.setTag(null);
        this.container.setTag(null);
        this.bodyText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Sets bit 2, so only the visibility group reruns; id 17 matches setVariable.
     */
    @Override
    public void setIconVisible(@Nullable Boolean iconVisible) {
        this.iconVisible = iconVisible;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(17);
        this.requestRebind();
    }
}
