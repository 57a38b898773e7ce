/*
 * Shows one plan item as a screen of selectable details, read as a serialized item from the
 * launching intent. onCreate paints the window and status bar from the first detail's gradient and
 * builds one tab per detail. It then starts a looping Lottie animation, with a fallback image if
 * loading fails. The strip's item-click listener calls openItem, which stores the tab index in
 * currentIndex and redraws the background, description, status bar and animation for that detail.
 * The play button runs onPlayClicked, which fades out the strip and texts, logs the choice and
 * posts a delayed action on handler; onActivityResult with request code 4231 brings those views
 * back.
 */
package base.wysa.ui.shield;

import app.ActionRunnable2;
import app.ChatUtils;
import app.ui.binding.MediaCardBaseBinding;
import app.common2.AppUtils;
import app.network.BindingAdapters;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.transition.ChangeBounds;
import android.transition.Transition;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import base.wysa.R;
import base.wysa.application.BaseChatApplication;
import base.wysa.application.Constants;
import base.wysa.model.PlansModel;
import base.wysa.utils.layoutUtils.tablayout.HorizontalPageStrip;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.ArrayList;
import java.util.List;

public class ActivityShield extends AppCompatActivity {
    /**
     * Used both as the index of the first detail and as the starting index of the tab-building
     * loop.
     */
    public static final int NO_INDEX = 0;


    /**
     * Time from SystemClock.elapsedRealtime of the last accepted play click; it starts at 0, so
     * the first click always passes the one-second check.
     */
    public long lastClickTime;
    /**
     * Holds the same list as item.getDetails(); onPlayClicked and openItem index it with
     * currentIndex.
     */
    public List<PlansModel.Detail> details;
    /**
     * Only openItem changes this; the starting value 0 matches the first tab, which onCreate draws
     * with its selected background.
     */
    public int currentIndex = 0;
    public MediaCardBaseBinding binding;
    /**
     * Created in onCreate on that thread's looper, so posted actions run on the UI thread;
     * onDestroy drops whatever is still queued.
     */
    public Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestFeature must run before any content is set, so this comes ahead of super.onCreate
        // and setContentView; it enables the shared-element transition set up below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        }
        super.onCreate(savedInstanceState);
        handler = new Handler(Looper.myLooper());
        Bundle extras = getIntent().getExtras();
        // Without the item the activity finishes and the rest of setup is skipped, so binding,
        // details and handler callbacks are never used.
        if (extras == null || !extras.containsKey("ITEM"))
            finish();
        else {
            PlansModel.Item item = (PlansModel.Item) extras.getSerializable("ITEM");
            // Any exception here, for example an empty details list or a missing gradient, just
            // leaves the theme's default window background.
            try {
                getWindow().setBackgroundDrawable(BindingAdapters.gradientDrawable(item.getDetails().get(NO_INDEX).getBackground().getGradient().getColors()));
            } catch (Exception e) {
                e.getMessage();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // This sits outside the try, so it runs only when there is a detail and needs one
                // gradient color.
                if (!item.getDetails().isEmpty())
                    getWindow().setStatusBarColor(Color.parseColor(item.getDetails().get(NO_INDEX).getBackground().getGradient().getColors().get(0)));
                // The shared element animates its bounds over 800 ms on entry; the exit transition
                // is cleared so nothing animates out.
                Transition changeBounds = new ChangeBounds();
                changeBounds.setDuration(800);
                getWindow().setSharedElementEnterTransition(changeBounds);
                getWindow().setExitTransition(null);

            }
            binding = DataBindingUtil.setContentView(this, R.layout.activity_shield);
            ArrayList<HorizontalPageStrip.TabItem> tabs = new ArrayList<>();
            details = item.getDetails();

            // Tab drawables cycle by index: i divisible by 3 gets
            // group_selected_path_one/selected_path_two; other even i get
            // group_selected_path_three/selected_path_three; the rest get
            // group_selected_path_three/selected_path_one. For indices 0 to 5 that gives one,
            // one-odd, even, one, even, odd.
            for (int i = NO_INDEX; i < item.getDetails().size(); i++) {
                int selectedPathOne = R.drawable.group_selected_path_three;
                int unSelectedTabOne = R.drawable.selected_path_one;
                if (i % 3 == 0) {
                    selectedPathOne = R.drawable.group_selected_path_one;
                    unSelectedTabOne = R.drawable.selected_path_two;
                } else if (i % 2 == 0) {
                    unSelectedTabOne = R.drawable.selected_path_three;
                }
                tabs.add(new HorizontalPageStrip.TabItem(item.getDetails().get(i).getButtonTitle(), unSelectedTabOne, selectedPathOne));
            }

            // Guards both an empty details list and an empty description; otherwise the layout's
            // own text stays.
            if (item.getDetails().size() > 0 && !TextUtils.isEmpty(item.getDetails().get(NO_INDEX).getDescription()))
                binding.descriptionText.setText(Html.fromHtml(item.getDetails().get(0).getDescription()));
            binding.titleText.setText(Html.fromHtml(item.getTitle()));

            BindingAdapters.setTint(binding.shareButton, Color.WHITE);

            // Fill the tab strip, each tab sliding in a second after the previous one
            HorizontalPageStrip strip = (HorizontalPageStrip) findViewById(R.id.horizontalTablayout);
            // The strip's item list is replaced and its old tab views removed, so it shows exactly
            // these tabs.
            strip.tabItems = tabs;
            strip.tabStrip.removeAllViews();
            HorizontalPageStrip.TabClickListener tabClickListener = strip.new TabClickListener();
            for (int i = 0; i < tabs.size(); i++) {
                TextView tabView = strip.createDefaultTabView(strip.getContext());
                if (strip.distributeEvenly) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.width = 0;
                    layoutParams.weight = 1.0f;
                }
                // Title and content description are lowercased; a tabDescriptions entry at the
                // same index then overrides the description.
                tabView.setText(tabs.get(i).title.toLowerCase());
                tabView.setContentDescription(tabs.get(i).title.toLowerCase());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // 15 dp turned into pixels: at density 2.0 this gives 30 px on the left and right,
                // while the 10 px top and bottom margins are raw pixels.
                int margin = (int) (strip.getResources().getDisplayMetrics().density * 15.0f);
                params.setMargins(margin, 10, margin, 10);
                // Measuring with 0 specs (UNSPECIFIED) yields the text's natural size, which is
                // then fixed as the tab's exact width and height.
                tabView.measure(0, 0);
                params.height = tabView.getMeasuredHeight();
                params.width = tabView.getMeasuredWidth();
                tabView.setLayoutParams(params);
                tabView.setBackgroundResource(tabs.get(i).unselectedBackground);
                tabView.setOnClickListener(tabClickListener);
                String description = strip.tabDescriptions.get(i, null);
                if (description != null)
                    tabView.setContentDescription(description);
                strip.tabStrip.addView(tabView);
                // All tabs start at once but tab i runs (i + 1) seconds, so the first finishes
                // after 1000 ms and the third after 3000 ms.
                YoYo.with(Techniques.SlideInLeft).duration((i + 1) * 1000).playOn(tabView);
                if (i == 0)
                    tabView.setBackgroundResource(tabs.get(i).selectedBackground);
            }
            // The strip supplies the tapped index; the item from the intent is captured so
            // openItem can read its details.
            strip.setOnItemClickListener((view, index) -> openItem(this, item, index));
            // Both this load and the per-detail load below set the same view; this one is only
            // shown while the view has no composition yet.
            LottieCompositionFactory.fromUrl(this, "https://cdn.app.example/assets/animation/static_circle_audio_screen.json").addListener(new LottieListener<LottieComposition>() {
                @Override
                public void onResult(LottieComposition result) {
                    // If the per-detail animation has already arrived, this static one is dropped
                    // so it cannot replace it.
                    if (binding.lottieImage.getComposition() != null)
                        return;
                    binding.lottieImage.setComposition(result);
                    binding.lottieImage.loop(true);
                    binding.lottieImage.playAnimation();
                }
            }).addFailureListener(new LottieListener<Throwable>() {
                @Override
                public void onResult(Throwable error) {
                    // Failure logs LOTTIE_LOADING_FAILED with the file name, URI, host when one
                    // can be extracted, a failure status and the truncated error message or an
                    // empty reason.
                    Bundle bundle = new Bundle();
                    bundle.putString("FILENAME", AppUtils.fileNameWithoutExtension("https://cdn.app.example/assets/animation/static_circle_audio_screen.json"));
                    bundle.putString("URI", "https://cdn.app.example/assets/animation/static_circle_audio_screen.json");
                    if (AppUtils.extractHost("https://cdn.app.example/assets/animation/static_circle_audio_screen.json") != null)
                        bundle.putString("DOMAIN", AppUtils.extractHost("https://cdn.app.example/assets/animation/static_circle_audio_screen.json"));
                    bundle.putString("STATUS", "failure");
                    bundle.putString("REASON", error.getLocalizedMessage() != null ? AppUtils.truncate(error.getLocalizedMessage()) : "");
                    BaseChatApplication.logEvent(new Constants.EventProperty("LOTTIE_LOADING_FAILED", bundle));
                }
            });

            // Runs with currentIndex still 0; on success it sets the composition regardless of
            // what the static load did.
            if (!item.getDetails().isEmpty())
            LottieCompositionFactory.fromUrl(this, item.getDetails().get(currentIndex).getLottieUrl()).addListener(new LottieListener<LottieComposition>() {
                @Override
                public void onResult(LottieComposition result) {
                    binding.lottieImage.setComposition(result);
                    binding.lottieImage.loop(true);
                    binding.lottieImage.playAnimation();
                }
            }).addFailureListener(new LottieListener<Throwable>() {
                @Override
                public void onResult(Throwable result) {
                    // On failure the animation view is removed from layout and the detail's image
                    // is shown in its place.
                    binding.cardImage.setVisibility(View.VISIBLE);
                    binding.lottieImage.setVisibility(View.GONE);
                    BindingAdapters.imageUrl(binding.cardImage, item.getDetails().get(currentIndex).getImageUrl(), 0, true);
                }
            });
            binding.playButton.setOnClickListener(v -> onPlayClicked());

        }
    }


    // Shows the detail at the given index and logs the selection
    public static void openItem(ActivityShield shield, PlansModel.Item item, int index) {
        // Set first, so the background and animation below and a later onPlayClicked all read the
        // new index.
        shield.currentIndex = index;
        Bundle bundle = new Bundle();
        bundle.putInt("INDEX", shield.currentIndex);
        bundle.putString("TEXT", item.getDetails().get(index).getButtonTitle());
        bundle.putString("SOURCE", item.getTitle());
        // Type rule: no audio URL gives SRT, audio without SRT gives AUDIO, both gives MEDIA; e.g.
        // audio "a.mp3" with empty srt logs AUDIO.
        if (TextUtils.isEmpty(item.getDetails().get(index).getAudioUrl())) {
            bundle.putString("TYPE", "SRT");
        } else if (!TextUtils.isEmpty(item.getDetails().get(index).getAudioUrl()) && TextUtils.isEmpty(item.getDetails().get(index).getSrt())) {
            bundle.putString("TYPE", "AUDIO");
        } else {
            bundle.putString("TYPE", "MEDIA");
        }
        BaseChatApplication.logEvent(new Constants.EventProperty("SS_ITEM_CLICKED", bundle));

        // Same fallback as onCreate: a failure leaves the current background.
        try {
            shield.getWindow().setBackgroundDrawable(BindingAdapters.gradientDrawable(shield.details.get(shield.currentIndex).getBackground().getGradient().getColors()));
        } catch (Exception e) {
            e.getMessage();
        }
        // An empty description keeps the previous detail's text, which still fades in.
        if (!TextUtils.isEmpty(item.getDetails().get(index).getDescription()))
            shield.binding.descriptionText.setText(Html.fromHtml(item.getDetails().get(index).getDescription()));
        AppUtils.fadeIn(shield.binding.descriptionText, 200);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            shield.getWindow().setStatusBarColor(Color.parseColor(item.getDetails().get(shield.currentIndex).getBackground().getGradient().getColors().get(0)));
        }
        // Making the view visible undoes the GONE that onCreate's failure path may have set;
        // cardImage's visibility is left as it is.
        LottieCompositionFactory.fromUrl(shield, item.getDetails().get(shield.currentIndex).getLottieUrl()).addListener(new LottieListener<LottieComposition>() {
            @Override
            public void onResult(LottieComposition result) {
                    shield.binding.lottieImage.setVisibility(View.VISIBLE);
                    shield.binding.lottieImage.setComposition(result);
                    shield.binding.lottieImage.loop(true);
                    shield.binding.lottieImage.playAnimation();
                }
            }).
                    addFailureListener(new LottieListener<Throwable>() {
                        @Override
                        public void onResult(Throwable result) {
                            Bundle bundle = new Bundle();
                            // These reads use currentIndex when the callback fires, so a tab
                            // chosen since then supplies the logged URL.
                            bundle.putString("FILENAME", AppUtils.fileNameWithoutExtension(item.getDetails().get(shield.currentIndex).getLottieUrl()));
                            bundle.putString("URI", item.getDetails().get(shield.currentIndex).getLottieUrl());
                            if (AppUtils.extractHost(item.getDetails().get(shield.currentIndex).getLottieUrl()) != null)
                                bundle.putString("DOMAIN", AppUtils.extractHost(item.getDetails().get(shield.currentIndex).getLottieUrl()));
                            bundle.putString("STATUS", "failure");
                            bundle.putString("REASON", result.getLocalizedMessage() != null ? AppUtils.truncate(result.getLocalizedMessage()) : "");
                            BaseChatApplication.logEvent(new Constants.EventProperty("LOTTIE_LOADING_FAILED", bundle));
                        }
                    });
    }

    /**
     * Starts playback of the selected detail, ignoring repeat clicks within one second.
     */
    public final void onPlayClicked() {
        // Preventing multiple clicks, using threshold of 1 second
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000)
            return;
        // Stamped only after the check passes: clicks at 5000 and 5600 ms leave the second
        // ignored, one at 6100 ms is accepted.
        lastClickTime = SystemClock.elapsedRealtime();
        // The strip, title and description fade over 500 ms; onActivityResult for request 4231
        // restores them.
        AppUtils.fadeOut(binding.horizontalTablayout, 500);
        AppUtils.fadeOut(binding.titleText, 500);
        AppUtils.fadeOut(binding.descriptionText, 500);
        Bundle bundle = new Bundle();
        bundle.putInt("INDEX", currentIndex);
        PlansModel.Detail detail = details.get(currentIndex);
        bundle.putString("TEXT", detail.getButtonTitle());
        // SOURCE here is the detail's title, whereas openItem logs the item's title.
        bundle.putString("SOURCE", detail.getTitle());
        if (TextUtils.isEmpty(detail.getAudioUrl())) {
            bundle.putString("TYPE", "SRT");
        } else if (!TextUtils.isEmpty(detail.getAudioUrl()) && TextUtils.isEmpty(detail.getSrt())) {
            bundle.putString("TYPE", "AUDIO");
        } else {
            bundle.putString("TYPE", "MEDIA");
        }
        ChatUtils.sendEvent("SS_AUDIO_PLAY_CLICKED", bundle);
        // Runs after 500 ms, as the fade-outs finish; onDestroy cancels it if the activity goes
        // away first.
        handler.postDelayed(new ActionRunnable2(this, 5), 500);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message, including the delayed play
        // action.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The View parameter gives this the signature a layout click handler needs.
     */
    public void finishActivity(View view) {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the screen reached from play uses 4231; description visibility isn't reset here,
        // only faded in.
        if (requestCode == 4231) {
            binding.horizontalTablayout.setVisibility(View.VISIBLE);
            binding.titleText.setVisibility(View.VISIBLE);
            AppUtils.fadeIn(binding.horizontalTablayout, 500);
            AppUtils.fadeIn(binding.descriptionText, 500);
            AppUtils.fadeIn(binding.titleText, 500);
        }
    }
}
