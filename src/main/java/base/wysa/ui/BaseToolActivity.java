/*
 * Shows one tool pack. onCreate colors the window from the activity theme's toolsScreen
 * attributes, falling back to color resources, then takes a pack id from the intent and calls
 * fetchTools. fetchTools picks one of three bot API calls and shows a loading frame. On success it
 * hands the ToolModel to showTool, which fills the collapsing toolbar, header texts and list;
 * failures go to showError's retry snackbar. elreVoModel, group, fromSdk and ctaAction are shared
 * state read by later fetches and by ToolActionListener. Results for request 6600 that ask to
 * refresh or continue fetch the same pack again, and other successful results are passed back
 * before the screen closes.
 */
package base.wysa.ui;

import app.ui.binding.ToolBinding;
import app.CloseClickListener;
import app.DispatchClickListener2;
import app.MultiActionClickListener2;
import app.api.ApiClient;
import app.network.BindingAdapters;
import app.ui.callbacks.AppBarOffsetListener;
import app.ui.callbacks.LottieResultListener;
import app.ui.callbacks.ToolsLoadRunnable;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import base.wysa.R;
import base.wysa.interfaceCallbacks.CommonCallback;
import base.wysa.model.PlansModel;
import base.wysa.model.ToolModel;
import base.wysa.model.ElreVoModel;

import com.airbnb.lottie.LottieCompositionFactory;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.snackbar.Snackbar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseToolActivity extends AppCompatActivity implements CommonCallback {
    public ToolModel tool;
    public ToolBinding binding;
    public CollapsingToolbarLayout collapsingToolbar;
    public Toolbar toolbar;
    public Snackbar snackbar;
    /**
     * Theme colors set in onCreate. Defaults come from color resources first, then any toolsScreen
     * attribute in the activity theme overrides them.
     */
    public int headerSubtitleColor, cardTitleColor, cardSubtitleColor,
            cardTagColor, windowBackgroundColor, expandedToolbarColor,
            collapsedToolbarColor, cardBackgroundColor;
    public String ctaAction;
    public static final int NO_VALUE = 0x00;
    public ElreVoModel.ElreVoBaseModel elreVoModel;
    /**
     * Pack id of the last fetch, which ToolActionListener logs as GROUP when a tool is tapped. It
     * stays "others" until fetchTools runs.
     */
    public String group = "others";
    /**
     * Set when the launch intent carries isFromSdk. It switches non-refresh fetches to the SDK
     * endpoint.
     */
    public boolean fromSdk = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results act. Anything else is ignored and the screen stays open.
        if (resultCode == RESULT_OK) {
            if (requestCode == 6600) {
                if (data != null) {
                    if (data.getExtras() != null) {
                        // Both extras lead to the same non-refresh fetch of the current pack.
                        if (data.hasExtra("REFRESH_TOOLS")) {
                            fetchTools(elreVoModel.getElreVoId(), false);
                        } else if (data.hasExtra("CONTINUE_TOOL")) {
                            fetchTools(elreVoModel.getElreVoId(), false);
                        }
                    }
                }

            } else {
                // Other successful results are forwarded to this screen's caller, and the screen
                // closes through onBackPressed with its fade.
                setResult(resultCode, data);
                onBackPressed();
            }
        }
    }

    @Override
    public void onBackPressed() {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // These window settings come before super.onCreate. The status bar and background are
        // replaced with windowBackgroundColor further down.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.secondary_theme));
            getWindow().setBackgroundDrawableResource(R.color.secondary_theme);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tools);
        toolbar = binding.toolbar;
        collapsingToolbar = binding.collapsingToolbar;
        collapsingToolbar.setCollapsedTitleTextAppearance(R.style.toolsCollapsedToolbar);
        collapsingToolbar.setExpandedTitleTextAppearance(R.style.toolsExpandedToolbar);

        headerSubtitleColor = ContextCompat.getColor(this, R.color.white);
        cardTitleColor = ContextCompat.getColor(this, R.color.tool_title);
        cardSubtitleColor = ContextCompat.getColor(this, R.color.tool_title);
        cardTagColor = ContextCompat.getColor(this, R.color.tool_title);
        cardBackgroundColor = ContextCompat.getColor(this, R.color.tool_bg);
        windowBackgroundColor = ContextCompat.getColor(this, R.color.bottom_tabs_background);
        expandedToolbarColor = ContextCompat.getColor(this, R.color.white);
        collapsedToolbarColor = ContextCompat.getColor(this, R.color.tool_title);

        TypedArray attributes = null;
        // The theme id comes from this activity's manifest entry. If the lookup fails, attributes
        // stays null and the resource defaults are kept.
        try {
            attributes = getTheme().obtainStyledAttributes(
                    getPackageManager().getActivityInfo(getComponentName(), 0).
                            theme, R.styleable.toolsScreen);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (attributes != null) {
            // Each getColor falls back to the value already in the field when the theme lacks that
            // attribute.
            headerSubtitleColor = attributes.getColor(R.styleable.toolsScreen_header_subtitle_color,
                    headerSubtitleColor);

            cardTitleColor = attributes.getColor(R.styleable.toolsScreen_card_title_color,
                    cardTitleColor);

            cardSubtitleColor = attributes.getColor(R.styleable.toolsScreen_card_subtitle_color,
                    cardSubtitleColor);

            cardTagColor = attributes.getColor(R.styleable.toolsScreen_card_tag_color, cardTagColor);

            windowBackgroundColor = attributes.getColor(R.styleable.toolsScreen_window_background_color, windowBackgroundColor);

            expandedToolbarColor = attributes.getColor(R.styleable.toolsScreen_expandedToolbarColor, expandedToolbarColor);

            collapsedToolbarColor = attributes.getColor(R.styleable.toolsScreen_collapsedToolbarColor, collapsedToolbarColor);

            cardBackgroundColor = attributes.getColor(R.styleable.toolsScreen_card_background_color, cardBackgroundColor);

            // recycle hands the TypedArray back, so no attribute may be read from it after this
            // point.
            attributes.recycle();
        }

        getWindow().setBackgroundDrawable(new ColorDrawable(windowBackgroundColor));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(windowBackgroundColor);
        }

        binding.collapsingToolbar.setCollapsedTitleTextColor(collapsedToolbarColor);
        binding.collapsingToolbar.setExpandedTitleColor(expandedToolbarColor);
        binding.collapsingToolbar.setContentScrimColor(windowBackgroundColor);


        binding.titleText.setTextColor(headerSubtitleColor);

        binding.appBar.addOnOffsetChangedListener(new AppBarOffsetListener(this, binding.appBar));

        binding.logoImage.setOnClickListener(new CloseClickListener(this, 5));

        binding.subtitleText.setOnClickListener(new MultiActionClickListener2(this, 3));

        if (getIntent().getExtras() != null) {
            fromSdk = getIntent().hasExtra("isFromSdk");
            // Both extras must be present, though only ELREVO_ID is read. Failing that, a
            // "model" bundle carrying a serialized pack is tried. With neither, nothing is
            // fetched.
            if (getIntent().hasExtra("TOOLS_LIST") && getIntent().hasExtra("ELREVO_ID")) {
                elreVoModel = new ElreVoModel.ElreVoBaseModel();
                elreVoModel.setElreVoId(getIntent().getStringExtra("ELREVO_ID"));
                fetchTools(elreVoModel.getElreVoId(), false);
            } else if (getIntent().getBundleExtra("model") != null) {

                Bundle bundle = getIntent().getBundleExtra("model");
                if (bundle != null && bundle.containsKey("TOOL_PACK_BASE_MODEL")) {
                    elreVoModel = (ElreVoModel.ElreVoBaseModel) bundle.getSerializable("TOOL_PACK_BASE_MODEL");
                    if (elreVoModel != null) {
                        fetchTools(elreVoModel.getElreVoId(), false);
                    }
                }
                // On the model path the CTA subtitle starts hidden, and showTool later sets its
                // visibility from the pack's unlock state.
                binding.subtitleText.setVisibility(View.INVISIBLE);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getSharedElementEnterTransition().setInterpolator(new DecelerateInterpolator());
            getWindow().getSharedElementEnterTransition().setDuration(500);
            getWindow().getSharedElementExitTransition().setDuration(500);
        }
    }

    /**
     * Example: isRefresh=true uses getUpdatedToolsInfo whatever fromSdk is; isRefresh=false with
     * fromSdk=true uses getSdkToolsInfo; otherwise getToolsInfo. The default call is built first
     * and replaced when another applies.
     */
    public final void fetchTools(String elreVoId, boolean isRefresh) {
        // group changes before the request is sent, so it updates even if the fetch fails.
        group = elreVoId;
        // contentFrame acts as the loading overlay. It is shown while the request runs and hidden
        // in both callbacks.
        binding.contentFrame.setVisibility(View.VISIBLE);
        Call<ToolModel> call = ApiClient.instance.botApi.getToolsInfo(elreVoId);
        if (isRefresh) {
            call = ApiClient.instance.botApi.getUpdatedToolsInfo(elreVoId);
        } else {
            if (fromSdk) {
                call = ApiClient.instance.botApi.getSdkToolsInfo(elreVoId);
            }
        }
        call.enqueue(new Callback<ToolModel>() {
            @Override
            public void onFailure(Call<ToolModel> call, Throwable t) {
                binding.contentFrame.setVisibility(View.GONE);
                showError("Error while loading tools");
            }

            @Override
            public void onResponse(Call<ToolModel> call, Response<ToolModel> response) {
                // Success needs a 200 code, a body and a non-null tool list. Anything else shows
                // the generic connection error.
                if (response.code() == 200 && response.body() != null && response.body().getToolModelList() != null) {
                    showTool(response.body());
                    binding.contentFrame.setVisibility(View.GONE);
                } else {
                    binding.contentFrame.setVisibility(View.GONE);
                    showError(getResources().getString(R.string.error_connect));
                }
            }
        });
    }

    public final void showError(String message) {
        // The snackbar stays until dismissed, and its Retry action goes to DispatchClickListener2.
        snackbar = Snackbar.make(binding.listView, message, Snackbar.LENGTH_INDEFINITE)
                .setAction("Retry", new DispatchClickListener2(this, 2));
        // Adds 100 pixels of padding below the snackbar's content.
        snackbar.getView().setPadding(0, 0, 0, 100);
        snackbar.show();
    }

    public final void showTool(ToolModel tool) {
        this.tool = tool;
        // An empty CTA title leaves whatever subtitle text was already there.
        if (!TextUtils.isEmpty(tool.getCtaTitle())) {
            binding.subtitleText.setText(tool.getCtaTitle());
        }
        ctaAction = tool.getAction();
        // The CTA subtitle is shown only for locked packs.
        if (tool.isUnlocked()) {
            binding.subtitleText.setVisibility(View.INVISIBLE);
        } else {
            binding.subtitleText.setVisibility(View.VISIBLE);
        }

        // The animation is loaded from the URL in the background, and LottieResultListener
        // receives the result. With no lottie URL, no animation is requested.
        if (!TextUtils.isEmpty(tool.getLottie())) {
            LottieCompositionFactory.fromUrl(binding.animationView.getContext(), tool.getLottie())
                    .addListener(new LottieResultListener(this, 0))
                    .addFailureListener(e -> {});
        }

        toolbar.setTitle(tool.getTitle());
        toolbar.setContentDescription(tool.getTitle());

        // A missing subtitle clears the footer instead of leaving earlier text in it.
        binding.footerText.setText(!TextUtils.isEmpty(tool.getSubtitle()) ? tool.getSubtitle() : "");
        binding.titleText.setText(tool.getTag());
        binding.titleText.setContentDescription(tool.getTag());
        binding.setToolModel(tool);
        binding.listView.setLayoutManager(new LinearLayoutManager(this));

        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation);
        // The list is filled after 500 ms, the same length as the shared-element enter transition
        // set in onCreate, and uses the loaded layout animation.
        new Handler().postDelayed(new ToolsLoadRunnable(this, tool, controller, 0), 500);
    }

    public final void onUnlockReward() {

    }

    @Override
    public void openTab(int position, String title) {

    }

    /**
     * Opening a tool chat needs network. Without it the tap does nothing and shows no message.
     */
    public void openToolChat(final PlansModel.Item tool) {
        if (BindingAdapters.isNetworkAvailable(this)) {
            Wysa.getInstance().openWysaToolChat(this, tool);
        }
    }


    @Override
    public void notification(int type, int count) {

    }

    @Override
    public void updatePayment(boolean showPadding, String message) {
    }

    @Override
    public void updateApplication() {
    }
}
