/*
 * Stand-in for the SlidingMenu library (com.jeremyfeinstein.slidingmenu), which no registry
 * serves. Written from the app's calls only (CustomDrawer): a menu that lies behind the activity's
 * content and is shown by sliding the content aside.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    /** Which side the menu is on. */
    public static final int LEFT = 0;
    public static final int RIGHT = 1;

    /** Where a swipe on the content may open the menu. */
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;

    /** What attachToActivity slides: the whole window or the content below the action bar. */
    public static final int SLIDING_WINDOW = 0;
    public static final int SLIDING_CONTENT = 1;

    private static final long SLIDE_MS = 250;

    private final FrameLayout menuFrame;
    private final FrameLayout contentFrame;
    private View menu;
    private View content;
    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private boolean menuShowing;

    public SlidingMenu(Context context) {
        super(context);
        menuFrame = new FrameLayout(context);
        contentFrame = new FrameLayout(context);
        addView(menuFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(contentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        menuFrame.setVisibility(INVISIBLE);
    }

    public void setMode(int mode) {
        if (mode != LEFT && mode != RIGHT) throw new IllegalStateException("SlidingMenu mode must be LEFT or RIGHT");
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public void setTouchModeAbove(int touchMode) {
        if (touchMode != TOUCHMODE_MARGIN && touchMode != TOUCHMODE_FULLSCREEN && touchMode != TOUCHMODE_NONE) {
            throw new IllegalStateException("TouchMode must be set to either TOUCHMODE_FULLSCREEN or TOUCHMODE_MARGIN or TOUCHMODE_NONE.");
        }
        touchModeAbove = touchMode;
    }

    /** Inflates the menu from a layout resource. */
    public void setMenu(int layoutRes) {
        setMenu(LayoutInflater.from(getContext()).inflate(layoutRes, menuFrame, false));
    }

    public void setMenu(View view) {
        menuFrame.removeAllViews();
        menu = view;
        menuFrame.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public View getMenu() {
        return menu;
    }

    public void setContent(View view) {
        contentFrame.removeAllViews();
        content = view;
        contentFrame.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public View getContent() {
        return content;
    }

    /**
     * Puts this menu into the activity: the activity's content view (or its whole decor for
     * SLIDING_WINDOW) moves into this layout, which takes its place.
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        if (slideStyle != SLIDING_WINDOW && slideStyle != SLIDING_CONTENT) {
            throw new IllegalArgumentException("slideStyle must be either SLIDING_WINDOW or SLIDING_CONTENT");
        }
        if (getParent() != null) throw new IllegalStateException("This SlidingMenu appears to already be attached");
        ViewGroup parent = slideStyle == SLIDING_CONTENT
                ? (ViewGroup) activity.findViewById(android.R.id.content)
                : (ViewGroup) activity.getWindow().getDecorView();
        View child = parent.getChildAt(0);
        if (child != null) parent.removeView(child);
        parent.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (child != null) setContent(child);
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void showMenu() {
        if (menuShowing) return;
        menuShowing = true;
        menuFrame.setVisibility(VISIBLE);
        float width = getWidth();
        contentFrame.animate().translationX(mode == RIGHT ? -width : width).setDuration(SLIDE_MS).start();
    }

    public void showContent() {
        if (!menuShowing) return;
        menuShowing = false;
        contentFrame.animate().translationX(0).setDuration(SLIDE_MS)
                .withEndAction(() -> {
                    if (!menuShowing) menuFrame.setVisibility(INVISIBLE);
                }).start();
    }

    public void toggle() {
        if (menuShowing) showContent();
        else showMenu();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While the menu is open, the touches reach the menu, not the slid-away content.
        if (menuShowing && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            float x = ev.getX() - contentFrame.getTranslationX();
            if (x >= 0 && x <= contentFrame.getWidth()) return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap on the visible edge of the content closes the menu.
        if (menuShowing && event.getActionMasked() == MotionEvent.ACTION_UP) {
            showContent();
            return true;
        }
        return menuShowing || super.onTouchEvent(event);
    }
}
