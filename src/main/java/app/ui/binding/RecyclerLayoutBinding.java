package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the header, empty text, list, footer and action views of a list screen. It declares no
 * variables to bind.
 */
public abstract class RecyclerLayoutBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final RecyclerView itemsList;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView actionText;

    /**
     * Arguments are positional. scrollView is accepted but kept in no field, yet it still fixes
     * the position of actionText.
     */
    public RecyclerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout contentFrame
        , RelativeLayout headerLayout
        , TextView emptyText
        , RecyclerView itemsList
        , TextView footerText
        , NestedScrollView scrollView
        , TextView actionText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentFrame = contentFrame;
        this.headerLayout = headerLayout;
        this.emptyText = emptyText;
        this.itemsList = itemsList;
        this.footerText = footerText;
        this.actionText = actionText;
    }
}
