/*
 * Runs a multi-step symptom assessment. onCreate asks the bot API for an onboarding screen (by
 * type) or an assessment (by path) and hands this activity to the network callback.
 * updateSelection splits the items into selected and unselected lists and shows the first
 * answerable list. onModelChanged keeps the selections consistent and enables or disables the next
 * button. objectListener then moves on to the unselected items and finally posts
 * HomeFragmentDelayedTask. Back presses are refused until completed is set, and each stage appends
 * a millisecond timestamp to timestamps.
 */
package base.wysa.ui.assessment;

import app.ui.adapters.AssessmentAdapter;
import app.assessment.ui.AssessmentCallback;
import app.assessment.ui.OnboardingCallback;
import app.api.ApiClient;
import app.MultiActionClickListener;
import app.MultiActionClickListener2;
import app.ui.actions.FragmentActionRunnable;
import scroll.ScrollRunnable;
import tasks.HomeFragmentDelayedTask;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import base.wysa.R;
import base.wysa.application.BaseChatApplication;
import base.wysa.model.AssessmentModel;
import base.wysa.model.AssessmentRoot;
import base.wysa.utils.layoutUtils.CustomScrollingLLManager;

import java.util.ArrayList;
import java.util.List;

public class AssessmentActivity extends AppCompatActivity implements AssessmentAdapter.AssessmentCallback {
    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    /**
     * Views and the full item list; models must be set before updateSelection or onModelChanged
     * run.
     */
    public RecyclerView recyclerView;
    public CustomScrollingLLManager layoutManager;
    public AssessmentAdapter adapter;
    public List<AssessmentModel> models;
    public TextView nextButton, headerText, descText;
    /**
     * Picks which listener onModelChanged puts on the next button; set through setAlternateNext.
     */
    public boolean alternateNext;
    /**
     * Gates onBackPressed; set through setCompleted.
     */
    public boolean completed = false;
    public String path, type;
    public boolean fromOnboarding;
    /**
     * Default header and subheader texts. applyRootText replaces each one with its server value
     * when that value is non-empty.
     */
    public String headerZero = "Have any of these applied to you over the last week";
    public String headerTwo = "Have any of these now become an issue over the past week?";
    public String headerOne = "Which of these still applied to you over the last week?";
    public String subheaderZero = "";
    public String subheaderOne = "";
    /**
     * Holds a %d placeholder for a count; applyRootText converts a server template's <selected>
     * marker into this form.
     */
    public String selectedCountTemplate = "You selected %d symptoms.\nTo what extent did these apply to you in the last week?";
    public ArrayList<String> timestamps = new ArrayList<>();
    public String subheaderTwo = "";
    public boolean anySelected = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the child started with request code 946 is passed straight through to this
        // activity's caller, then this screen closes.
        if (requestCode == 946) {
            setResult(resultCode, data);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assessment);
        path = getIntent().getStringExtra("path");

        if (getIntent().hasExtra("type")) {
            type = getIntent().getStringExtra("type");
        }

        if (getIntent().hasExtra("from_onb")) {
            fromOnboarding = getIntent().getExtras().getBoolean("from_onb");
        }

        nextButton = (TextView) findViewById(R.id.nextbtn);
        headerText = (TextView) findViewById(R.id.header_assessment);
        descText = (TextView) findViewById(R.id.desc_assessment);

        // Starts in the disabled state: a plain tag of false and the inactive colours.
        // objectListener reads this tag as a Boolean.
        nextButton.setTag(false);
        nextButton.setBackgroundResource(R.color.de_dass_btn_bg);
        nextButton.setTextColor(getResources().getColor(R.color.de_dass_btn_text_bg));

        recyclerView = (RecyclerView) findViewById(R.id.recycle_view_assessment);
        layoutManager = new CustomScrollingLLManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // Onboarding uses the type extra and the assessment uses the path extra; only one request
        // is made.
        if (fromOnboarding)
            ApiClient.instance.botApi.getOnBoardingScreen(type).enqueue(new OnboardingCallback(this));
        else
            ApiClient.instance.botApi.getAssessment(path).enqueue(new AssessmentCallback(this));

        // setStatusBarColor exists from API 21 (Lollipop) on, so the window styling is skipped on
        // older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            getWindow().setBackgroundDrawableResource(R.color.secondary_theme);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.secondary_theme));
        }
    }

    /**
     * Logs AT_SUBMITTED and records a final timestamp. It then fades the root out over 500 ms and
     * hides it, and runs FragmentActionRunnable after 1500 ms, well after the fade ends.
     */
    public void fadeOutAndFinish() {
        BaseChatApplication.logMessage("AT_SUBMITTED");
        timestamps.add(String.valueOf(System.currentTimeMillis()));
        Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(500);
        findViewById(R.id.root).startAnimation(fadeOut);
        findViewById(R.id.root).setVisibility(View.INVISIBLE);
        new Handler().postDelayed(new FragmentActionRunnable(this, 3), 1500);
    }


    /**
     * Replaces the adapter on every call, so the list shows only the given entries. The
     * description view is shown only for a non-empty subheader.
     */
    public void showList(List<AssessmentModel> entries, String headerStr, String subheaderStr, boolean answerable) {

        fadeInRoot();

        adapter = new AssessmentAdapter(entries, this, 2212, answerable);
        recyclerView.setAdapter(adapter);
        headerText.setText(headerStr);
        if (!TextUtils.isEmpty(subheaderStr)) {
            descText.setText(subheaderStr);
            descText.setVisibility(View.VISIBLE);
        } else {
            descText.setVisibility(View.GONE);
        }
    }

    /**
     * Counterpart of fadeOutAndFinish: the root is made visible again with a 1000 ms fade.
     */
    public void fadeInRoot() {
        Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(1000);
        findViewById(R.id.root).startAnimation(fadeIn);
        findViewById(R.id.root).setVisibility(View.VISIBLE);
    }

    public void scrollAndUpdateNext(int i) {
        // Scrolls after a 200 ms delay so the list has time to lay out first.
        recyclerView.postDelayed(new ScrollRunnable(this, i), 200);

        boolean isNext = true;
        // The button turns active only when no item in selectedModels still has level -1; an empty
        // list counts as ready. Otherwise the button is left as it was.
        for (AssessmentModel model : selectedModels) {
            if (model.getLevel() == -1) {
                isNext = false;
                break;
            }
        }

        if (isNext) {
            nextButton.setBackgroundResource(R.color.ac_dass_btn_bg);
            nextButton.setTextColor(getResources().getColor(R.color.ac_dass_btn_text_bg));
        }

        if (isNext) {
            nextButton.setOnClickListener(new MultiActionClickListener(this, 1));
        }
    }

    /**
     * Set by updateSelection when the only unselected item is a non-applicable one; onModelChanged
     * then clears selections in selectedModels instead of unselectedModels.
     */
    public boolean onlyInvalidSelected;

    public void onModelChanged(AssessmentModel changed) {
        boolean shouldShowNext = true;

        // Applicable and non-applicable items exclude each other. Selecting an applicable item
        // clears every non-applicable one, and selecting a non-applicable item clears the other
        // items in the current sublist (matched by getIndex).
        if (changed.isApplicable() || !changed.getSelected()) {


            // After a deselection, next stays enabled only if at least one item in models is still
            // selected.
            if (!changed.getSelected()) {
                shouldShowNext = false;
                for (AssessmentModel model : models) {
                    if (model.getSelected()) {
                        shouldShowNext = true;
                        break;
                    }
                }
            } else {
                for (AssessmentModel model : models) {
                    if (!model.isApplicable()) {
                        model.setSelected(false);
                    }
                }
            }
        } else {
            if (changed.getSelected()) {
                for (int i = 0; i < (onlyInvalidSelected ? selectedModels.size() : unselectedModels.size()); i++) {
                    AssessmentModel model = onlyInvalidSelected ? selectedModels.get(i) : unselectedModels.get(i);
                    if (model.getIndex() != changed.getIndex())
                        model.setSelected(false);
                }
            } else {
                nextButton.setBackgroundResource(R.color.de_dass_btn_bg);
                nextButton.setTextColor(getResources().getColor(R.color.de_dass_btn_text_bg));
                nextButton.setOnClickListener(null);
            }
        }
        // Enabled means active colours, a plain tag of true (read by objectListener) and the
        // listener chosen by alternateNext.
        if (shouldShowNext) {
            nextButton.setBackgroundResource(R.color.ac_dass_btn_bg);
            nextButton.setTextColor(getResources().getColor(R.color.ac_dass_btn_text_bg));
            nextButton.setTag(true);
            if (!alternateNext) {
                nextButton.setOnClickListener(objectListener);
            } else {
                nextButton.setOnClickListener(new MultiActionClickListener2(this, 6));
            }
        } else {
            nextButton.setBackgroundResource(R.color.de_dass_btn_bg);
            nextButton.setTextColor(getResources().getColor(R.color.de_dass_btn_text_bg));
            nextButton.setOnClickListener(null);
        }
        // Other items' selection may have changed above, so the whole list is rebound.
        adapter.notifyDataSetChanged();
    }

    /**
     * Relies on updateSelection having set the object_key tag. OBJECT_TAG means the selected items
     * were just shown, so the click moves to the unselected items and marks the stage
     * NOT_SELECTED. In any other stage, a plain tag of true posts the delayed home task after 300
     * ms, and false shows a toast.
     */
    public View.OnClickListener objectListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (((String) v.getTag(R.string.object_key)).equals("OBJECT_TAG")) {
                nextButton.setTag(R.string.object_key, "NOT_SELECTED");
                showList(unselectedModels, headerTwo, subheaderTwo, false);
                // The new list starts with nothing chosen, so the button goes back to disabled
                // until onModelChanged enables it.
                nextButton.setTag(false);
                nextButton.setBackgroundResource(R.color.de_dass_btn_bg);
                nextButton.setTextColor(getResources().getColor(R.color.de_dass_btn_text_bg));
                timestamps.add(String.valueOf(System.currentTimeMillis()));
            } else {
                if ((Boolean) v.getTag()) {
                    new Handler().postDelayed(new HomeFragmentDelayedTask(AssessmentActivity.this, 2), 300);
                } else {
                    Toast.makeText(AssessmentActivity.this, "Please select something", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * Filled by updateSelection and never cleared here, so a second call appends the same items
     * again.
     */
    public final List<AssessmentModel> selectedModels = new ArrayList<>();
    public final List<AssessmentModel> unselectedModels = new ArrayList<>();

    public void updateSelection() {
        // Selected flags are cleared as items move into selectedModels, so the next list starts
        // with nothing marked. A selected non-applicable item resets anySelected and stops the
        // loop, leaving the remaining items unsorted.
        for (AssessmentModel model : models) {
            if ((model.getSelected() && !model.isApplicable())) {
                anySelected = false;
                model.setSelected(false);
                break;
            } else if (model.getSelected()) {
                model.setSelected(false);
                selectedModels.add(model);
                anySelected = true;
            } else {
                unselectedModels.add(model);
            }
        }
        // e.g. with five items where the four applicable ones are selected and only the
        // non-applicable one is not: unselectedModels has size 1, so anySelected becomes false and
        // onlyInvalidSelected true.
        if (unselectedModels.size() == 1 && !unselectedModels.get(0).isApplicable()) {
            anySelected = false;
            onlyInvalidSelected = true;
        }
        // With selections, the selected items are shown answerable under headerOne. With none, the
        // full list is shown read-only, under headerOne when onlyInvalidSelected is set and
        // headerZero otherwise.
        showList(!anySelected ? (onlyInvalidSelected ? this.models : models) : selectedModels, !anySelected ? (onlyInvalidSelected ? (headerOne) : headerZero) : headerOne, onlyInvalidSelected ? subheaderOne : subheaderZero, anySelected);
        // Records the stage for objectListener: OBJECT_TAG when a selected list is shown,
        // FULL_LIST otherwise.
        nextButton.setTag(R.string.object_key, anySelected ? "OBJECT_TAG" : "FULL_LIST");
        if (anySelected) {
            nextButton.setBackgroundResource(R.color.ac_dass_btn_bg);
            nextButton.setTextColor(getResources().getColor(R.color.ac_dass_btn_text_bg));
            nextButton.setTag(true);
            nextButton.setOnClickListener(objectListener);
        }
        timestamps.add(String.valueOf(System.currentTimeMillis()));
    }

    @Override
    public void onBackPressed() {
        if (completed)
            super.onBackPressed();
        else {
            // The abort attempt is logged and the activity stays open.
            BaseChatApplication.logMessage("AT_ABORT_ATTEMPTED");
            Toast.makeText(this, "Please complete assessment", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Static setters let code outside the activity change these flags.
     */
    public static void setAlternateNext(AssessmentActivity activity, boolean alternateNext) {
        activity.alternateNext = alternateNext;
    }

    public static void setCompleted(AssessmentActivity activity, boolean completed) {
        activity.completed = completed;
    }

    /**
     * Server texts override the defaults only when non-empty. The headerThree template has
     * <selected> turned into %d, e.g. "You chose <selected> items" becomes "You chose %d items".
     */
    public static void applyRootText(AssessmentActivity activity, AssessmentRoot assessmentRoot) {
        if (!TextUtils.isEmpty(assessmentRoot.getheaderZero())) {
            activity.headerZero = assessmentRoot.getheaderZero();
        }
        if (!TextUtils.isEmpty(assessmentRoot.getheaderOne())) {
            activity.headerOne = assessmentRoot.getheaderOne();
        }
        if (!TextUtils.isEmpty(assessmentRoot.getheaderTwo())) {
            activity.headerTwo = assessmentRoot.getheaderTwo();
        }
        if (!TextUtils.isEmpty(assessmentRoot.getheaderThree())) {
            activity.selectedCountTemplate = assessmentRoot.getheaderThree();
            activity.selectedCountTemplate = activity.selectedCountTemplate.replace("<selected>", "%d");
        }

        if (!TextUtils.isEmpty(assessmentRoot.getSubheaderZero())) {
            activity.subheaderZero = assessmentRoot.getSubheaderZero();
        }
        if (!TextUtils.isEmpty(assessmentRoot.getSubheaderTwo())) {
            activity.subheaderTwo = assessmentRoot.getSubheaderTwo();
        }
        if (!TextUtils.isEmpty(assessmentRoot.getSubheaderOne())) {
            activity.subheaderOne = assessmentRoot.getSubheaderOne();
        }
    }

}
