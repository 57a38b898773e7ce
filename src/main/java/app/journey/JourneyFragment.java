/*
 * Shows the user's programs list and routes taps on its cards. loadJourney requests the journey
 * through ApiClient and observes JourneyViewModel.journey with a JourneyObserver. A tapped card
 * either opens a secure web view, opens a stored local session, or fetches card details or a
 * session transcript behind a progress dialog, with sensitive sessions confirmed first. The
 * progressDialog field is shared with CardDetailCallback and SessionContentCallback, which dismiss
 * it. pendingKeys limits scheduleLoad to one summary key at a time, and JourneySummaryCallback
 * removes that key when its request ends.
 */
package app.journey;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.common2.AppUtils;
import app.api.ApiClient;
import app.network.BindingAdapters;
import app.ui.adapters.JourneyAdapter;
import app.ui.binding.ChatListBinding;
import app.ui.callbacks2.AccessibilityListener;
import app.ui.callbacks2.DeferredAction;
import app.ui.callbacks2.DialogClickListener;
import app.ui.callbacks2.ItemInsertRunnable;
import app.ui.callbacks2.JourneyObserver;
import app.ui.callbacks2.ListDataTask;
import app.ui.callbacks2.SessionRunnable;
import app.ui.callbacks2.SessionTranscriptTask;
import app.ui.callbacks2.StatusDispatchRunnable;

import base.wysa.R;
import base.wysa.adapter.SessionAdapter;
import base.wysa.application.BaseChatApplication;
import base.wysa.db.ContentPreference;
import base.wysa.interfaceCallbacks.SettingsCallback;
import base.wysa.model.BaseModel;
import base.wysa.ui.journey.SavedChatActivity;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cache;

public class JourneyFragment extends Fragment implements JourneyAdapter.JourneyPageListener {
    /**
     * Always 0; it is passed as the int argument to DeferredAction and DialogClickListener.
     */
    public static final int index = 0;
    public ChatListBinding binding;
    public JourneyViewModel viewModel;
    public JourneyAdapter adapter;
    public RecyclerView journeyList;
    public ProgressDialog progressDialog;
    public View emptyView, iconContainer;
    public ImageView penguinIcon;
    public SettingsCallback settingsCallback;
    /**
     * Fallback title, replaced in onCreate with the localized default_session_title string.
     */
    public String defaultTitle = "Archived Session";
    /**
     * Read once in onCreate. SessionContentCallback checks it to decide whether media messages get
     * image content descriptions.
     */
    public boolean accessibilityEnabled;
    /**
     * Ids of summary loads that are scheduled but not finished. scheduleLoad admits at most one
     * entry at a time.
     */
    public final List<String> pendingKeys = new ArrayList<>();
    /**
     * Looked up by summary id when a local_session card is tapped.
     */
    public HashMap<String, SessionAdapter.Model> sessionsById;
    /**
     * Time of the last accepted tap, in elapsedRealtime milliseconds, used to drop taps less than
     * a second apart.
     */
    public long lastClickTime = 0;
    private AccessibilityListener accessibilityListener;
    public final ContentPreference preferences = ContentPreference.getInstance();

    @Override
    public void onAttach(@NonNull Context context) {
        // The settings callback is taken from the context first, with the host activity as a
        // fallback. It stays null if neither implements SettingsCallback.
        super.onAttach(context);
        if (context instanceof SettingsCallback) {
            settingsCallback = (SettingsCallback) context;
        } else if (getActivity() instanceof SettingsCallback) {
            settingsCallback = (SettingsCallback) getActivity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        defaultTitle = getString(R.string.default_session_title);
        viewModel = new ViewModelProvider(this).get(JourneyViewModel.class);
        // A listener is registered on the accessibility manager here and removed in onDestroy, and
        // the current enabled state is sampled once.
        AccessibilityManager accessibilityManager = (AccessibilityManager) getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        accessibilityListener = new AccessibilityListener(this);
        accessibilityManager.addAccessibilityStateChangeListener(accessibilityListener);
        this.accessibilityEnabled = accessibilityManager.isEnabled();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The collapsing toolbar becomes the support action bar, which requires the host activity
        // to be an AppCompatActivity.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_journey, container, false);
        Toolbar toolbar = binding.getRoot().findViewById(R.id.journey_toolbar_collapse);
        CollapsingToolbarLayout collapsingToolbarLayout = binding.getRoot().findViewById(R.id.journey_collapse_toolbar_layout);
        collapsingToolbarLayout.setCollapsedTitleTextAppearance(R.style.collapsedToolbar);
        collapsingToolbarLayout.setExpandedTitleTextAppearance(R.style.expandedToolbar);
        toolbar.setTitle("My Programs");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (emptyView != null && emptyView.getVisibility() == View.VISIBLE)
            emptyView.setVisibility(View.GONE);
        // With no adapter yet, the penguin animation replaces the list as a loading indicator.
        if (adapter == null && iconContainer != null) {
            iconContainer.setVisibility(View.VISIBLE);
            penguinIcon.setVisibility(View.VISIBLE);
            AppUtils.loadImage(penguinIcon, R.drawable.penguin_walk, false);
            journeyList.setVisibility(View.GONE);
        }

        // new Handler() binds to the calling thread's looper, which here is the main thread, so
        // DeferredAction runs there 500 ms later.
        new Handler().postDelayed(new DeferredAction(this, index), 500L);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        File cacheDirectory = new File(getContext().getCacheDir(), "botCache");
        try {
            // Opening a 10 MiB (10 × 1024 × 1024 = 10,485,760 bytes) OkHttp cache on botCache and
            // calling delete removes its stored files each time the view is created. IOException
            // is ignored.
            Cache cache = new Cache(cacheDirectory, (10 * 1024 * 1024));
            cache.delete();
            cache.flush();
        } catch (IOException e) {
            e.getMessage();
        }
        // Exposes the fragment to the layout's binding expressions.
        binding.setProfile(this);
        journeyList = view.findViewById(R.id.journey_recycler_view);
        emptyView = view.findViewById(R.id.no_records_journey);
        penguinIcon = view.findViewById(R.id.icon);
        iconContainer = view.findViewById(R.id.icon_container);
        AppUtils.loadImage(penguinIcon, R.drawable.penguin_walk, false);
        //prevent clicks on the list when loading data
        emptyView.setOnTouchListener((v, event) -> true);
        iconContainer.setOnTouchListener((v, event) -> true);
    }


    public final void loadJourney() {
        // Returns silently before onCreate has built the view model or once the fragment is
        // detached. The observer is tied to the activity's lifecycle, not the fragment's, and each
        // call adds a new JourneyObserver.
        if (viewModel == null || getActivity() == null) return;
        ApiClient.instance.botApi.getJourney().enqueue(new JourneyCallback(viewModel));
        viewModel.journey.observe(requireActivity(), new JourneyObserver(this));
    }

    public void scheduleLoad(String sessionId, Map<String, String> calMap, int position) {
        // Any pending key blocks a new load, even for a different session, so only one summary
        // load is in progress at a time.
        if (pendingKeys.contains(sessionId)) return;
        if (pendingKeys.size() > 0) return;
        pendingKeys.add(sessionId);
        Handler handler = new Handler(Looper.getMainLooper());
        // Both tasks go to the main looper, with the item insert at 200 ms running before the
        // status dispatch at 500 ms.
        handler.postDelayed(new ItemInsertRunnable(this, position, 0), 200L);
        handler.postDelayed(new StatusDispatchRunnable(this, calMap, position, sessionId), 500L);
    }

    public void showNoRecords(int code) {
        journeyList.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        BindingAdapters.setFont(emptyView, R.font.roboto_regular);
        // A code of -1 relabels the empty view as a network issue and hides its description. Any
        // other code keeps the layout's default text.
        if (code == -1) {
            TextView errorTitle = emptyView.findViewById(R.id.no_records_title);
            TextView errorDesc = emptyView.findViewById(R.id.no_records_desc);
            errorTitle.setText("Network issue");
            errorDesc.setVisibility(View.GONE);
        }
    }

    //Adapter Click
    public void onItemClicked(BaseModel model, int position) {
        // For example, a tap at 10,400 ms after one accepted at 10,000 ms is dropped (400 < 1000).
        // A tap at 11,000 ms is accepted and becomes the new lastClickTime.
        if ((SystemClock.elapsedRealtime() - lastClickTime) < 1000) return;
        lastClickTime = SystemClock.elapsedRealtime();

        // An action takes precedence over the type. Only open_secure_webview is handled, and other
        // actions do nothing.
        if (!TextUtils.isEmpty(model.getAction())) {
            //Post Task external resource (Eg: Webview)
            if ("open_secure_webview".equals(model.getAction())) {
                String url = AppUtils.buildServiceUrl(model.getHostType(), model.getUri());
                AppUtils.showWebView(url, getChildFragmentManager(), model.getToken_type(), true);
            }
        } else {
            //Local view resource
            if (TextUtils.isEmpty(model.getType())) return;
            // journey_start only logs an event, and types not listed fall through without effect.
            switch (model.getType()) {
                case "local_session":
                    openSavedChat(sessionsById.get(model.getSummaryId()), true, position);
                    return;
                case "list":
                    openCardWithProgress(model.getSummaryId(), model.getType(), model.getCardType());
                    return;
                case "journey_start":
                    BaseChatApplication.logMessage("STARTED_JOURNEY_CARD_CLICKED");
                    break;
                case "session":
                    confirmSensitive(model, new SessionRunnable(this, model, position));
                    return;
            }
        }
    }

    public final void confirmSensitive(BaseModel item, Runnable task) {
        // Non-sensitive items run the task at once on the calling thread. Sensitive items show a
        // dialog where the confirm button hands the task to DialogClickListener and cancel only
        // dismisses.
        if (item.isSensitive()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle);
            builder.setMessage(R.string.sensetive_session_info)
                    .setCancelable(true)
                    .setPositiveButton(getString(R.string.sure), new DialogClickListener(task, index))
                    .setNegativeButton(getString(R.string.cancel), JourneyFragment::dismissDialog);
            AlertDialog alert = builder.create();
            alert.show();
        } else {
            task.run();
        }
    }

    public static void runConfirmed(Runnable task, DialogInterface dialog, int which) {
        // The dialog and button arguments are ignored; they only match the dialog click-listener
        // signature.
        task.run();
    }

    public static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public void loadSessionWithProgress(BaseModel item, int position) {
        // This replaces the shared progressDialog field. SessionContentCallback dismisses whatever
        // dialog the field holds when the transcript request ends.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.show();
        new Handler().postDelayed(new SessionTranscriptTask(this, item, position), 300L);
    }

    public void openSavedChat(SessionAdapter.Model m, boolean isLocal, int position) {
        // Only sessions with chat content open. The result returns through onActivityResult under
        // request code 8657, with the list position in "index".
        if (m.getChat() != null) {
            Intent i = new Intent(getActivity(), SavedChatActivity.class);
            Bundle extras = new Bundle();
            extras.putString("name", m.getName());
            extras.putSerializable("data", m);
            extras.putInt("index", position);
            extras.putBoolean("isLocal", isLocal);
            i.putExtras(extras);
            startActivityForResult(i, 8657);
        }
    }

    public void openCardWithProgress(String token, String type, String cardType) {
        // Same pattern as loadSessionWithProgress, except that CardDetailCallback dismisses this
        // dialog.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.show();
        new Handler().postDelayed(new ListDataTask(this, token, cardType, type), 300L);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result intent is ignored entirely, including the super call. Otherwise tab_index
        // 3 is added before super so the parent handling sees it.
        if (data == null) return;
        data.putExtra("tab_index", 3);
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 8657) {
            int index = data.getIntExtra("index", -1);
            // After RESULT_OK for request 8657, any returned index other than -1 calls
            // setUserVisibleHint(true).
            if (index != -1) setUserVisibleHint(true);
        }
    }

    @Override
    public void onDestroy() {
        // This unregisters the listener added in onCreate. It is skipped when the context is
        // already gone.
        if (accessibilityListener != null && getContext() != null) {
            AccessibilityManager accessibilityManager = (AccessibilityManager) getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
            accessibilityManager.removeAccessibilityStateChangeListener(accessibilityListener);
            accessibilityListener = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
