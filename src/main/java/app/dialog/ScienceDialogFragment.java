/*
 * Shows science content for the id passed as param1 in a full-screen dialog whose ViewPager holds
 * one ScienceItemFragment per item. newInstance logs the opening and stores the id. onViewCreated
 * binds the pager, registers the close receiver and enqueues the request. ScienceContentCallback
 * then installs the adapter once a 200 response arrives. Page selections are logged with a scroll
 * percentage, a local "pageFragmentBus" broadcast with closeEvent true dismisses the dialog, and
 * onDestroy unregisters that receiver.
 */
package app.dialog;

import app.ActionClickListener4;
import app.ChatUtils;
import app.common2.AppUtils;
import app.api.ApiClient;
import app.network.BindingAdapters;
import listeners.ReadMoreClickListener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import base.wysa.R;
import base.wysa.application.BaseChatApplication;
import base.wysa.application.Constants;

public class ScienceDialogFragment extends DialogFragment {
    public ViewPager viewPager;
    /**
     * Holds the transaction id returned by the overridden show.
     */
    public int commitId;
    public ScienceDialogFragment() {
    }

    public static ScienceDialogFragment newInstance(String param1, String source) {
        // The opening is logged when the instance is built, before and regardless of whether it is
        // ever shown.
        BaseChatApplication.logEvent(new Constants.EventProperty("SCIENCE_OPENED", Constants.EventProperty.getSource(source)));
        ScienceDialogFragment fragment = new ScienceDialogFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen normal style; onStart also stretches the window to match the parent.
        setStyle(STYLE_NORMAL, R.style.DayNight);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestFeature must come before any content is added to the window, which is why it runs
        // here before the layout is inflated.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.dialog_science, container, false);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onViewCreated so the receiver does not outlive the
        // fragment.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(closeReceiver);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // Applied on every start so the dialog window always fills the screen in both
            // directions.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = view.findViewById(R.id.science_viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages only exist once the callback has set an adapter, so getAdapter() has a
                // value here. For example, with 5 pages, selecting position 2 gives (2+1)/5 = 0.6,
                // reported as 60; the last page reports 100.
                float f = (position+1f)/viewPager.getAdapter().getCount();
                ChatUtils.sendEvent("SCIENCE_SCROLLED", Constants.EventProperty.getScrollPercent(position, f*100f));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Arguments exist only when the fragment was built through newInstance.
        String param1 = getArguments().getString("param1");
        // Registered before the request is sent, so a close broadcast arriving while content loads
        // still dismisses the dialog.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(closeReceiver,
                new IntentFilter("pageFragmentBus"));
        // ApiClient.instance must already be assigned, or this call throws; the callback keeps a
        // reference to this fragment.
        ApiClient.instance.botApi.getScienceContent(param1).enqueue(new ScienceContentCallback(this));
    }

    /**
     * A broadcast without a closeEvent extra reads as false and leaves the dialog open.
     */
    public BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        public void onReceive(android.content.Context context, Intent intent) {
            Bundle b = intent.getExtras();
            boolean closeEvent = b.getBoolean("closeEvent");
            if (closeEvent) {
                dismiss();
            }
        }
    };

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // Committing with state loss avoids an exception when the dialog is shown after the host
        // saved its state, but such a show is not restored later.
        transaction.add(this, tag);
        commitId = transaction.commitAllowingStateLoss();
        return commitId;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * One pager page. It reads the optional arguments bannerImage, title, desc, position and
     * readmoreUrl, and fills only the views whose key is present.
     */
    public static class ScienceItemFragment extends Fragment {
        public View itemView;
        public ImageView bannerView;
        public TextView titleView, descView, readMoreView, positionView;
        /**
         * Defaults to false; it must be true before onViewCreated runs, or the read-more view
         * stays hidden even when a URL is supplied.
         */
        public boolean showReadMore;
        public final static int DEFAULT_VALUE = 0;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            itemView = inflater.inflate(R.layout.dialog_science_item, container, false);
            return itemView;
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            Bundle arg = getArguments();
            bannerView = view.findViewById(R.id.image_science);
            if (arg != null) {
                if (arg.containsKey("bannerImage")) {
                    String banner = arg.getString("bannerImage");
                    AppUtils.loadImageUrl(bannerView, BindingAdapters.parseImageSource(banner), false);
                }
            }
            titleView = view.findViewById(R.id.sci_title);
            descView = view.findViewById(R.id.sci_desc);
            readMoreView = view.findViewById(R.id.sci_readmore);
            // Only showReadMore can make the view visible; the URL check below can hide it again
            // but never shows it.
            readMoreView.setVisibility(showReadMore ? View.VISIBLE : View.GONE);
            positionView = view.findViewById(R.id.card_position);
            if (arg != null) {
                if (arg.containsKey("bannerImage")) {
                    String banner = arg.getString("bannerImage");
                    AppUtils.loadImageUrl(bannerView, BindingAdapters.parseImageSource(banner), false);
                }

                if (arg.containsKey("title")) {
                    titleView.setText(arg.getString("title"));
                }
                if (arg.containsKey("desc")) {
                    descView.setText(arg.getString("desc"));
                }
                if (arg.containsKey("position")) {
                    positionView.setText(arg.getString("position"));
                }
            }
            // Runs after desc is set so that web addresses in the description become tappable
            // links.
            Linkify.addLinks(descView, Linkify.WEB_URLS);

            Uri readMoreUrl = null;
            try {
                if (arg != null) {
                    // With no readmoreUrl argument, parse throws on the null string; the catch
                    // below leaves readMoreUrl null, so the link is hidden.
                    readMoreUrl = Uri.parse(arg.getString("readmoreUrl"));
                }
            } catch (Exception ex) {
                ex.getMessage();
            }
            if (readMoreUrl == null) {
                readMoreView.setVisibility(View.GONE);
            } else {
                readMoreView.setOnClickListener(new ReadMoreClickListener(this, readMoreUrl));
            }
            View outerContainer = view.findViewById(R.id.science_outer_layout);
            // Taps outside the card, on the outer layout, go to this listener; taps on the card
            // itself are consumed below.
            outerContainer.setOnClickListener(new ActionClickListener4(this, 1));
            View container = view.findViewById(R.id.science_view);
            // swallow touches on the card so they don't reach the outer layout
            container.setOnTouchListener((v, event) -> true);
        }
    }
}
