/*
 * Shrinks each ViewPager page by how far its centre sits from the pager's centre, and shifts it
 * back toward the middle.
 */
package app.pager.transform;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * {@link ViewPager.PageTransformer} Class for scaling page views when scrolling.
 */
public class ScalePageTransformer implements ViewPager.PageTransformer {

    public int maxTranslateOffsetX;
    public ViewPager viewPager;

    public ScalePageTransformer(Context context) {
        this.maxTranslateOffsetX = dpToPx(context, 180);
    }

    @Override
    public void transformPage(View view, float position) {
        if (this.viewPager == null) {
            // The pager is taken from the first page's parent and reused for every later page.
            this.viewPager = (ViewPager) view.getParent();
        }

        int leftInScreen = view.getLeft() - viewPager.getScrollX();
        int centerXInViewPager = leftInScreen + view.getMeasuredWidth() / 2;
        int offsetX = centerXInViewPager - viewPager.getMeasuredWidth() / 2;
        // A page one full pager width off centre gets offsetRate 0.38 and scale 0.62. With 180 dp
        // at density 2, or 360 px, its translationX is -136.8.
        float offsetRate = (float) offsetX * 0.38f / viewPager.getMeasuredWidth();
        float scaleFactor = 1 - Math.abs(offsetRate);
        // Scale reaches zero only past about 2.6 pager widths; such pages keep their last
        // transform.
        if (scaleFactor > 0) {
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
            view.setTranslationX(-maxTranslateOffsetX * offsetRate);
        }
    }

    public final int dpToPx(Context context, float valueInDp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (valueInDp * scale + 0.5f);
    }
}
