/*
 * Shows three gender cards and marks the tapped one with a tick. onCreate binds the layout and
 * gives all three cards one shared ActionClickListener4 built from the binding. It also gives the
 * "not share" text and the continue button one shared ViewClickListener2. The static selectCard
 * takes the binding and a tapped view, shows that card's tick and hides the other two.
 */
package base.wysa.ui.onBoarding;

import app.ActionClickListener4;
import app.ViewClickListener2;
import app.ui.binding.GenderSelectBaseBinding;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import base.wysa.R;

public class GenderSelectionActivity extends AppCompatActivity {
    public static final int NONE = 0;
    /**
     * Each branch hides two ticks and shows one, so after a call on a known card exactly one tick
     * is visible. A view with any other id leaves the ticks unchanged.
     */
    public static void selectCard(GenderSelectBaseBinding binding, View view) {
        if (view.getId() == R.id.cardFemale) {
            binding.imgTickMale.setVisibility(View.GONE);
            binding.imgTickOther.setVisibility(View.GONE);
            binding.imgTickFemale.setVisibility(View.VISIBLE);

        } else if (view.getId() == R.id.cardMale) {
            binding.imgTickOther.setVisibility(View.GONE);
            binding.imgTickFemale.setVisibility(View.GONE);
            binding.imgTickMale.setVisibility(View.VISIBLE);

        } else if (view.getId() == R.id.cardOther) {
            binding.imgTickMale.setVisibility(View.GONE);
            binding.imgTickFemale.setVisibility(View.GONE);

            binding.imgTickOther.setVisibility(View.VISIBLE);

        }
    }

        @Override
        public void onCreate (Bundle savedInstanceState){
            super.onCreate(savedInstanceState);
            GenderSelectBaseBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_gender_selection);
            // One listener instance serves all three cards, so it tells them apart by the clicked
            // view.
            ActionClickListener4 listener = new ActionClickListener4(binding, 4);
            binding.cardFemale.setOnClickListener(listener);
            binding.cardMale.setOnClickListener(listener);
            binding.cardOther.setOnClickListener(listener);
            ViewClickListener2 click2 = new ViewClickListener2(this, 4);
            binding.txtNotShare.setOnClickListener(click2);
            binding.btnContinue.setOnClickListener(click2);


        }





    }
