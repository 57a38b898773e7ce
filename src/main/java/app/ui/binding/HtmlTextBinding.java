/*
 * Binds a title string and a subtitle string into an icon and a label. The title serves as the
 * image source handed to BindingAdapters.loadImage and also decides whether the icon is shown. The
 * subtitle is parsed as HTML, and the resulting styled text goes into the label. Each setter
 * raises its own dirty bit, so executeBindings refreshes only the view whose value changed, or
 * both views after invalidateAll.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.network.BindingAdapters;

public class HtmlTextBinding extends TitledIconBinding {

    @NonNull
    public final android.widget.LinearLayout rootLayout;

    /**
     * Dirty bits under this object's lock: 0x1 marks a new subtitle, 0x2 a new title and 0x4 a
     * full invalidation.
     */
    public long mDirtyFlags = -1L;

    public HtmlTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No ids table is passed, so the three slots come only from the views the layout marks for
        // binding: slot 0 is the root layout, 1 the icon and 2 the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    public HtmlTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.iconView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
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
        // Id 33 is the subtitle and 13 the title. Any other id is refused with false.
        if (33 == variableId) {
            setSubtitle((String) variable);
        } else if (13 == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String title) {
        // The value is stored before bit 0x2 is raised, so the scheduled rebind reads it.
        this.title = title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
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
        java.lang.String subtitle = this.subtitle;
        java.lang.String title = this.title;
        android.text.Spanned subtitleToFix = null;
        int titleBooleanV = 0;
        boolean titleisEmptyv = false;

        // 0x5 covers a new subtitle or a full invalidation. Setting only the title raises 0x2,
        // which skips the HTML parse.
        if ((dirtyFlags & 0x5L) != 0) {
                // Html.fromHtml returns a Spanned, so markup in the subtitle becomes styling in
                // the label rather than literal text.
                subtitleToFix = android.text.Html.fromHtml(subtitle);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                titleisEmptyv = android.text.TextUtils.isEmpty(title);
            if((dirtyFlags & 0x6L) != 0) {
                if(titleisEmptyv) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // An empty or null title hides the icon with GONE, freeing its space, and a
                // non-empty title shows it.
                titleBooleanV = ((titleisEmptyv) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.iconView.setVisibility(titleBooleanV);
            // The title string itself is passed as the image source, so one value both toggles and
            // fills the icon. loadImage is still called when the title is empty and the icon is
            // hidden.
            BindingAdapters.loadImage(this.iconView, title);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, subtitleToFix);
        }
    }
}
