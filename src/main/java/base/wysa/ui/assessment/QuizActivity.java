/*
 * Runs a one-question-at-a-time multiple-choice assessment whose questions come from either an
 * onboarding screen or an assessment model passed in the intent. readIntentExtras picks the
 * question list and shows the first question. showQuestion renders each question, and
 * renderOptions builds one tappable view per option and writes the choice back into the shared
 * model objects. The busy flag gates navigation taps: it is set when a transition starts and
 * cleared at the end of showQuestion or after a failed submit. On the last question
 * advanceOrSubmit posts the answers and leaves the activity on success.
 */
package base.wysa.ui.assessment;

import app.ChatUtils;
import app.api.ApiClient;
import app.assessment.ui.ConversionCallback;
import app.common2.AppUtils;
import app.ui.binding.QuizBaseBinding;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import base.wysa.R;
import base.wysa.application.BaseChatApplication;
import base.wysa.application.Constants;
import base.wysa.model.AssessmentModel;
import base.wysa.model.AssessmentRoot;
import base.wysa.model.UserModel;
import base.wysa.model.VideoDataModel;
import base.wysa.ui.onBoarding.ParentOnboardActivity;
import base.wysa.ui.video.VideoActivity;

import com.daimajia.androidanimations.library.attention.PulseAnimator;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuizActivity extends ParentOnboardActivity {
    /**
     * Same list object as the onboarding screen's assessment data or the model's question list, so
     * selections made here are what gets submitted.
     */
    public List<AssessmentModel> questions;
    /**
     * Set by renderOptions and read by updateNavButtons, so renderOptions must run first.
     */
    public AssessmentModel currentQuestion;
    public int currentIndex = START_INDEX;
    /**
     * Recomputed by showQuestion; false exactly when currentIndex is START_INDEX.
     */
    public boolean hasPrevious = true;
    public QuizBaseBinding binding;
    /**
     * Starts true, so no tap is handled before the first question is shown.
     */
    public boolean busy = true;
    public AssessmentRoot assessmentRoot;
    public boolean fromOnboarding = false;
    /**
     * Cleared by showQuestion, then set again if an option of the shown question is already marked
     * selected.
     */
    public boolean answerSelected = false;
    public Toast toast;
    public String type;
    public UserModel.OnboardingScreen onboardingScreen;
    public String path;
    @Override
    public void setupScreen() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getWindow()!=null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(QuizActivity.this, R.color.dark_theme_tabs)));
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(ContextCompat.getColor(QuizActivity.this, R.color.dark_theme_tabs));
                getWindow().setBackgroundDrawableResource(R.color.dark_theme_tabs);
            }
        }
        binding = DataBindingUtil.setContentView(QuizActivity.this, R.layout.quiz_layout);
        bindClickListeners();
        readIntentExtras();
    }

    @Override
    public void onBackPressed() {
        // 2 cases, hasPrevious and !hasPrevious
        // back animates, or just toasts
        if (!busy) {
            if (hasPrevious) {
                busy = true;
                goToPrevious();
            } else {
                // Cancelling the previous toast keeps repeated presses from queuing several.
                if (toast != null) {
                    toast.cancel();
                }
                toast = Toast.makeText(getApplicationContext(), "Please complete the assessment", Toast.LENGTH_SHORT);
                toast.show();
            }
        }
        // The back event is logged with the current index even when busy blocks the action; super
        // is never called, so back does not close the activity here.
        sendProgressEvent("AT_BACK_CLICKED",currentIndex);
    }

    /**
     * Submit is highlighted only on the last question once an answer is chosen; on every other
     * question it stays neutral.
     */
    public final void updateSubmitButton(boolean answerSelected) {
        if(currentIndex==questions.size()-1 && answerSelected) {
            binding.submitIcon.setColorFilter(ContextCompat.getColor(binding.submitIcon.getContext(), R.color.org));
            binding.submitLabel.setTextColor(getResources().getColor(R.color.org));
        }
        else{
            binding.submitIcon.setColorFilter(ContextCompat.getColor(binding.submitIcon.getContext(), R.color.text_color_white_black));
            binding.submitLabel.setTextColor(getResources().getColor(R.color.text_color_white_black));
        }

    }

    public final void bindClickListeners() {
        // Submit acts only when an answer is chosen and no transition is running; busy is set
        // first so repeated taps are ignored.
        binding.submitButton.setOnClickListener(v -> {
            if (answerSelected && !busy) {
                busy = true;
                advanceOrSubmit();
            }
        });
        // This listener steps back to the previous question, under the same busy and hasPrevious
        // checks as the back key.
        binding.nextButton.setOnClickListener(v -> {
            if (busy || !hasPrevious)
                return;
            busy = true;
            goToPrevious();
        });
    }

    /**
     * The card fades out over 600 ms and the next question appears after 700 ms, once the fade has
     * ended. For example, from index 1 of 5 the delayed step shows index 2.
     */
    public final void advanceOrSubmit() {
        AppUtils.fadeOut(binding.questionCard,600);
        if (currentIndex != questions.size() - 1) {
            new Handler().postDelayed(() -> {
                currentIndex += 1;
                showQuestion(currentIndex);
            }, 700);
        } else {
            // Onboarding answers go as a map: type and assessment_type only when present,
            // userResponse only when set, and assessment_data always, carrying the selections made
            // in renderOptions.
            if(fromOnboarding) {
                HashMap<String, Object> params = new HashMap<>();
                if(type!=null)
                    params.put("type", type);
                if(this.path!=null)
                    params.put("assessment_type",this.path);
                if(onboardingScreen.getUserResponse()!=null)
                    params.put("userResponse",onboardingScreen.getUserResponse());
                params.put("assessment_data", onboardingScreen.getAssessmentData());
                ApiClient.instance.botApi.postOnboardingAssessment(params)
                        .enqueue(new ConversionCallback(QuizActivity.this));
            }
            else
                ApiClient.instance.botApi.postAssessment(this.path, assessmentRoot).enqueue(new Callback<VideoDataModel>() {
                @Override
                public void onResponse(@NonNull Call<VideoDataModel> call, @NonNull Response<VideoDataModel> response) {
                    // On 200 the activity finishes in every case. It opens the video when a URL
                    // came back, otherwise navigates to the next screen if one is given. Any other
                    // status shows an error, fades the card back and clears busy so submit can be
                    // retried.
                    if (response.code() == 200) {
                        sendSubmittedEvent(QuizActivity.this, assessmentRoot.type);
                        if (response.body() != null && !TextUtils.isEmpty(response.body().getVideoUrl())) {
                            String videoUrl = response.body().getVideoUrl();
                            String subtitleUrl= response.body().getSubTitleUrl();
                            Intent intent = new Intent(QuizActivity.this, VideoActivity.class);
                            intent.putExtra("video_url", videoUrl);
                            intent.putExtra("subtitle_url",subtitleUrl);
                            intent.putExtra("model", response.body());
                            startActivity(intent);
                        } else if (response.body() != null && response.body().getNextScreen() != null) {
                            navigateAfterDelay(null, response.body().getNextScreen(),null);
                        }
                        finish();
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                    else{
                        Toast.makeText(QuizActivity.this,R.string.server_error,Toast.LENGTH_SHORT).show();
                        AppUtils.fadeIn(binding.questionCard, 600);
                        busy = false;
                    }
                }

                @Override
                public void onFailure(@NonNull Call<VideoDataModel> call, @NonNull Throwable t) {
                    // A network failure restores the card and busy in the same way, with a
                    // different message.
                    Toast.makeText(QuizActivity.this,R.string.login_error,Toast.LENGTH_SHORT).show();
                    AppUtils.fadeIn(binding.questionCard, 600);
                    busy = false;
                }


            });
        }
    }

    /**
     * Steps the index down by one after the same fade-out and 700 ms delay used when advancing.
     */
    public final void goToPrevious() {
        if (!hasPrevious || currentIndex==START_INDEX)
            return;
        AppUtils.fadeOut(binding.questionCard,600);
        new Handler().postDelayed(() -> {
            currentIndex -= 1;
            showQuestion(currentIndex);
        }, 700);
    }

    /**
     * When both exist, the onboarding screen's assessment data takes precedence over the model's
     * questions.
     */
    public final void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // from ONBOARDING
            if(extras.containsKey("from_onb")){
                fromOnboarding = extras.getBoolean("from_onb");
            }

            if(extras.containsKey("type")){
                this.type=extras.getString("type");
            }
            if(getIntent().getExtras()!=null && getIntent().getExtras().containsKey("onboarding_assessment")){
                this.onboardingScreen = (UserModel.OnboardingScreen) getIntent().getExtras().getSerializable("onboarding_assessment");
            }
            if(extras.containsKey("path")){
                this.path=extras.getString("path");
            }
            // Only the next line depends on this key; the question list is chosen below either
            // way.
            if(extras.containsKey("ASSESSMENT_MODEL"))
                assessmentRoot =(AssessmentRoot) extras.getSerializable("ASSESSMENT_MODEL");
                if(onboardingScreen!=null && onboardingScreen.getAssessmentData() != null) {
                    questions = onboardingScreen.getAssessmentData();
                }else if (assessmentRoot != null)
                    questions = assessmentRoot.getAssessmentModel();
            // Without a model the activity closes unless it came from onboarding; finish does not
            // return, so the else branch is what skips setup.
            if (assessmentRoot == null && !fromOnboarding) {
                finish();
            } else {
                Bundle bundle = new Bundle();
                if(type!=null)
                    bundle.putString("type", type);
                else bundle.putString("type", assessmentRoot.getType());
                bundle.putString("style", "progress");
                BaseChatApplication.logEvent(new Constants.EventProperty("AT_OPENED", bundle));
                binding.progressBar.setOnTouchListener((view, motionEvent) -> true);
                // Ten progress units per question: 5 questions give a maximum of 50, and showing
                // index 2 animates from 20 to 30.
                binding.progressBar.setMax(questions.size() * 10);  //questions count * 10
                AppUtils.fadeIn(binding.progressBar, 700);
                showQuestion(currentIndex);
            }
        }
    }

    /**
     * Order matters: answerSelected is cleared first, renderOptions may set it again for a stored
     * selection, and only then are the submit alpha and colour computed.
     */
    public final void showQuestion(int currentIndex) {
        answerSelected = false;
        hasPrevious = currentIndex != START_INDEX;
        binding.nextButton.setAlpha(hasPrevious ? 1f : 0.4f);
        binding.hintIcon.setColorFilter(ContextCompat.getColor(binding.hintIcon.getContext(), R.color.text_color_white_black));
        binding.hintText.setTextColor(getResources().getColor(R.color.text_color_white_black));
        AssessmentModel questionModel = questions.get(currentIndex);
        // The header comes from the onboarding screen or from the model, depending on
        // fromOnboarding. If it is empty it is hidden, and the long question text replaces the
        // short one.
        String headerText=(fromOnboarding)?onboardingScreen.getAsses_header(): assessmentRoot.getheaderZero();
        boolean shouldShow= !TextUtils.isEmpty(headerText);
        binding.headerText.setVisibility(shouldShow?View.VISIBLE:View.GONE);
        if(shouldShow) {
            binding.headerText.setText(headerText);
        }
        binding.questionText.setText(shouldShow?questionModel.getQuestion():questionModel.longQuestion);
        renderOptions(questionModel);
        binding.submitButton.setAlpha(answerSelected?1f:0.4f);
        updateSubmitButton(answerSelected);
        sendProgressEvent("AT_QUESTION_SEEN",currentIndex);
        // The counter is one-based, so index 2 of 5 reads "3 of 5"; on the last question the label
        // reads DONE.
        binding.counterText.setText((currentIndex + 1) + " of " + questions.size());
        ObjectAnimator progressAnimator = ObjectAnimator.ofInt(binding.progressBar, "progress", (currentIndex) * 10, (currentIndex + 1) * 10);
        progressAnimator.setDuration(200);
        progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        progressAnimator.start();
        String newLabel = ((currentIndex + 1) == questions.size() ? "DONE" : "NEXT");
        binding.submitLabel.setText(newLabel);
        updateNavButtons();
        busy = false; // all controls are available
    }

    /**
     * If the question enables prev/next, only the container is made visible. Otherwise the
     * container shows only on the last question, with done shown and next hidden, and back is
     * hidden on the first question. The back listener is replaced on each call.
     */
    public final void updateNavButtons() {
        if(currentQuestion.isEnablePrevNextButton()){
            binding.navContainer.setVisibility(View.VISIBLE);

        }else{
            if(currentIndex==questions.size()-1) {
                binding.navContainer.setVisibility(View.VISIBLE);
                binding.doneButton.setVisibility(View.VISIBLE);
                binding.nextButton.setVisibility(View.GONE);
            }
            else{
                    binding.doneButton.setVisibility(View.GONE);
                    binding.navContainer.setVisibility(View.GONE);

            }
            binding.backButton.setVisibility(currentIndex == START_INDEX ? View.GONE : View.VISIBLE);
            binding.backButton.setOnClickListener(v -> {
                if (busy || !hasPrevious)
                    return;
                busy = true;
                goToPrevious();
            });
        }

    }

    /**
     * Rebuilds one inflated view per option. Each background image keeps its original drawable as
     * its tag for clearOptionViews to restore, and each view's tag holds its option index for the
     * tap handler.
     */
    public final void renderOptions(AssessmentModel question) {
        currentQuestion = question;
        // In forced night mode a fixed colour is used, otherwise the theme's secondary colour.
        binding.navContainer.setBackgroundColor(AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES?Color.parseColor("#302E4B"):ContextCompat.getColor(binding.navContainer.getContext(), R.color.secondary_theme));

        AppUtils.fadeIn(binding.questionCard, 600);
        List<AssessmentModel.Option> options = currentQuestion.getOptions();
        binding.optionsContainer.removeAllViews();

            for (int i = 0; i < options.size(); i++) {
                // CREATE A NEW BUTTON
                final View view = LayoutInflater.from(binding.optionsContainer.getContext()).inflate(R.layout.assessment_button, null);
                TextView opt = view.findViewById(R.id.assessment_tv);
                ImageView bcgImg = view.findViewById(R.id.button_background);
                bcgImg.setTag(bcgImg.getDrawable());
                ImageView selectedImg = (view.findViewById(R.id.asessment_selected));
                bcgImg.setBackgroundColor(ContextCompat.getColor(this, R.color.assessment_button_color));
                // A stored selection, for example after stepping back, is drawn as selected and
                // counts as an answer.
                boolean isSelected = options.get(i).isSelected();
                if(isSelected){
                    answerSelected = true;
                    bcgImg.setBackgroundColor(ContextCompat.getColor(this,R.color.assessment_button_color_selected));
                    bcgImg.setImageResource(R.drawable.pattern_two);
                }
                selectedImg.setVisibility(options.get(i).isSelected()?View.VISIBLE:View.INVISIBLE);
                opt.setText(options.get(i).getContent());
                AppUtils.fadeIn(view, 700);
                view.setTag(i);
                // A tap records an answer but never advances; the user still has to press submit.
                view.setOnClickListener(v -> {
                    answerSelected = true;
                    // On the last question the tap records the answer and shows the mark at
                    // once, with no fade, and enables submit.
                    if(currentIndex==questions.size()-1){
                        clearOptionViews();
                        // Only one option stays selected: all are cleared before the tapped one is
                        // marked and its level is copied onto the question.
                        for(AssessmentModel.Option o:options){
                            o.setSelected(false);
                        }
                        currentQuestion.setLevel(options.get((int) view.getTag()).getLevel());
                        options.get((int) view.getTag()).setSelected(true);
                        selectedImg.setVisibility(View.VISIBLE);
                        bcgImg.setBackgroundColor(ContextCompat.getColor(this, R.color.assessment_button_color));
                        updateSubmitButton(answerSelected);
                        return;
                    }
                    // On other questions the tapped view fades out for 500 ms and is drawn as
                    // selected when it fades back in; the model is updated only after that delay.
                    AppUtils.fadeOut(view,500);
                    new Handler().postDelayed(()->{
                        clearOptionViews();
                        bcgImg.setBackgroundColor(ContextCompat.getColor(this, R.color.assessment_button_color));
                        bcgImg.setImageResource(R.drawable.pattern_two);

                        selectedImg.setVisibility(View.VISIBLE);
                        AppUtils.fadeIn(view,700);
                        // update model
                        for(AssessmentModel.Option o:options){
                            o.setSelected(false);
                        }
                        currentQuestion.setLevel(options.get((int) view.getTag()).getLevel());
                        options.get((int) view.getTag()).setSelected(true);
                        updateSubmitButton(answerSelected);

                    },500);
                });
                binding.optionsContainer.addView(view);
        }
    }

    /**
     * Resets every option view to unselected, restoring the drawable that renderOptions stored in
     * its tag.
     */
    private void clearOptionViews() {
        for (int i = 0; i < binding.optionsContainer.getChildCount(); i++) {
            View child = binding.optionsContainer.getChildAt(i);
            ImageView bcg = child.findViewById(R.id.button_background);
            bcg.setBackgroundColor(ContextCompat.getColor(this, R.color.assessment_button_color));
            bcg.setImageDrawable((Drawable) bcg.getTag());
            child.findViewById(R.id.asessment_selected).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Uses the intent's type and falls back to the model's type, so one of them must be present.
     */
    public final void sendProgressEvent(String event_name,int currentIndex) {
        Bundle bundle=new Bundle();
        if(type!=null)
            bundle.putString("type", type);
        else bundle.putString("type", assessmentRoot.getType());
        bundle.putString("style", "progress");
        bundle.putInt("INDEX",currentIndex);
        ChatUtils.sendEvent(event_name,bundle);
    }

    /**
     * Logs AT_SUBMITTED with the given type and the progress style.
     */
    public static void sendSubmittedEvent(QuizActivity c, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("style", "progress");
        ChatUtils.sendEvent("AT_SUBMITTED", bundle);
    }

    public static final int START_INDEX = 0;

    /**
     * Pulse variant that scales both axes together from 1 to 1.05 and back.
     */
    public class ScalePulseAnimator extends PulseAnimator {

        @Override
        public void prepare(View target) {
            getAnimatorAgent().playTogether(
                    ObjectAnimator.ofFloat(target,"scaleY",1f, 1.05f, 1f),
                    ObjectAnimator.ofFloat(target,"scaleX", 1f, 1.05f, 1f)
            );
        }
    }


    /**
     * Reuses the parent's status bundle, with type in the endpoint slot and index in the status
     * slot.
     */
    public static Bundle createEventBundle(QuizActivity c, String type, int index) {
        return c.createStatusBundle(type, index);
    }
}
