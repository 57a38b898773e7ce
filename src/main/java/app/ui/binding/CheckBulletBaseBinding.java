/*
 * Base binding for one agreement line, keeping the four views a subclass maps from the layout so
 * the onboarding code can reach the text, check box, dot and row directly.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * One agreement line: a check box or a dot, then the bullet text.
 */
public abstract class CheckBulletBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView bulletTexts;
    @NonNull
    public final android.widget.CheckBox checkBox;
    @NonNull
    public final android.widget.ImageView dotView;
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    /**
     * Each parameter is stored unchanged after the base constructor, so the fields are exactly the
     * views the subclass passes in.
     */
    public CheckBulletBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView bulletTexts
        , android.widget.CheckBox checkBox
        , android.widget.ImageView dotView
        , android.widget.LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bulletTexts = bulletTexts;
        this.checkBox = checkBox;
        this.dotView = dotView;
        this.rootLayout = rootLayout;
    }
}
