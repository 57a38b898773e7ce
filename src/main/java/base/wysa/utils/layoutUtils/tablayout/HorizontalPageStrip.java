/*
 * A horizontally scrolling row of text tabs kept in step with a ViewPager. setViewPager clears the
 * inner ColorTabStrip and adds one TextView tab for each adapter page. It also installs a
 * TabPageChangeListener on the pager, which feeds the selected position and swipe fraction to the
 * strip, scrolls this view and passes every event on to the optional pageChangeListener. Tab
 * clicks go through one shared TabClickListener, which reports the index and restyles tabs from
 * tabItems. distributeEvenly and tabDescriptions are read only while tabs are built, so they must
 * be set before setViewPager.
 */
package base.wysa.utils.layoutUtils.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.network.BindingAdapters;
import app.pager.tabs.ColorTabStrip;
import base.wysa.R;

import java.util.ArrayList;
import java.util.List;

public class HorizontalPageStrip extends HorizontalScrollView {
    public final ColorTabStrip tabStrip;
    /**
     * Per-index content descriptions that replace the lowercased page title on the matching tab;
     * an index with no entry keeps the title.
     */
    public final SparseArray<String> tabDescriptions=new SparseArray<>();
    /**
     * 45dp in pixels, for example 90 px at density 2.0; scrollToTab subtracts it for any tab past
     * the first or while a swipe is in progress.
     */
    public final int scrollOffset;
    public ViewPager viewPager;
    public List<TabItem> tabItems;
    public boolean distributeEvenly;
    /**
     * Receives the pager events forwarded by TabPageChangeListener, because that class takes the
     * pager's own listener slot.
     */
    public ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Gets the clicked tab and its index from TabClickListener; may stay null.
     */
    public OnItemClickListener onItemClickListener;

    public HorizontalPageStrip(Context context) {
        this(context, null);
    }

    public HorizontalPageStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalPageStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Disable the Scroll Bar
        setHorizontalScrollBarEnabled(false);
        // Make sure that the Tab Strips fills this View
        setFillViewport(true);
        // Truncated to int, so at density 1.5 this is 67 px rather than 67.5.
        scrollOffset = (int) (getResources().getDisplayMetrics().density * 45);

        tabStrip = new ColorTabStrip(context);
        // The strip is the scroll view's only child; with fillViewport set it stretches to at
        // least the visible width.
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Builds a centered, 16sp, white, medium-font tab with the theme's selectable background and
     * 15dp padding on every side.
     */
    public TextView createDefaultTabView(Context context) {
        TextView textView = new AppCompatTextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        TypedValue outValue = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        textView.setBackgroundResource(outValue.resourceId);
        // At density 3.0 this is 45 px on each side.
        int padding = (int) (getResources().getDisplayMetrics().density * 15);
        textView.setPadding(padding, padding, padding, padding);
        BindingAdapters.setFont(textView,R.font.roboto_medium);
        textView.setTextColor(Color.WHITE);
        return textView;
    }

    /**
     * Returns a new list holding the strip's current children, so adding to or removing from the
     * list leaves the strip unchanged.
     */
    public List<View> getTabStrip() {
        List<View> tabViews = new ArrayList<>();
        int childCount = tabStrip.getChildCount();
        for (int i = 0; i < childCount; i++) {
            tabViews.add(tabStrip.getChildAt(i));
        }
        return tabViews;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The pager is null until setViewPager has run; once it is set, attaching scrolls the
        // strip to the tab of the page already showing.
        if (viewPager != null) {
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        tabStrip.customTabColorizer = tabColorizer;
        tabStrip.invalidate();
    }

    /**
     * The custom colorizer is cleared before the default colorizer receives the colors, and
     * invalidate makes the strip redraw with them.
     */
    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.customTabColorizer = null;
        tabStrip.defaultColorizer.setColors(colors);
        tabStrip.invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        // Old tabs are removed first, so calling this again rebuilds the tabs instead of appending
        // a second set; a null pager leaves the strip empty.
        tabStrip.removeAllViews();

        this.viewPager = viewPager;
        if (viewPager != null) {
            // Replaces any listener set earlier on the pager through this method; outside code
            // should use this class's setOnPageChangeListener instead.
            viewPager.setOnPageChangeListener(new TabPageChangeListener());
            final PagerAdapter adapter = viewPager.getAdapter();
            final TabClickListener tabClickListener = new TabClickListener();

            // The adapter must be non-null, and getCount is read again on every pass of the loop.
            for (int i = 0; i < adapter.getCount(); i++) {
                TextView tabView = createDefaultTabView(getContext());

                if (distributeEvenly) {
                    final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Zero width with weight 1 makes the strip share its width equally: three tabs
                    // on a 900 px strip get 300 px each.
                    lp.width = 0;
                    lp.weight = 1;
                    tabView.setLayoutParams(lp);
                }

                if (tabView != null) {
                    // getPageTitle must not return null; the title is lowercased for both the text
                    // and the default content description.
                    tabView.setText(adapter.getPageTitle(i).toString().toLowerCase());
                    tabView.setContentDescription(adapter.getPageTitle(i).toString().toLowerCase());
                }

                tabView.setOnClickListener(tabClickListener);
                // Applied after the title, so a description registered in tabDescriptions wins
                // over the lowercased title.
                String desc = tabDescriptions.get(i, null);
                if (desc != null) {
                    tabView.setContentDescription(desc);
                }

                tabStrip.addView(tabView);
                // Only the pager's current page starts selected; every other new tab keeps the
                // default unselected state.
                if (i == viewPager.getCurrentItem()) {
                    tabView.setSelected(true);
                }

            }
        }
    }

    /**
     * Targets a quarter of the sum of the tab's edges plus the offset. For a tab at left 200 and
     * right 400 this is 150, and at index 1 with a scrollOffset of 90 it becomes 60. An empty
     * strip or an out-of-range index makes the call return without scrolling.
     */
    public final void scrollToTab(int tabIndex, int positionOffset) {
        final int tabStripChildCount = tabStrip.getChildCount();
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }

        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            int targetScrollX = (selectedChild.getRight() + selectedChild.getLeft()) / 4 + positionOffset;

            // At rest on the first tab there is no subtraction, so a first tab from 0 to 200
            // scrolls to 50.
            if (tabIndex > 0 || positionOffset > 0) {
                // If we're not at the first child or are mid-scroll, make sure we obey the offset
                targetScrollX -= scrollOffset;
            }

            scrollTo(targetScrollX, 0);
        }
    }

    /**
     * Has an effect only on tabs built by a later setViewPager call.
     */
    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface TabColorizer {
    }

    /**
     * Finds the clicked view's index by comparing it with each child. It reports that index, then
     * gives the clicked tab its selectedBackground and medium font and every other tab its
     * unselectedBackground and regular font. The pager page is not changed here. Every child must
     * be a TextView, and tabItems must hold an entry for each tab index.
     */
    public class TabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                if (v == tabStrip.getChildAt(i)) {
                    if (HorizontalPageStrip.this.onItemClickListener != null) {
                        HorizontalPageStrip.this.onItemClickListener.onItemClick(v, i);
                    }
                    TextView tabView = (TextView) tabStrip.getChildAt(i);
                    tabView.setBackgroundResource(tabItems.get(i).selectedBackground);
                    BindingAdapters.setFont(tabView,R.font.roboto_medium);
                } else {
                    TextView tabView = (TextView) tabStrip.getChildAt(i);
                    tabView.setBackgroundResource(tabItems.get(i).unselectedBackground);
                    BindingAdapters.setFont(tabView,R.font.roboto_regular);
                }
            }
        }
    }

    public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Last state reported by the pager, which onPageSelected reads to decide whether it must
         * move the indicator itself.
         */
        public int scrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Position is the left page of the swipe; an index with no tab is ignored and is not
            // forwarded to pageChangeListener.
            int tabStripChildCount = tabStrip.getChildCount();
            if (tabStripChildCount == 0 || position < 0 || position >= tabStripChildCount) {
                return;
            }

            tabStrip.selectedPosition = position;
            tabStrip.selectionOffset = positionOffset;
            tabStrip.invalidate();

            View selectedTitle = tabStrip.getChildAt(position);
            // Turns the swipe fraction into pixels of the tab's width: a fraction of 0.5 on a 300
            // px tab adds 150 to the scroll target.
            int extraOffset = (selectedTitle != null) ? (int) (positionOffset * selectedTitle.getWidth()) : 0;
            scrollToTab(position, extraOffset);

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            int selectedTabIndex = position;
            // Only when no drag or settle is in progress (for example, a page set from code) does
            // this move the indicator and scroll directly; during swipes onPageScrolled already
            // does that.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.selectedPosition = selectedTabIndex;
                tabStrip.selectionOffset = 0f;
                tabStrip.invalidate();
                scrollToTab(selectedTabIndex, 0);
            }

            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                // Only the tab at the new position is selected, so exactly one tab is marked when
                // the position is in range.
                tabStrip.getChildAt(i).setSelected(position == i);
                if(tabStrip.getChildAt(i) instanceof TextView && position==i){
                    TextView tabView = (TextView) tabStrip.getChildAt(i);
                }else if(tabStrip.getChildAt(i) instanceof TextView ){
                    TextView tabView = (TextView) tabStrip.getChildAt(i);
                }

            }

            // Forwarded after the strip is updated, so the outside listener sees the new selection
            // state.
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }
    }

    /**
     * Holds a tab title and the two background resource ids that TabClickListener applies when a
     * tab is clicked.
     */
    public static class TabItem {
        public String title;
        public int selectedBackground;
        public int unselectedBackground;

        /**
         * The unselected background comes before the selected one in the argument order, which is
         * the reverse of the field order.
         */
        public TabItem(String title, int unselectedBackground, int selectedBackground) {
            this.title = title;
            this.selectedBackground = selectedBackground;
            this.unselectedBackground = unselectedBackground;
        }
    }
}
