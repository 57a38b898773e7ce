/*
 * Shows an onboarding question whose answers are listed in a number picker, fronted by an animated
 * progress bar. onCreate binds the layout, whitens the window on API 21 and later, and makes the
 * seek bar ignore touches. It then asks the bot API for the screen named by the "type" intent
 * extra and enqueues the call with an AgeScreenCallback that holds this activity. The static
 * updateScreen is the entry point for rendering a fetched screen: it hands the screen to
 * renderScreen, which fills the title, the picker, the button and their listeners.
 */
package base.wysa.ui.onBoarding;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.databinding.DataBindingUtil;

import base.wysa.R;
import base.wysa.model.CardsItem;
import base.wysa.model.UserModel;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiClient;
import app.ui.binding.NumberPickerDialogBinding;
import app.onboarding.callbacks.AgeScreenCallback;
import app.listeners.AgeValueListener;
import app.listeners.ClickHandler;

public class AgeActivity extends ParentOnboardActivity {
    public static final int NONE = 0;
    public NumberPickerDialogBinding binding;
    public Context context;
    public int index = 0;

        @Override
        public void onCreate (Bundle savedInstanceState){
            super.onCreate(savedInstanceState);
            binding = DataBindingUtil.setContentView(this, R.layout.activity_age);
            context = this;
            if (Build.VERSION.SDK_INT >= 21) {
                getWindow().setBackgroundDrawableResource(R.color.white);
                getWindow().setStatusBarColor(Color.WHITE);
            }

            // the progress bar only shows progress, so it swallows all touches
            binding.seekBar.setOnTouchListener((v, event) -> true);
            // The request is asynchronous, so the label, picker and button stay unfilled until a
            // screen is rendered.
            ApiClient.instance.botApi.getOnBoardingScreen(getIntent().getStringExtra("type")).enqueue(new AgeScreenCallback(this));


        }

        @Override
        public void setupScreen () {
            // Issues the same request as onCreate, so calling it fetches and renders the screen
            // again.
            ApiClient.instance.botApi.getOnBoardingScreen(getIntent().getStringExtra("type")).enqueue(new AgeScreenCallback(this));
        }

        public static void updateScreen (AgeActivity activity, UserModel.OnboardingScreen screen){
            activity.renderScreen(screen);
        }

        public final void renderScreen (UserModel.OnboardingScreen screen){
            // The bar always restarts from 0, so re-rendering replays the animation up to the new
            // percentage.
            ObjectAnimator animation = ObjectAnimator.ofInt(binding.seekBar, "progress", 0, screen.getCompletionPercentage()); // animate the progress bar up to the screen's completion percentage
            animation.setDuration(400); //in milliseconds
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            animation.start();

            // Titles are copied in option order, so picker value i shows the title of option i.
            List<String> strings = new ArrayList<>();
            for (CardsItem cardsItem : screen.getOptions()) {
                strings.add(cardsItem.getTitle());
            }
            String[] data = strings.toArray(new String[0]);

            binding.label.setText(screen.getTitle());
            binding.numberPicker.setMinValue(0);
            // The range matches the array length: with three options the values run 0 to 2, each
            // showing the title at that position.
            binding.numberPicker.setMaxValue(data.length - 1);
            // Without wrapping, scrolling stops at the first and last option instead of cycling.
            binding.numberPicker.setWrapSelectorWheel(false);
            binding.numberPicker.setDisplayedValues(data);
            binding.numberPicker.setOnValueChangedListener(new AgeValueListener(this));
            binding.button.setText(screen.getCta().getTitle());
            // The button handler receives the rendered screen, so a submit acts on the screen
            // shown here.
            binding.button.setOnClickListener(new ClickHandler(this, screen, 0));
            // Reported only after every view is filled.
            trackScreenSeen(screen.getType());

        }


    }
