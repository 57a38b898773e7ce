/*
 * Shows a check-in assessment as a scrolling list of selectable options. The options come from the
 * AssessmentRoot in the launching intent, and any chat messages passed with it are placed above
 * them as left or right rows. onCreate finds the views and sets the layout manager, then
 * loadAssessment builds the adapter. The adapter reports taps through onAssessmentSelected, which
 * changes selection flags, adds or removes the root's "more" options in assessmentModels, and then
 * refreshes the adapter. Back presses only show a toast, and a retry request runs loadAssessment
 * again.
 */
package base.wysa.ui;

import app.ViewClickDispatcher;
import app.ViewClickListener2;
import app.ui.adapters.CheckinAdapter;
import app.dialog.RetryDialog;
import app.home.CheckInScrollListener;
import app.ui.callbacks.FragmentActionRunnable;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.wysa.R;
import base.wysa.model.AssessmentModel;
import base.wysa.model.AssessmentRoot;
import base.wysa.model.Content;
import base.wysa.utils.layoutUtils.CustomScrollingLLManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CheckInAssessmentActivity extends AppCompatActivity implements CheckinAdapter.CheckinListener, RetryDialog.RetryListener {

    /**
     * Deserialized from the "AssessmentData" extra. Its "more" list is the set of options that
     * onAssessmentSelected adds to or removes from the visible rows.
     */
    public AssessmentRoot assessmentRoot;
    /**
     * Working row list taken from getAssessmentModel(). Option rows are appended to it and removed
     * from it as selections change.
     */
    public List<AssessmentModel> assessmentModels;
    public ImageView closeButton;

    public TextView headerText;
    public TextView subheaderText;

    /**
     * loadAssessment appends the current wall-clock time in milliseconds on every call, so a retry
     * adds a second entry.
     */
    public ArrayList<String> sessionTimestamps = new ArrayList<String>();
    /**
     * Used only as ZERO - 1, which gives the level -1 assigned to each option row.
     */
    public static final int ZERO = 0;
    public CheckinAdapter adapter;
    public TextView nextButton;
    public RecyclerView recyclerView;
    public CustomScrollingLLManager layoutManager;

    /**
     * Set by loadAssessment when any option has the action "anything_else". It enables the
     * collapse step at the end of onAssessmentSelected.
     */
    public boolean hasAnythingElse = false;

    /**
     * The row most recently chosen with the action "unselect_all". Picking any regular option
     * later clears its selected flag.
     */
    public AssessmentModel selectedModel;

    /**
     * Builds a modal dialog around a single EditText. Save stores the typed text as the model's
     * question, marks the model selected and refreshes the adapter. Cancel leaves the model
     * unchanged. Any exception while building the dialog shows a toast instead.
     */
    public final void showCustomDialog(AssessmentModel assessmentModel) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
            builder.setTitle("Add Custom...");
            // The dialog can be closed only with Save or Cancel, not by tapping outside it or
            // pressing back.
            builder.setCancelable(false);

            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            final EditText input = new EditText(this);
            input.setHint("Type...");
            input.setGravity(Gravity.CENTER);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                input.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.colorPrimary));
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
            );
            // These margins are raw pixels, so the spacing looks different on screens of different
            // density.
            lp.setMargins(50, 50, 50, 5);
            // Overrides the CENTER gravity set above, so the typed text ends up right-aligned.
            input.setGravity(Gravity.RIGHT);
            input.setLayoutParams(lp);
            linearLayout.addView(input);

            builder.setView(linearLayout);
            builder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Empty input is saved as an empty question. Any saved text stops the question
                    // from equalling "Custom", so later taps on this row no longer open the
                    // dialog.
                    assessmentModel.setQuestion(input.getText().toString());
                    assessmentModel.setSelected(true);
                    adapter.notifyDataSetChanged();
                }
            });

            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.show();
        } catch (Exception e) {
            Toast.makeText(this, "Something went wrong!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Branches on the tapped row's action. A selected "add_custom" row opens the dialog while its
     * question is still "Custom". "show_more" and "anything_else" append or remove the root's
     * "more" options according to the row's selected flag. "unselect_all" clears the other option
     * rows and remembers this row. Any other row outside the "more" list clears the remembered
     * "unselect_all" row.
     */
    public void onAssessmentSelected(AssessmentModel assessmentModel) {
        String action = assessmentModel.getAction();
        if (!TextUtils.isEmpty(action)) {
            if (action.equals("add_custom") && assessmentModel.getSelected()) {
                if (assessmentModel.getQuestion().equals("Custom")) {
                    showCustomDialog(assessmentModel);
                }
                // Returns before notifyDataSetChanged, so the list is refreshed only by the
                // dialog's Save button.
                return;
            }
            if (action.equals("show_more") || action.equals("anything_else")) {
                if (assessmentModel.selected) {
                    assessmentModels.addAll(assessmentRoot.getMoreAssessmentModel());
                }
                else {
                    assessmentModels.removeAll(assessmentRoot.getMoreAssessmentModel());
                }
            }
            else if (action.equals("unselect_all")) {
                selectedModel = assessmentModel;
                for (AssessmentModel model : assessmentRoot.getAssessmentModel()) {
                    // Rows from the "more" list and the "anything_else" row keep their selection.
                    // Every other row in the root list is cleared.
                    if (!assessmentRoot.getMoreAssessmentModel().contains(model) && !model.getAction().equals("anything_else"))
                        model.selected = false;

                }
                assessmentModel.selected = true;
            }
            else if (!assessmentRoot.getMoreAssessmentModel().contains(assessmentModel)) {
                if (selectedModel != null) {
                    selectedModel.selected = false;
                }
            }
        }

        // Collapse step for a regular option tap. The loop stops at the first "anything_else" row,
        // so only rows above it are checked. Example: rows A, B, anything_else (selected), with A
        // and B both unselected after the tap. Then hasSelectedItem stays false, anything_else is
        // deselected, a "-" in its label becomes "+", and the "more" rows are removed.
        if (hasAnythingElse && !action.equals("anything_else") && !action.equals("unselect_all") && !assessmentRoot.getMoreAssessmentModel().contains(assessmentModel)) {
            // A placeholder that is used only if no "anything_else" row appears in the list.
            AssessmentModel anythingElse = new AssessmentModel();
            boolean hasSelectedItem = false;
            for (AssessmentModel model : assessmentModels) {
                if (model.getAction().equals("anything_else")) {
                    anythingElse = model;
                    break;
                }
                if (model.selected) hasSelectedItem = true;
            }
            if (!hasSelectedItem) {
                if (anythingElse.selected) {
                    anythingElse.selected = false;
                    anythingElse.setQuestion(anythingElse.getQuestion().replace("-", "+"));
                }
                assessmentModels.removeAll(assessmentRoot.getMoreAssessmentModel());
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Reads both extras, builds a new adapter over the row list and shows the root view. It needs
     * recyclerView, headerText and subheaderText, so onCreate must have found them first.
     */
    public void loadAssessment() {
        Bundle bundle = getIntent().getExtras();
        assessmentRoot = (AssessmentRoot) bundle.getSerializable("AssessmentData");
        assessmentModels = assessmentRoot.getAssessmentModel();

        //to update adapter
        List<AssessmentModel> models = assessmentRoot.getAssessmentModel();

        for (AssessmentModel m : models) {
            // Runs before the messages are prepended, so only option rows receive level -1.
            m.setLevel(ZERO - 1);
            if (m.getAction().equals("anything_else")) hasAnythingElse = true;
        }

        // When this extra is absent the value is null and only the option rows are shown.
        ArrayList<Content> content = (ArrayList<Content>) getIntent().getExtras().getSerializable("ExtraData");
        // extra chat messages are reversed so that prepending keeps their original order
        if (content != null) {
            Collections.reverse(content);
            for (Content c : content) {
                AssessmentModel model = new AssessmentModel();
                // Only the current user's messages get action "right" and carry a content type.
                // Other messages become "left" rows.
                if (c.isCurrentUser()) {
                    model.setAction("right");
                    models.add(0, model);
                    model.setLongQuestion(c.getValue());
                    model.setType(c.getType());
                } else {
                    model.setAction("left");
                    model.setLongQuestion(c.getValue());
                    models.add(0, model);
                }
                model.isLast = c.isLast();
                model.isFirst = c.isFirst();
                model.setSignature(c.getSignature());
            }
        }
        adapter = new CheckinAdapter(models, CheckInAssessmentActivity.this);
        recyclerView.setAdapter(adapter);
        // Empty or null header values keep the layout's own text.
        if (!TextUtils.isEmpty(assessmentRoot.getheaderZero())) {
            headerText.setText(assessmentRoot.getheaderZero());
        }
        if (!TextUtils.isEmpty(assessmentRoot.getSubheaderZero())) {
            subheaderText.setText(assessmentRoot.getSubheaderZero());
        }
        sessionTimestamps.add(String.valueOf(System.currentTimeMillis()));
        // Fades the root in from alpha 0.1 to 1 after 100 ms, over 1 ms. CheckInScrollListener
        // receives the animation callbacks.
        AlphaAnimation fadeImage = new AlphaAnimation(0.1f, 1.0f);
        fadeImage.setStartOffset(100);
        fadeImage.setDuration(1);
        fadeImage.setAnimationListener(new CheckInScrollListener(this));
        findViewById(R.id.root).startAnimation(fadeImage);
        findViewById(R.id.root).setVisibility(View.VISIBLE);
    }

    /**
     * Window styling and view lookups come first because loadAssessment, called last, uses the
     * recycler view and header views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assessment_checkin);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.wysa_status_bar));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        getWindow().setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.gradient_onboarding));

        nextButton = findViewById(R.id.nextbtn);
        headerText = findViewById(R.id.header_assessment);
        subheaderText = findViewById(R.id.desc_assessment);
        closeButton = findViewById(R.id.close_button);
        closeButton.setOnClickListener(new ViewClickDispatcher(this, 2));
        recyclerView = findViewById(R.id.recycle_view_assessment);

        layoutManager = new CustomScrollingLLManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // nextClickListener is a field initializer, so it is already set when this line runs.
        nextButton.setOnClickListener(nextClickListener);
        loadAssessment();
    }

    public View.OnClickListener nextClickListener = new ViewClickListener2(this, 1);

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRetryRequested() {
        loadAssessment();
    }

    /**
     * Posts a FragmentActionRunnable through the recycler view, to run on the UI thread after 100
     * ms.
     */
    public void scheduleScroll() {
        recyclerView.postDelayed(new FragmentActionRunnable(this, 1), 100);
    }

    @Override
    public void onBackPressed() {
        Toast.makeText(this, "Please complete assessment", Toast.LENGTH_SHORT).show();
    }
}
