/*
 * A full-screen dialog that lists SOS options and carries out the one the user taps. On creation
 * it logs the opening, both locally and to the server. Its view shows a tinted spinner and, after
 * 500 ms, requests the SOS content with an optional referrer. The result arrives in a fresh
 * sosList LiveData on the activity-scoped HomeViewModel, which a ListObserver watches. Taps go
 * through handleSosAction, which switches on the item's action string. It can open a web view,
 * list sub-actions, start a chat, or hand off to email, SMS or the dialer, showing the raw value
 * in a toast when SMS or the dialer cannot start.
 */
package app.home;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import app.api.ApiClient;
import app.common2.AppUtils;
import app.ui.actions.ListObserver;
import app.ui.binding.SosBaseBinding;

import base.wysa.R;
import base.wysa.application.BaseChatApplication;
import base.wysa.model.SosModel;
import base.wysa.storage.ConfigPreferences;
import base.wysa.ui.BaseChatFragment;
import base.wysa.ui.BaseContainerActivity;
import base.wysa.ui.Wysa;

import java.util.HashMap;
import java.util.Objects;

public class SosDialogFragment extends DialogFragment {

    public HomeViewModel viewModel;
    public ProgressBar progressBar;
    public SosBaseBinding binding;
    /**
     * Holds the id returned by commitAllowingStateLoss in show.
     */
    public int mCommitId;

    /**
     * Same value as the inherited DialogFragment.STYLE_NORMAL, which this constant hides inside
     * the class.
     */
    public static final int STYLE_NORMAL = 0;

    /**
     * Does nothing when the fragment has no activity, for example when the 500 ms delay ends after
     * the dialog was closed.
     */
    public final void loadSosData() {
        if (getActivity() != null) {
            // The view model is scoped to the activity, so it outlives this dialog; giving sosList
            // a new LiveData means every load starts with no old value and no earlier observers.
            viewModel = new ViewModelProvider(getActivity()).get(HomeViewModel.class);
            viewModel.sosList = new MutableLiveData<>();
            HashMap<String, String> params = new HashMap<>();
            params.put("type", "sos");
            // The referrer goes into the request only when one has been stored in the config
            // preferences.
            if (ConfigPreferences.getInstance().contains(ConfigPreferences.PreferenceKey.REFERRER))
                params.put("referrer", ConfigPreferences.getInstance().getValue(ConfigPreferences.PreferenceKey.REFERRER));
            ApiClient.instance.botApi.getSosData(params).enqueue(new SosCallback(viewModel));
            // The observer is registered after enqueue and still gets the result, because LiveData
            // passes its latest value to a newly active observer; observing with this ties it to
            // the fragment's lifecycle, not the view's.
            viewModel.sosList.observe(this, new ListObserver(this));
        }
    }
    public void showProgressBar(){
        progressBar.setVisibility(View.VISIBLE);
        // Load the SOS data after a short delay
        new Handler().postDelayed(this::loadSosData, 500);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseChatApplication.logMessage("SOS_CLICKED");
        // setStyle has to run before the dialog is created, which is why it sits in onCreate
        // rather than onCreateView.
        setStyle(STYLE_NORMAL, R.style.DayNight);
        HashMap<String, String> params = new HashMap<>();
        params.put("value", "open");
        params.put("type", "sos_screen");
        ApiClient.instance.botApi.logEvent(params).enqueue(new SosLogEventCallback(this));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // setStatusBarColor exists only from API 21, hence the version check.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getDialog().getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), R.color.status_bar));
        }
        getDialog().getWindow().getAttributes().windowAnimations = R.style.forNowsliderDialog;
        getDialog().getWindow().setBackgroundDrawableResource(R.color.dark_theme_tabs);
        // requestFeature must come before content is added to the window; the dialog receives its
        // content view after onCreateView returns, so this call is in time.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.inflate(inflater, R.layout.sos_dialog_fragment, container, false);
        binding.setSosDialog(this);
        progressBar = binding.getRoot().findViewById(R.id.sos_progress_bar);
        // MULTIPLY tints the indeterminate spinner with sos_color.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.sos_color), PorterDuff.Mode.MULTIPLY);
        showProgressBar();
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // super.onStart shows the dialog, so the MATCH_PARENT layout set afterwards is not reset
        // by showing and the window fills the screen.
        Window window = getDialog().getWindow();
        if (window != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setLayout(width, height);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public int show(@NonNull FragmentTransaction transaction, @Nullable String tag) {
        // commitAllowingStateLoss lets the dialog be shown after the activity has saved its state
        // without throwing, at the cost of the transaction being lost if that state is restored.
        transaction.add(this, tag);
        mCommitId = transaction.commitAllowingStateLoss();
        return mCommitId;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Lists the item's sub-actions in an alert, one centred TextView each. Each view carries its
     * SosContent as a tag under R.string.object_key, and a tap reads the tag back and re-enters
     * handleSosAction, so a nested "multiple" item opens another alert.
     */
    public final void showMultipleActionsDialog(SosModel.SosContent item) {
        final Context context = binding.closeButton.getContext();
        final AlertDialog.Builder alert = new AlertDialog.Builder(context, R.style.CustomAlertDialog);
        alert.setCancelable(true);
        View convertView = (View) getLayoutInflater().inflate(R.layout.linear_layout, null);
        LinearLayout linearLayout = convertView.findViewById(R.id.linearLayout);
        // Padding values here are raw pixels, not dp.
        linearLayout.setPadding(30, 30, 30, 30);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // Clears any children the inflated layout already has before the option rows are added.
        linearLayout.removeAllViews();
        for (int i = 0; i < item.getMultipleActions().size(); i++) {
            TextView textView = new TextView(binding.closeButton.getContext());
            textView.setPadding(30, 30, 30, 30);
            textView.setText(item.getMultipleActions().get(i).getText());
            textView.setTextSize(18);
            textView.setGravity(Gravity.CENTER);
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            textView.setTextColor(ContextCompat.getColor(binding.closeButton.getContext(), R.color.coach_card_text));
            linearLayout.addView(textView);
            textView.setTag(R.string.object_key, item.getMultipleActions().get(i));
            textView.setOnClickListener(view -> handleSosAction((SosModel.SosContent) view.getTag(R.string.object_key)));
        }
        alert.setView(convertView);
        alert.show();
    }

    /** Shows the option's value, such as the number, when no app could open it. */
    private void showSosFallback(String value) {
        Toast.makeText(binding.closeButton.getContext(), value, Toast.LENGTH_LONG).show();
    }

    public final void handleSosAction(SosModel.SosContent sosButtonTag) {
        // An action that matches no case does nothing, while a null action makes the String switch
        // throw a NullPointerException.
        switch (sosButtonTag.getAction()) {
            case "open_secure_webview":
                String webUrl = sosButtonTag.getUri();
                // An empty or null uri falls back to the item's value; the result is combined with
                // the item's host before the web view opens.
                webUrl = TextUtils.isEmpty(webUrl) ? sosButtonTag.getValue() : webUrl;
                AppUtils.showWebView(AppUtils.buildServiceUrl(sosButtonTag.gethost(), webUrl), getChildFragmentManager(), sosButtonTag.getTokenType(), true);
                break;
            case "web_view":
                String url = sosButtonTag.getValue();
                // A null value skips the web view without any message.
                if (url != null) {
                    AppUtils.showWebView(url, getChildFragmentManager(), null, sosButtonTag.isCrossButton());
                }
                break;
            case "multiple":
                showMultipleActionsDialog(sosButtonTag);
                break;
            case "start_chat":
                // Clears the chat fragment's static first-run flag before the chat is opened.
                BaseChatFragment.hasCompletedFirstRun = false;
                Intent intent = new Intent(getActivity(), BaseContainerActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("sosItem", sosButtonTag);
                mBundle.putBoolean("open_wysa_chat", true);
                intent.putExtras(mBundle);
                // An AppCompatActivity host is started for a result with WYSA_CHAT_REQUEST_CODE;
                // any other host gets a new task that is kept out of recents.
                if (getActivity() instanceof AppCompatActivity) {
                    getActivity().startActivityForResult(intent, Wysa.WYSA_CHAT_REQUEST_CODE);
                    getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    getActivity().startActivity(intent);
                }
                dismiss();
                // After the dismiss, the pending transition is overridden with R.anim.stays on
                // both sides.
                Objects.requireNonNull(getActivity()).overridePendingTransition(R.anim.stays, R.anim.stays);
                break;
            case "email":
                String emailName = sosButtonTag.getUri();
                // The uri is parsed exactly as given, for example a mailto: address; a null uri
                // does nothing.
                if (emailName != null) {
                    Intent emailIntent = new Intent(Intent.ACTION_VIEW);
                    emailIntent.setData(Uri.parse(emailName));
                    startActivityForResult(emailIntent, 1);
                }
                break;
            case "sms":
                try {
                    String smsBody = sosButtonTag.getBody();
                    // Overwrites the item's uri, so the tapped object keeps it afterwards; a value
                    // of 12345 gives sms:12345.
                    sosButtonTag.setUri("sms:" + sosButtonTag.getValue());
                    Intent sms = new Intent(Intent.ACTION_VIEW, Uri.parse(sosButtonTag.getUri()));
                    // The sms_body extra pre-fills the message in apps that read it.
                    sms.putExtra("sms_body", smsBody);
                    try {
                        // If the SMS app cannot be started, the number is shown to the user
                        // instead.
                        startActivityForResult(sms, 1);
                    } catch (Exception e) {
                        showSosFallback(sosButtonTag.getValue());
                    }
                } catch (Exception e) {
                    // The outer catch covers failures while building the intent, such as a null
                    // value or an error reading the body.
                    showSosFallback(sosButtonTag.getValue());
                }
                break;
            case "phone_number":
                // Neither branch places a call: ACTION_VIEW and ACTION_DIAL on a tel: URI both
                // open the dialer with the number filled in. Only the branch without CALL_PHONE
                // permission falls back to showing the number.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    Uri number = Uri.parse("tel:" + sosButtonTag.getValue());
                    Intent intent2 = new Intent(Intent.ACTION_VIEW, number);
                    try {
                        startActivity(intent2);
                    } catch (Exception e) {
                        showSosFallback(sosButtonTag.getValue());
                    }
                } else {
                    Uri number = Uri.parse("tel:" + sosButtonTag.getValue());
                    Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                    startActivity(callIntent);
                }
                break;
        }
    }
}
