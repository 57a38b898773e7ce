package base.wysa.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A header that shows or hides its content with an animation when tapped. The header and content
 * layouts and the animation come from the expandablelayout library (attributes el_headerLayout,
 * el_contentLayout, el_duration); this class adds toggle() and a listener for the state changes.
 */
public class ExpandableLayout extends com.andexert.expandablelayout.library.ExpandableLayout {

    /** Told after each expand or collapse. */
    public interface StateListener {
        void onStateChanged(ExpandableLayout expandableLayout, boolean isExpanded);
    }

    public FrameLayout headerLayout;
    public FrameLayout contentLayout;
    public Boolean isAnimating = false;
    public Boolean isOpened = false;
    public StateListener stateListener;

    public ExpandableLayout(Context context) {
        super(context);
        init();
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExpandableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        headerLayout = getHeaderLayout();
        contentLayout = getContentLayout();
        if (headerLayout != null) {
            headerLayout.setOnClickListener(v -> toggle());
        }
    }

    public void setOnChildToggleListener(StateListener listener) {
        stateListener = listener;
    }

    public void toggle() {
        if (isOpened) collapse();
        else expand();
    }

    public void expand() {
        if (isAnimating || isOpened) return;
        show();
        changeState(true);
    }

    public void collapse() {
        if (isAnimating || !isOpened) return;
        hide();
        changeState(false);
    }

    private void changeState(boolean opened) {
        isOpened = opened;
        isAnimating = true;
        postDelayed(() -> isAnimating = false,
                getResources().getInteger(android.R.integer.config_shortAnimTime));
        if (stateListener != null) {
            stateListener.onStateChanged(this, opened);
        }
    }
}
