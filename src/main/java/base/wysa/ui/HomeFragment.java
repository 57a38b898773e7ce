/*
 * Home screen fragment that binds home_fragment and shares an activity-scoped HomeViewModel. It
 * observes wellbeing status, feed cards and the resumable session. The session observer toggles
 * the resume container and the static sessionActive flag, which HomeFragmentScrollListener reads.
 * A SessionRefreshEvent on EventBus reloads the data. The hosting activity must implement the four
 * callback interfaces cast in onAttach.
 */
package base.wysa.ui;

import app.ui.adapters.FeedAdapter;
import app.ui.adapters.ToolsAdapter;
import app.ui.events.SessionRefreshEvent;
import app.ui.binding.ResumeSessionBinding;
import app.ActionRunnable3;
import app.MultiActionClickListener2;
import app.common2.AppUtils;
import app.home.HomeViewModel;
import app.home.SosDialogFragment;
import app.ui.callbacks.HomeWellbeingObserver;
import app.ui.callbacks.HomeReferralObserver;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import base.wysa.R;
import base.wysa.interfaceCallbacks.CommonCallback;
import base.wysa.interfaceCallbacks.SettingsCallback;
import base.wysa.model.ResumeSession;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends Fragment {
    public ResumeSessionBinding binding;
    public HomeViewModel viewModel;
    public SettingsCallback settingsCallback;
    public CommonCallback commonCallback;
    public FeedAdapter.FeedActionListener homeCallback;
    public ToolsAdapter.ToolActions dialogCallback;
    /**
     * Assigned outside this class; while it is null, onStart and refreshData skip loadHomeScreen,
     * and the session observer skips the text-animation flag.
     */
    public FeedAdapter host;
    public boolean referralEnabled;
    public long timestamp;
    public ResumeSession resumeSession;
    /**
     * Static, so the scroll listener can read it without an instance; every HomeFragment instance
     * shares one value.
     */
    public static boolean sessionActive;
    public static boolean setSessionActive(boolean isActive){
        sessionActive=isActive;
        return sessionActive;
    }
    public static void handleBundle(Bundle bundle){

    }
    public void openDrawer(){
        settingsCallback.drawerOpen(true);
    }

    /**
     * commitAllowingStateLoss lets the dialog be added even after the activity has saved its
     * state, where a plain commit would throw; the returned commit id is kept on the dialog.
     */
    public void showSosDialog(){
        SosDialogFragment newFragment = new SosDialogFragment();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.add(newFragment, "sos");
        newFragment.mCommitId=ft.commitAllowingStateLoss();
    }

    /**
     * A non-null session shows the container and lets the feed animate text; null hides it with
     * INVISIBLE, which keeps its layout space, unlike GONE.
     */
    public Observer<ResumeSession> sessionObserver=new Observer<ResumeSession>() {
        @Override
        public void onChanged(ResumeSession rs) {
            if(rs!=null){
                setSessionActive(true);
                binding.container.setVisibility(View.VISIBLE);
                resumeSession =rs;
                binding.setSession(rs);
                if(host!=null)
                    host.animateText=true;
            } else {
                setSessionActive(false);
                binding.container.setVisibility(View.INVISIBLE);
                if(host!=null)
                    host.animateText=false;
            }
        }
    };

    public static void hideView(View view) {
        view.setVisibility(View.GONE);
    }
    /**
     * new Handler() binds to the Looper of the thread that constructs the fragment.
     */
    public final Handler handler = new Handler();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The guard matters because onCreateView can run again for the same instance, and EventBus
        // throws if a subscriber registers twice; unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        binding=DataBindingUtil.inflate(inflater,R.layout.home_fragment,container,false);
        binding.setFragment(this);
        // Scoped to the activity, so other fragments of that activity get the same HomeViewModel
        // instance.
        viewModel= new ViewModelProvider(getActivity()).get(HomeViewModel.class);
        // Bound to the view lifecycle, so the observer is removed when this view is destroyed,
        // even though the fragment lives on.
        Wysa.getInstance().obsWbsStatus.observe(getViewLifecycleOwner(),new HomeWellbeingObserver(this));
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onOpenAction() {
        // Branches on the banner's action string; a null action throws here.
        if (viewModel.getFeedBanner().getAction().equals("open_tools_conversion")) {
            //open tool premium activity
            Toast.makeText(getActivity(), "open tool premium activity", Toast.LENGTH_SHORT).show();
        } else {
            //open referral
            Toast.makeText(getActivity(), "open referral", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel.loadHomeScreen();
        // Observed with the view lifecycle owner, like the wellbeing status, so a recreated view
        // does not keep stale observers.
        LiveData lifeCycleOwnerLiveData= viewModel.cards;
        binding.container.setOnClickListener(new MultiActionClickListener2(this, 5));
        lifeCycleOwnerLiveData.observe(getViewLifecycleOwner(), new HomeReferralObserver(this));
    }

    /**
     * Fades the view out over 700 ms, then posts the follow-up runnable 1000 ms later, after the
     * fade has finished.
     */
    public static void fadeOutView(final View view, View componentsField){
        AppUtils.fadeOut(view, 700);
        new android.os.Handler().postDelayed(new ActionRunnable3(view, 6), 1000L);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Uses the fragment itself as lifecycle owner, so delivery pauses after onStop and the
        // observer is removed on destroy; this runs on every start.
        viewModel.loadResumeSession().observe(this,sessionObserver);
        if(host!=null)
            viewModel.loadHomeScreen();
    }
    @Override
    public void onStop() {
        super.onStop();
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Each cast throws ClassCastException if the host activity lacks that interface.
        homeCallback=(FeedAdapter.FeedActionListener)context;
        settingsCallback=(SettingsCallback)context;
        commonCallback=(CommonCallback) context;
        dialogCallback=(ToolsAdapter.ToolActions)context;
    }
    /**
     * MAIN delivery keeps loadHomeScreen and LiveData.observe on the main thread, which observe
     * requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(SessionRefreshEvent event) {
        if(host!=null)
            viewModel.loadHomeScreen();
        viewModel.loadResumeSession().observe(this,sessionObserver);
    }
}
