/*
 * Observer that refreshes the home screen on each change. It reveals the feed, updates the profile
 * name and the referral banner, then refreshes the feed adapter or creates it. The adapter lives
 * in the fragment's host field and its creation time in timestamp. The branch that runs while host
 * is null sets both and adds the scroll listener, so later calls only notify.
 */
package app.ui.callbacks;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.CallbackDispatcher;
import app.common2.AppUtils;
import app.ui.actions.FragmentActionRunnable;
import app.ui.adapters.FeedAdapter;
import app.home.HomeViewModel;

import analytics.events.ExtractorSelector;

import base.wysa.R;
import base.wysa.ui.HomeFragment;
import base.wysa.ui.HomeFragmentScrollListener;

import analytics.events.ExtractorSelector;

/**
 * Home feed and referral banner observer
 */
public final class HomeReferralObserver implements Observer {
    public final HomeFragment fragment;

    public HomeReferralObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        // The fade runs only when neither the feed nor the error view is showing, so repeat
        // changes do not replay it or cover an error screen.
        if (fragment.binding.feedContainer.getVisibility() != View.VISIBLE
                && fragment.binding.errorView.getVisibility() != View.VISIBLE) {
            AppUtils.fadeIn(fragment.binding.feedContainer, 1000);
            fragment.binding.feedContainer.setVisibility(View.VISIBLE);
            fragment.handler.postDelayed(new FragmentActionRunnable(fragment, 2), 1000L);
        }
        fragment.binding.setProfile(fragment.viewModel.displayName);
        HomeViewModel viewModel = fragment.viewModel;
        boolean referralBanner;
        // A missing home payload counts as no referral banner.
        if (viewModel.homeData.getValue() != null) {
            referralBanner = viewModel.homeData.getValue().isReferralBanner();
        } else {
            referralBanner = false;
        }
        fragment.referralEnabled = referralBanner;
        if (!referralBanner) {
            fragment.binding.referralBannerView.setVisibility(View.GONE);
        } else if (fragment.viewModel.getFeedBanner() != null) {
            fragment.binding.referralMessage.setText(fragment.viewModel.getFeedBanner().getMessage());
            fragment.binding.referralCta.setText(fragment.viewModel.getFeedBanner().getCta());
        } else {
            fragment.binding.referralMessage.setText("It\u2019s okay to want it all for free");
            fragment.binding.referralCta.setText("UNLOCK");
        }
        if (fragment.host != null) {
            // Skip item animations right after the adapter was created
            if (SystemClock.elapsedRealtime() - fragment.timestamp < 5000L) {
                // Example: an adapter created at T and a change at T+3000 ms give 3000 < 5000, so
                // attach animations are turned off; at T+6000 ms the flag is left unchanged.
                fragment.host.animateOnAttach = false;
            }
            fragment.host.notifyDataSetChanged();
            new Handler().postDelayed(new FragmentActionRunnable(fragment, 2), 500L);
        } else {
            fragment.timestamp = SystemClock.elapsedRealtime();
            ((RecyclerView) fragment.binding.getRoot().findViewById(R.id.recycle_view))
                    .addOnScrollListener(new HomeFragmentScrollListener(fragment));
            FeedAdapter adapter = fragment.host = new FeedAdapter(fragment.viewModel, fragment.homeCallback,
                    ExtractorSelector.ac4Selector, fragment.commonCallback, fragment.dialogCallback, new CallbackDispatcher(fragment, 1));
            fragment.binding.setAdapter(adapter);
        }
    }
}
