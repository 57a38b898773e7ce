/*
 * Collects the user's name during onboarding and submits it. onCreate styles the window, binds the
 * layout, creates an OnboardingViewModel, reads an optional SCREEN_NAME extra and calls
 * setupViews, which fills the HTML texts, the greeting and the input listeners. onClickName
 * debounces taps, checks the trimmed input, hides the keyboard, stores the name and observes
 * viewModel.fetchUser with a NickNameObserver. submitName takes a name and a fetched user. On a
 * null user it shows an error toast. Otherwise it logs success, stores the name and posts the
 * remote config. It then either validates a stored referral code or navigates straight to the
 * user's next screen.
 */
package base.wysa.ui.onBoarding;

import app.ViewClickListener;
import app.ViewTaskRunnable;
import app.api.ApiClient;
import app.ui.binding.ScrollScreenBinding;
import app.common2.ColoredTypefaceSpan;
import app.network.BindingAdapters;
import app.onboarding.callbacks.AccessCodeCallback;
import app.onboarding.callbacks.OnboardingViewModel;
import app.core.onboarding.callbacks.RemoteConfigCallback;
import app.ui.callbacks.EditorActionListener;
import app.listeners.NickNameObserver;
import app.listeners.OnboardCallback;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.transition.ChangeBounds;
import android.transition.Transition;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import base.wysa.R;
import base.wysa.application.BaseChatApplication;
import base.wysa.application.Constants;
import base.wysa.db.ContentPreference;
import base.wysa.model.UserModel;
import base.wysa.storage.ConfigPreferences;

import app.listeners.BannerClickListener;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NickNameActivity extends ParentOnboardActivity {
    public static final int NONE = 0;
    public Handler handler;
    public OnboardingViewModel viewModel;
    public ScrollScreenBinding binding;
    /**
     * setupViews appends to this builder without clearing it, so the greeting is built once per
     * activity instance.
     */
    public final SpannableStringBuilder nameBuilder=new SpannableStringBuilder();
    /**
     * Stays null unless the intent carries SCREEN_NAME; it is passed to fetchUser either way.
     */
    public String screenName;
    /** The address of the Lottie animation this screen shows. */
    public String animationUrl;
    public String label;
    public Context context;

    /**
     * Left empty: this screen builds its content locally in setupViews rather than fetching a
     * screen definition.
     */
    @Override
    public void setupScreen() {

    }

    public final void setupViews() {
        TextView infoView = binding.headerView;
        TextView buttonInfoText = binding.actionText;
        // Both texts come from string resources holding HTML markup, which fromHtml turns into
        // styled text.
        infoView.setText(Html.fromHtml(getString(R.string.html_terms)));
        buttonInfoText.setText(Html.fromHtml(getString(R.string.html_policy)));
        infoView.setOnClickListener(new ViewClickListener(this, 4));
        buttonInfoText.setOnClickListener(new BannerClickListener(this, 3));




        // Created on the thread running setupViews, here the main thread via onCreate, so the
        // delayed task runs there.
        handler = new Handler();
        // The ViewTaskRunnable built with 7 runs 1500 ms after setup.
        handler.postDelayed(new ViewTaskRunnable(this, 7), 1500);
            BaseChatApplication.isTestBuild();

            SpannableString message = new SpannableString("Hey! I'm ");
            message.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.black_trans)), 0,
                    message.length(),
                    0);
            nameBuilder.append(message);

            SpannableString wysa = new SpannableString("wysa");
            Typeface nameTf = ResourcesCompat.getFont(this, R.font.quicksand_bold);
            // The word gets two spans, a font span and then a colour span, both across its full
            // length.
            wysa.setSpan(new ColoredTypefaceSpan("", nameTf), 0, wysa.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            wysa.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,  R.color.text_light)), 0,
                    wysa.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            nameBuilder.append(wysa);
            // SPANNABLE keeps the spans attached when the text view stores the builder.
            binding.subtitleView.setText(nameBuilder, TextView.BufferType.SPANNABLE);
            binding.inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift
                // as text appears.
                binding.iconView.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


            binding.inputView.setOnEditorActionListener(new EditorActionListener(this, 1));
        binding.inputView.setOnClickListener(v -> BaseChatApplication.logMessage("ONBOARDING_NAME_FIELD_CLICKED"));


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseChatApplication.logMessage("ONBOARDING_NAME_SCREEN_SEEN");
        // Both blocks test the same level. The second also removes the default enter transition
        // and animates shared elements with a 1000 ms ChangeBounds.
        if (Build.VERSION.SDK_INT >= 21) {

            getWindow().setBackgroundDrawableResource(R.color.white);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        }
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setEnterTransition(null);
            Transition slide = new ChangeBounds();
            slide.setDuration(1000);
            getWindow().setSharedElementEnterTransition(slide);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_nick_name);
            context = this;
            viewModel = new ViewModelProvider(this).get(OnboardingViewModel.class);
        // Both checks are needed: getExtras is null when the intent has no extras at all.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("SCREEN_NAME")) {
                screenName = getIntent().getExtras().getString("SCREEN_NAME");
            }
        }

            setupViews();

    }

    public void onClickName(View view) {

            // ignore taps that come within five seconds of the last accepted one
            if ((SystemClock.elapsedRealtime() - lastStartTime) < 5000) {
                return;
            } else {
                lastStartTime = SystemClock.elapsedRealtime();
            }



            // Trimming makes whitespace-only input count as empty.
            String enteredName = binding.inputView.getText().toString().trim();
            if (TextUtils.isEmpty(enteredName)) {
                BaseChatApplication.logMessage("ONBOARDING_NAME_EMPTY_MESSAGE");
                Toast.makeText(this, "Please enter valid name.", Toast.LENGTH_SHORT).show();

            } else {
                // Focus is cleared and the keyboard hidden before the fetch starts.
                binding.inputView.clearFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(binding.inputView.getWindowToken(), 0);
                }
                // The name is saved before the fetch result arrives; submitName saves it again on
                // success.
                ContentPreference.getInstance().put(ContentPreference.PreferenceKey.USER_NAME, enteredName);
                // Observing with this activity as lifecycle owner delivers updates only while the
                // activity is active.
                viewModel.fetchUser(enteredName, this, screenName).observe(this, new NickNameObserver(this, enteredName));
            }

    }
    public final void submitName(String name, UserModel user) {
        BaseChatApplication.isTestBuild();
        Bundle bundle = new Bundle();
        // A null user marks a failed fetch. The FAILURE status is set, but logEvent is only called
        // in the success branch.
        if (user == null) {
            bundle.putString("STATUS", "FAILURE");
            Toast.makeText(context, "Oops! Something went wrong.\nPlease check your Internet and try again.", Toast.LENGTH_SHORT).show();

        } else {
            bundle.putString("STATUS", "SUCCESS");
            BaseChatApplication.logEvent(new Constants.EventProperty("ONBOARDING_NAME_SUBMITTED", bundle));
            ContentPreference.getInstance().put(ContentPreference.PreferenceKey.USER_NAME, name);
            // The remote config is posted in the background; navigation below does not wait for
            // RemoteConfigCallback.
            Map<String, Object> payload = BaseChatApplication.firebaseCallback.getRemoteConfig();
            ApiClient.instance.botApi.postRemoteConfig(payload).enqueue(new RemoteConfigCallback(this));
            onButtonPressed(binding.scrollView);
            // With a stored referral code, the next step depends on the server's check of that
            // code. The AccessCodeCallback receives this activity and an OnboardCallback that
            // carries the user.
            if (ConfigPreferences.getInstance().contains(ConfigPreferences.PreferenceKey.REFERRER_CODE)) {
                final String referralCode = ConfigPreferences.getInstance().getValue(ConfigPreferences.PreferenceKey.REFERRER_CODE);
                final OnboardCallback callback = new OnboardCallback(this, user, 1);
                JSONObject payload1 = new JSONObject();
                try {
                    // Same payload shape as OnBoardReferralAct.redeemCode: code, version 832 and
                    // sid only when stored.
                    payload1.put("code", referralCode);
                    payload1.put("version", 832);
                    if (ConfigPreferences.getInstance().contains(ConfigPreferences.PreferenceKey.SID)) {
                        payload1.put("sid", ConfigPreferences.getInstance().getValue(ConfigPreferences.PreferenceKey.SID));
                    }
                } catch (JSONException e) {
                    e.getMessage();
                }
                ApiClient.instance.botApi.validateAccessCode(BindingAdapters.toRequestBody(payload1)).enqueue(new AccessCodeCallback(this,callback));
            } else {

                // No referral code: go straight to the server-chosen next screen, with no current
                // screen to pass.
                navigateAfterDelay(user, user.getNextScreen(),null);

            }
        }
    }




}
