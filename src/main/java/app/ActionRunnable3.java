/*
 * Runs one of several UI actions, chosen by the integer type given at construction, against the
 * object stored in view. Each case casts view to the class that case needs, so the caller must
 * pair each type with a matching object. If they do not match, run throws ClassCastException. Any
 * type without its own case resets an ExpandableLayout's animation flag.
 */
package app;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.widget.ContentLoadingProgressBar;


import app.common2.AppUtils;
import app.ui.adapters.OnboardingAdapter.GridItemHolder;

import base.wysa.ui.BaseChatFragment;
import base.wysa.ui.HomeFragment;
import base.wysa.ui.media.ActivityTabMedia;
import base.wysa.ui.onBoarding.NickNameActivity;
import base.wysa.utils.ExpandableLayout;

public final class ActionRunnable3 implements Runnable {
    /**
     * Picks the branch in run and so also fixes which class view must be, for example 3 needs an
     * Activity and 2 a ProgressDialog.
     */
    public final int type;
    /**
     * Kept as Object because the needed class depends on type. Each case casts it at run time.
     */
    public final Object view;

    public ActionRunnable3(final Object view, final int type) {
        this.type = type;
        this.view = view;

    }

    @Override
    public final void run() {
        switch (this.type) {
            // Every type not listed below lands here, so for those types view must be an
            // ExpandableLayout.
            default: {
                ((ExpandableLayout) this.view).isAnimating = Boolean.FALSE;
                break;
            }

            // The loader is made visible before the fade so that the fade has a shown view to work
            // on. The value 700 is passed to AppUtils.fadeIn.
            case 8: {
                final View loader = ((NickNameActivity) this.view).binding.loader;
                loader.setVisibility(View.VISIBLE);
                AppUtils.fadeIn(loader, 700);
                break;
            }
            case 6: {
                final View v = (View) this.view;
                HomeFragment.hideView(v);
                break;
            }
            // Animates the fragment's answer container with both flags set to true, then scrolls
            // the chat to the latest entry.
            case 5: {
                final BaseChatFragment fragment = (BaseChatFragment) this.view;
                fragment.animateViews(true, true, new View[]{fragment.answerContainer});
                fragment.scrollToLatest(true);
                break;
            }
            case 3: {
                // ActivityCompat.recreate rebuilds the activity, so this action should be posted
                // only while that activity is still alive.
                ActivityCompat.recreate((Activity) this.view);
                break;
            }
            case 2: {
                ((ProgressDialog) this.view).dismiss();
                break;
            }
            case 1: {
                // The chat's smiley view goes away: hidden and taken out of its container.
                final View smiley = (View) this.view;
                smiley.setVisibility(View.GONE);
                // Only an attached view is removed from its parent. This skips a detached view and
                // lets the action run more than once without a null parent cast.
                if (smiley.getParent() != null) {
                    ((ViewGroup) smiley.getParent()).removeView(smiley);
                }
                break;
            }
            // Reveals a grid item's revealView through the same show-then-fade steps as case 8.
            case 0: {
                final GridItemHolder gridItemHolder = (GridItemHolder) this.view;
                gridItemHolder.binding.revealView.setVisibility(View.VISIBLE);
                AppUtils.fadeIn(gridItemHolder.binding.revealView, 700);
                break;
            }
        }
    }
}
