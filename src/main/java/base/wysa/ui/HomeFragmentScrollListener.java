/*
 * Scroll listener for the home feed. It shows or hides the referral footer, with a fade animation,
 * when a single scroll step exceeds 30 pixels. It keeps the resume container visible while
 * HomeFragment.sessionActive is set. After more than 100 pixels of downward scrolling, it reports
 * scroll depth as a FEED_SCROLLED event in 5-percent steps. It reads and changes views through the
 * fragment's binding.
 */
package base.wysa.ui;

import app.ChatUtils;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import base.wysa.application.BaseChatApplication;
import base.wysa.application.Constants;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class HomeFragmentScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Sums only downward movement since the last report; upward scrolling does not reduce it.
     */
    public int scrolledDistance = 0;
    public final HomeFragment fragment;

    public HomeFragmentScrollListener(HomeFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if (dy > 0) {
            scrolledDistance += dy;
        }

        // The 30-pixel threshold ignores small movements, and the visibility check keeps the
        // animation from replaying while the footer is already shown.
        if (dy > 30 && fragment.binding.footer.getVisibility() != View.VISIBLE) {
            if(fragment.referralEnabled){
                fragment.binding.footer.setVisibility(View.VISIBLE);
                BaseChatApplication.logMessage("REFERRAL_BANNER_DISPLAYED");
                YoYo.with(Techniques.FadeInDown).duration(250).interpolate(new DecelerateInterpolator()).playOn(fragment.binding.footer);
            }
            // The container is forced visible on both fast downward and fast upward scrolls while
            // a session is active.
            if(HomeFragment.sessionActive)
                fragment.binding.container.setVisibility(View.VISIBLE);
        } else if (dy < -30 && fragment.binding.footer.getVisibility() != View.INVISIBLE) {
            if(fragment.referralEnabled){
                fragment.binding.footer.setVisibility(View.INVISIBLE);
                YoYo.with(Techniques.FadeOutUp).duration(250).interpolate(new DecelerateInterpolator()).playOn(fragment.binding.footer);
            }
            if(HomeFragment.sessionActive)
                fragment.binding.container.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Reports only while the list is dragging or settling, so a scroll that stops before
        // passing 100 pixels sends nothing.
        if (scrolledDistance > 100 && newState != RecyclerView.SCROLL_STATE_IDLE) {
            int verticalOffset = recyclerView.computeVerticalScrollOffset();
            int verticalExtent = recyclerView.computeVerticalScrollExtent();
            int verticalRange = recyclerView.computeVerticalScrollRange();
            // Offset as a share of the scrollable span: an offset of 300 with an extent of 1000
            // and a range of 1600 gives 300 / 600 = 50%. A value of 47.3 becomes (int) 9.46 × 5 =
            // 45.
            float percentage = 100.0f * verticalOffset / (float) (verticalRange - verticalExtent);
            // Rounded down to a multiple of 5
            int normalizedValue = (int) (percentage / 5.0f) * 5;
            ChatUtils.sendEvent("FEED_SCROLLED", Constants.EventProperty.getScrollPercent(0, normalizedValue));
            scrolledDistance = 0;
        }
    }
}
