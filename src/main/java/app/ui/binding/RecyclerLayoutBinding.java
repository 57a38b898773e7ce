/*
 * Holds the views of a list layout with a header, a footer and empty text, and passes the root to
 * ViewDataBinding. It has no bindable variables, and each view is also exposed under a second
 * field name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerLayoutBinding extends ViewDataBinding {
    /**
     * Every field is final and set once by the constructor, so an alias always refers to the same
     * object as the field it mirrors.
     */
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

    // The same views under the names their callers use.
    @NonNull
    public final TextView title;
    @NonNull
    public final RelativeLayout titleLayout;
    @NonNull
    public final FrameLayout bottomLayout;
    @NonNull
    public final FrameLayout overlay;
    @NonNull
    public final TextView fadeView;
    @NonNull
    public final NestedScrollView content;
    @NonNull
    public final RecyclerView revealView;

    /**
     * Arguments are positional. scrollView is kept only as content, and it fixes the position of
     * actionText.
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
        // The aliases share objects with the fields above. bottomLayout and overlay are both
        // contentFrame, title is footerText, titleLayout is headerLayout, fadeView is emptyText
        // and revealView is itemsList. A change made through one name shows on the view behind its
        // pair.
        this.title = footerText;
        this.titleLayout = headerLayout;
        this.bottomLayout = contentFrame;
        this.overlay = contentFrame;
        this.fadeView = emptyText;
        this.content = scrollView;
        this.revealView = itemsList;
    }
}
