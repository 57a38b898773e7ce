/*
 * Shows a two-column staggered grid of tool items and a banner with an optional expiry countdown.
 * On each resume, and on each ElreVoUpdateEvent while visible, loadToolPacks starts a new request:
 * the SDK endpoint when useSdkData is set, otherwise the regular one. It puts a fresh LiveData in
 * the view model and observes it with an ElreVoObserver. The fragment registers with EventBus in
 * onCreateView and unregisters in onDestroyView, which also cancels the countdown. bindBanner
 * fills in the banner and hides it for users whose premium tools are unlocked.
 */
package app.elrevo.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.api.ApiClient;
import app.events.ElreVoUpdateEvent;
import app.listeners.BannerClickListener;
import app.listeners.ElreVoObserver;
import app.network.BindingAdapters;
import app.elrevo.SdkElreVoCallback;
import app.elrevo.ElreVoCallback;
import app.elrevo.ElreVoViewModel;
import app.ui.adapters.ElreVoAdapter;
import app.ui.adapters.ToolsAdapter;
import app.ViewClickDispatcher;

import base.wysa.R;
import base.wysa.interfaceCallbacks.SettingsCallback;
import base.wysa.model.ElreVoModel;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

public class ElreVoFragment extends Fragment {


    public static final int DEFAULT_FLAG = 0;
    /**
     * This list is handed to the adapter in onCreateView. While it is empty, loadToolPacks shows
     * the loading indicator.
     */
    public List<ElreVoModel.ElreVoBaseModel> elreVoItems = new ArrayList<>();
    public ElreVoAdapter adapter;
    public View rootView;
    public RecyclerView recyclerView;
    public SettingsCallback settingsCallback;
    public LinearLayout loadingIndicator;

    /**
     * At most one countdown is kept here. bindBanner cancels the previous one before it starts
     * another, and onDestroyView cancels it and sets it to null.
     */
    public CountDownTimer countDownTimer;

    public ElreVoViewModel viewModel;
    public ToolsAdapter.ToolActions elreVoListener;
    /**
     * Decides which endpoint and which LiveData loadToolPacks uses. It stays false unless other
     * code sets it.
     */
    public boolean useSdkData = false;

    public ElreVoFragment() {
    }


    /**
     * The loading indicator appears only when nothing is shown yet, so a refresh over existing
     * items keeps the grid visible. The flag b is only passed on to ElreVoCallback.
     */
    public final void loadToolPacks(boolean b) {
        if (elreVoItems.isEmpty()) {
            loadingIndicator.setVisibility(View.VISIBLE);
        }

        LiveData elreVoResponseModelLiveData;
        if (useSdkData) {
            // Each load replaces the LiveData, so the observer added below watches a new holder
            // that carries no value from an earlier load.
            viewModel.sdkElreVoData = new MutableLiveData<>();
            ApiClient.instance.botApi.getSdkElreVoData().enqueue(new SdkElreVoCallback(viewModel));
            elreVoResponseModelLiveData = viewModel.sdkElreVoData;

        } else {
            viewModel.elreVoData = new MutableLiveData<>();
            ApiClient.instance.botApi.getElreVoData().enqueue(new ElreVoCallback(viewModel, b));
            elreVoResponseModelLiveData = viewModel.elreVoData;

        }
        // Passing the fragment as lifecycle owner makes the observer receive updates only while
        // the fragment is active and removes it when the fragment is destroyed.
        elreVoResponseModelLiveData.observe(this, new ElreVoObserver(this));

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // If the host does not implement SettingsCallback, the first cast throws and both fields
        // stay null. If only the second cast fails, settingsCallback is set and elreVoListener
        // stays null. The exception is swallowed either way.
        try {
            settingsCallback = (SettingsCallback) getActivity();
            elreVoListener = (ToolsAdapter.ToolActions) getActivity();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tool_pack, container, false);
        // Registering here and unregistering in onDestroyView gives each created view exactly one
        // EventBus registration.
        EventBus.getDefault().register(this);
        recyclerView = rootView.findViewById(R.id.plans_recycler);
        Toolbar toolbar = rootView.findViewById(R.id.tools_toolbar_collapse);
        CollapsingToolbarLayout collapsingToolbarLayout = rootView.findViewById(R.id.tools_collapse_toolbar_layout);
        collapsingToolbarLayout.setCollapsedTitleTextAppearance(R.style.collapsedToolbar);
        collapsingToolbarLayout.setExpandedTitleTextAppearance(R.style.collapsedToolbar);
        AppBarLayout appBarLayout = rootView.findViewById(R.id.app_bar);
        loadingIndicator = rootView.findViewById(R.id.loading_indicator);
        toolbar.setTitle(getResources().getString(R.string.self_care_tab));
        appBarLayout.setExpanded(false);
        // A ViewModelProvider scoped to the fragment returns the same ElreVoViewModel for as long
        // as the fragment lives.
        viewModel = new ViewModelProvider(this).get(ElreVoViewModel.class);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        // The indicator starts hidden. The first loadToolPacks call from onResume shows it again
        // while the list is still empty.
        loadingIndicator.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // elreVoListener can be null here if the host failed the cast in onAttach.
        adapter = new ElreVoAdapter(elreVoItems, elreVoListener, "toolkit");
        recyclerView.setAdapter(adapter);
        rootView.findViewById(R.id.tools_more_button).setOnClickListener(new ViewClickDispatcher(this, 1));
        ImageView searchButton = rootView.findViewById(R.id.tools_search_button);
        return rootView;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ElreVoUpdateEvent elreVoUpdateEvent) {
        // Events that arrive while the fragment is hidden are dropped. onResume triggers a reload
        // when the fragment comes back.
        if (isVisible()) {
            loadToolPacks(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // getContext is null when the fragment is not attached, and then no load starts.
        if (getContext() != null) {
            loadToolPacks(false);
        }
    }

    /**
     * Fills in the banner's title, subtitle and call-to-action, hiding each view whose text is
     * empty, and starts a countdown when the expiry time is still ahead. The banner as a whole is
     * shown only to users without premium tools unlocked.
     */
    public final void bindBanner(ElreVoModel.ToolBanner toolBanner) {
        View bannerView = rootView.findViewById(R.id.tool_banner);
        TextView title = bannerView.findViewById(R.id.title);
        TextView subtitle = bannerView.findViewById(R.id.subtitle);
        TextView ctaText = bannerView.findViewById(R.id.unlock_premium);
        TextView timer = bannerView.findViewById(R.id.tool_banner_timer);
        bannerView = rootView.findViewById(R.id.tool_banner);
        if (!TextUtils.isEmpty(toolBanner.getTitle())) {
            title.setVisibility(View.VISIBLE);
            title.setText(toolBanner.getTitle());
            title.setContentDescription(toolBanner.getTitle());

        } else {
            title.setVisibility(View.GONE);
        }
        bannerView.setVisibility(BindingAdapters.getCurrentUser().isPremiumToolsUnlocked() ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(toolBanner.getSubtitle())) {
            subtitle.setVisibility(View.VISIBLE);
            // The subtitle is parsed as HTML, so markup such as bold tags appears as formatting,
            // and its accessibility text matches.
            subtitle.setText(Html.fromHtml(toolBanner.getSubtitle()));
            subtitle.setContentDescription(Html.fromHtml(toolBanner.getSubtitle()));


        } else {
            subtitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(toolBanner.getCta())) {
            ctaText.setVisibility(View.VISIBLE);
            ctaText.setText(toolBanner.getCta());
            ctaText.setContentDescription(toolBanner.getCta());

        } else {
            ctaText.setVisibility(View.GONE);
        }
        // The click listener is attached even when the call-to-action view is hidden.
        ctaText.setOnClickListener(new BannerClickListener(this, 0));
        if (!TextUtils.isEmpty(toolBanner.getExpiryTime())) {
            // Joda parses the string as an ISO-8601 instant. Example: an expiry 90 minutes ahead
            // gives 5,400,000 ms, so the timer starts near "01 hours 30 mins 00 secs".
            DateTime dateTime = new DateTime(toolBanner.getExpiryTime());
            long endTimeMillis = dateTime.getMillis();
            // Cancelling first keeps two timers from writing to the same view when the banner is
            // bound again.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // An expiry now or in the past hides the timer instead of starting a countdown with
            // zero or negative time.
            if (System.currentTimeMillis() < endTimeMillis) {
                timer.setVisibility(View.VISIBLE);
                countDownTimer = new CountdownTextUpdater(this, endTimeMillis - System.currentTimeMillis(), 1000, timer);
                countDownTimer.start();
            } else {
                timer.setVisibility(View.GONE);
            }
        } else {
            timer.setVisibility(View.GONE);

        }

        bannerView.setVisibility(BindingAdapters.getCurrentUser().isPremiumToolsUnlocked() ? View.GONE : View.VISIBLE);
    }


}
