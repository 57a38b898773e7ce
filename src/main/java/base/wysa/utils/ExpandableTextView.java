package base.wysa.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Text that expands to its full height and collapses back to its max lines with an animation.
 * The animation comes from the expandabletextview library; this class keeps the state fields the
 * chat's reply bubble reads.
 */
public class ExpandableTextView extends at.blogc.android.views.ExpandableTextView {

    /** Whether the text is (being) expanded. */
    public boolean expanded;
    public boolean animating;
    /** The max lines of the collapsed text, as declared on the view. */
    public int maxLines;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxLines = getMaxLines();
        addOnExpandListener(new OnExpandListener() {
            @Override
            public void onExpand(at.blogc.android.views.ExpandableTextView view) {
                expanded = true;
            }

            @Override
            public void onCollapse(at.blogc.android.views.ExpandableTextView view) {
                expanded = false;
            }
        });
    }

    public static void setExpanded(ExpandableTextView view, boolean expanded) {
        view.expanded = expanded;
    }

    public static void setAnimating(ExpandableTextView view, boolean animating) {
        view.animating = animating;
    }
}
