/*
 * Shows a plan item as three pulsing choices built from its first three details, each opening that
 * detail in BaseContainerActivity. onCreate reads the serialized item from the intent and colors
 * the window and status bar from detail 0's gradient. It fills the title, action and unit views
 * with the titles of details 0, 1 and 2. The three click handlers pass the matching detail to
 * openDetail, which starts the container for request code 1231. When that returns a result whose
 * tab_index isn't -1, the data is passed back and this screen finishes.
 */
package base.wysa.ui.shield;

import app.ui.binding.TextStackBinding;
import app.network.BindingAdapters;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingUtil;

import base.wysa.R;
import base.wysa.model.PlansModel;
import base.wysa.ui.BaseChatFragment;
import base.wysa.ui.BaseContainerActivity;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.ArrayList;
import java.util.List;

public class ActivityThoughtBox extends AppCompatActivity {
    /**
     * Gradient colors of detail 0; the first entry becomes the status bar color.
     */
    public List<String> colors = new ArrayList<>();
    public TextStackBinding binding;
    /**
     * Set in onCreate and read by openDetail and the click handlers.
     */
    public PlansModel.Item item;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        Bundle extras = getIntent().getExtras();
        if (extras == null || !extras.containsKey("ITEM"))
            finish();
        else {
            item = (PlansModel.Item) extras.getSerializable("ITEM");
            // Setup indexes details 0, 1 and 2, so the item needs at least three details and
            // detail 0 needs a gradient.
            colors = item.getDetails().get(0).getBackground().getGradient().getColors();
            try {
                getWindow().setBackgroundDrawable(BindingAdapters.gradientDrawable(item.getDetails().get(0).getBackground().getGradient().getColors()));
            } catch (Exception e) {
                e.getMessage();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                getWindow().setStatusBarColor(Color.parseColor(colors.get(0)));
            binding = DataBindingUtil.setContentView(this, R.layout.activity_thought_box);
            BindingAdapters.setTint(binding.iconView, Color.WHITE);
            // The description is shown only when the subtitle is empty; otherwise the view is
            // hidden.
            if (TextUtils.isEmpty(item.getSubtitle()))
                binding.valueView.setText(item.getDescription());
            else binding.valueView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(item.getTitle()))
                binding.statusView.setText(item.getTitle());
            binding.titleView.setText(item.getDetails().get(0).getTitle());
            binding.titleView.setContentDescription(item.getDetails().get(0).getTitle());

            binding.actionView.setText(item.getDetails().get(1).getTitle());
            binding.actionView.setContentDescription(item.getDetails().get(1).getTitle());

            binding.unitView.setText(item.getDetails().get(2).getTitle());
            binding.unitView.setContentDescription(item.getDetails().get(2).getTitle());

            // Pulses of 15, 20 and 18 seconds repeat forever (-1); the different lengths keep the
            // three views out of step.
            YoYo.with(Techniques.Pulse).duration(15000).repeat(-1).playOn(binding.titleView);
            YoYo.with(Techniques.Pulse).duration(20000).repeat(-1).playOn(binding.actionView);
            YoYo.with(Techniques.Pulse).duration(18000).repeat(-1).playOn(binding.unitView);


            Drawable reframeThoughts = AppCompatResources.getDrawable(this, R.drawable.ic_reframe_thoughts);
            Drawable letGoOfWorries = AppCompatResources.getDrawable(this, R.drawable.ic_let_go_of_worries);
            Drawable solveAProblem = AppCompatResources.getDrawable(this, R.drawable.ic_solve_a_problem);

            binding.titleView.setBackgroundDrawable(reframeThoughts);
            binding.actionView.setBackgroundDrawable(letGoOfWorries);
            binding.unitView.setBackgroundDrawable(solveAProblem);

        }
    }

    public final void openDetail(PlansModel.Detail cardItem) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("cardItem", cardItem);
        // Copied into an ArrayList because putStringArrayList takes that type; the container
        // always gets detail 0's colors, whichever detail is opened.
        ArrayList<String> gradientColors = new ArrayList<>(item.getDetails().get(0).getBackground().getGradient().getColors());
        bundle.putStringArrayList("window_background", gradientColors);
        Intent intent = new Intent(this, BaseContainerActivity.class);
        intent.putExtras(bundle);
        // This static flag is shared by all BaseChatFragment instances, so it is cleared before
        // each launch.
        BaseChatFragment.hasCompletedFirstRun = false;
        // Request code 1231 is the one onActivityResult checks for.
        startActivityForResult(intent, 1231);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

    }

    public void finishActivity(View view) {
        // Goes through onBackPressed rather than finish, so back handling applies to the close
        // button.
        onBackPressed();
    }

    public void reframeOnClick(View view) {
        openDetail(item.getDetails().get(0));
    }

    public void goWorriesOnClick(View view) {
        openDetail(item.getDetails().get(1));
    }

    public void solveOnClick(View view) {
        openDetail(item.getDetails().get(2));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each step is checked so a cancelled or empty result is ignored and this screen stays
        // open.
        if (requestCode == 1231 && data != null && data.getExtras() != null && data.getExtras().containsKey("result")) {
            Bundle result = data.getExtras().getBundle("result");
            // A missing tab_index reads as 0 and is forwarded; e.g. tab_index 2 passes the data on
            // with RESULT_OK and finishes, while -1 keeps this screen.
            if (result.getInt("tab_index") != -1) {
                setResult(RESULT_OK, data);
                finish();
            }
        }

    }
}
