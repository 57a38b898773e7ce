/*
 * Shows or hides a set of views: shown views fade in upward, and hidden views fade out and are
 * then handed to HideViewRunnable.
 */
package app.ui.callbacks;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import app.common2.AppUtils;

import base.wysa.ui.BaseChatFragment;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class ViewAnimationRunnable implements Runnable
{

    public final BaseChatFragment fragment;

    public final View[] views;

    public final boolean show;

    public final boolean animate;


    public ViewAnimationRunnable(final BaseChatFragment fragment, final View[] views, final boolean show, final boolean animate)
    {
        this.fragment = fragment;
        this.views = views;
        this.show = show;
        this.animate = animate;
    }


    @Override
    public final void run()
    {
        if (views != null)
        {
            for (final View view : views)
            {
                // Returning stops at the first null view, so any views after it in the array are
                // left unchanged.
                if (view == null)
                    return;

                if (show)
                {
                    // A view that is already visible is left as it is, so showing it twice does
                    // not replay the animation.
                    if (view.getVisibility() == View.GONE || view.getVisibility() == View.INVISIBLE)
                    {
                        view.setVisibility(View.VISIBLE);
                        YoYo.with(Techniques.FadeInUp).duration(250L).interpolate(new DecelerateInterpolator())
                                .playOn(view);
                    }
                }
                else
                {
                    AppUtils.fadeOut(view, 250);
                    // The 250 ms delay matches the fade-out length, so HideViewRunnable runs once
                    // the fade ends. The animate flag is used only on this path.
                    fragment.uiHandler.postDelayed(new HideViewRunnable(fragment, view, animate), 250L);
                }
            }
        }
    }

}
