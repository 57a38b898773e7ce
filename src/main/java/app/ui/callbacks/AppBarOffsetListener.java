/*
 * Drives a collapsing header from app bar scrolling. On each offset change it fades the activity's
 * title, subtitle, description and info views by the share of the scroll range used, and picks the
 * back button drawable. At offset zero, meaning fully expanded, the views get fixed alphas and
 * back_arrow_24dp is shown. Otherwise the subtitle's new alpha chooses between the two drawables.
 * A final check forces flexible_back_image when the bar is fully collapsed.
 */
package app.ui.callbacks;

import android.view.View;

import base.wysa.R;
import base.wysa.ui.BaseToolActivity;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Supplies the binding whose header views and back button are restyled.
     */
    public final BaseToolActivity activity;
    /**
     * Its total scroll range is the divisor for every fade below.
     */
    public final AppBarLayout appBarLayout;

    @Override
    public final void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
        BaseToolActivity activity = this.activity;
        AppBarLayout appBarLayout = this.appBarLayout;
        if (verticalOffset != 0) {
            // Fade the header views out as the app bar collapses
            View titleView = activity.binding.titleView;
            float offset = verticalOffset;
            // Each view's alpha is its starting value minus |offset| / range. Example: offset -150
            // with range 300 gives 0.5, so title 0.2, subtitle 0.0, description 0.0 and info -0.1.
            titleView.setAlpha(0.7F - Math.abs(offset / appBarLayout.getTotalScrollRange()));
            activity.binding.subtitleView.setAlpha(0.5F - Math.abs(offset / appBarLayout.getTotalScrollRange()));
            activity.binding.descriptionView.setAlpha(0.5F - Math.abs(offset / appBarLayout.getTotalScrollRange()));
            activity.binding.infoView.setAlpha(0.4F - Math.abs(offset / appBarLayout.getTotalScrollRange()));
            // The subtitle falls to 0.1 once the collapsed share reaches 0.4, so from then on
            // flexible_back_image is shown.
            if (activity.binding.subtitleView.getAlpha() <= 0.1F) {
                activity.binding.backButton.setBackground(null);
                activity.binding.backButton.setBackground(activity.getResources().getDrawable(R.drawable.flexible_back_image));
            } else {
                activity.binding.backButton.setBackground(null);
                activity.binding.backButton.setBackground(activity.getResources().getDrawable(R.drawable.back_arrow_24dp));
            }
        } else {
            activity.binding.backButton.setBackground(null);
            activity.binding.backButton.setBackground(activity.getResources().getDrawable(R.drawable.back_arrow_24dp));
            // These expanded values (1.0, 0.8, 1.0, 1.0) are above the formula's starting values
            // (0.7, 0.5, 0.5, 0.4), so the first nonzero offset makes every view drop at once.
            activity.binding.titleView.setAlpha(1.0F);
            activity.binding.subtitleView.setAlpha(0.8F);
            activity.binding.descriptionView.setAlpha(1.0F);
            activity.binding.infoView.setAlpha(1.0F);
        }
        // Runs after both branches, so at full collapse (offset -300 with range 300) it overrides
        // the drawable set above. It uses the callback's layout, not the stored one.
        if (Math.abs(verticalOffset) == layout.getTotalScrollRange()) {
            activity.binding.backButton.setBackground(null);
            activity.binding.backButton.setBackground(activity.getResources().getDrawable(R.drawable.flexible_back_image));
        }
    }

    public AppBarOffsetListener(BaseToolActivity baseToolActivity, AppBarLayout appBarLayout) {
        this.activity = baseToolActivity;
        this.appBarLayout = appBarLayout;
    }
}
