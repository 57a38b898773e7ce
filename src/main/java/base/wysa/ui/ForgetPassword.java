/*
 * Runs the security-question screen for the app's lock PIN in one of three modes read from the
 * "REQUEST" extra, defaulting to "CREATE" when it is absent. In "CREATE", the user first picks
 * questions from a list backed by ForgetPasswordAdapter, and onNextClicked then switches to the
 * answer screen and sets the mode field to "second". Answering and confirming again saves the
 * three questions, the trimmed answers and the "PIN" extra, then returns RESULT_OK. In "CHECK",
 * the stored questions are shown and matching answers reset the PIN and open ApplicationPinScreen
 * in a new task. The mode field is the shared state that decides each onNextClicked branch.
 */
package base.wysa.ui;

import app.ui.adapters.ForgetPasswordAdapter;
import app.ViewClickListener2;
import app.DispatchClickListener;
import app.ViewClickDispatcher;
import app.ViewClickListener;
import app.ui.callbacks.ForgetPasswordEnterListener;
import app.ui.callbacks.ForgetPasswordSubmitListener;
import app.ui.callbacks.ForgetPasswordKeyListener;
import app.common2.AppUtils;
import app.network.BindingAdapters;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.wysa.R;
import base.wysa.application.BaseChatApplication;
import base.wysa.db.ContentPreference;
import base.wysa.model.ForgetPasswordModel;
import base.wysa.utils.layoutUtils.CustomScrollingLLManager;

import java.util.ArrayList;

public class ForgetPassword extends AppCompatActivity implements ForgetPasswordAdapter.ForgetPasswordListener{

    /**
     * Created only in "CREATE" mode, so it stays null in the other modes.
     */
    public ForgetPasswordAdapter questionAdapter;
    public TextView headerText,nextButton,subHeaderText;
    public EditText answerOne,answerTwo,answerThree;
    public RecyclerView questionList;
    public TextView questionOne,questionTwo,questionThree;
    /**
     * Holds "CREATE", "CHECK", "second" after the CREATE step, or whatever other value the intent
     * supplied; any value other than the first two reaches the save branch in onNextClicked.
     */
    public String mode;
    public ScrollView questionsScroll;
    public LinearLayout screenTwo;
    /**
     * Passed as the flags argument of hideSoftInputFromWindow, so no extra hide options are
     * requested.
     */
    public static final int DEFAULT_FLAGS = 0;

    /**
     * Matches the DialogInterface.OnClickListener signature so it can be passed as a method
     * reference; the button index is ignored.
     */
    public static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // Clears the question selection held by ForgetPasswordModel, so a later visit does not
        // start with earlier picks.
        ForgetPasswordModel.clearAll();
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_password);

        headerText=findViewById(R.id.header_forget_password);
        subHeaderText=findViewById(R.id.sub_header_password);
        questionList=findViewById(R.id.recycle_view_forget_password);
        screenTwo=findViewById(R.id.screen_two);
        questionOne=findViewById(R.id.question_one);
        questionTwo=findViewById(R.id.question_two);
        questionThree=findViewById(R.id.question_three);
        questionsScroll=findViewById(R.id.scroll_questions);
        answerOne=findViewById(R.id.forget_password_answer_one);
        answerTwo=findViewById(R.id.forget_password_answer_two);
        answerThree=findViewById(R.id.forget_password_answer_three);
        nextButton=findViewById(R.id.nextbtn_forget_password);
        ImageView messageBack=findViewById(R.id.cross);

        mode=getIntent().getStringExtra("REQUEST");
        // A missing "REQUEST" extra is treated as "CREATE".
        if(mode==null){
            mode="CREATE";
        }

        // setRawInputType sets a plain-text keyboard without replacing the field's key listener or
        // text transformation.
        answerOne.setRawInputType(InputType.TYPE_CLASS_TEXT);
        answerTwo.setRawInputType(InputType.TYPE_CLASS_TEXT);
        answerThree.setRawInputType(InputType.TYPE_CLASS_TEXT);
        answerOne.setOnKeyListener(new ForgetPasswordEnterListener(this));
        answerTwo.setOnKeyListener(new ForgetPasswordSubmitListener(this));
        answerThree.setOnKeyListener(new ForgetPasswordKeyListener(this));
        // The question list is shown alone, and the answer area and the next button stay
        // unavailable until onNextClicked switches screens.
        if(mode.equals("CREATE")){
            CustomScrollingLLManager layoutManager = new CustomScrollingLLManager(this,LinearLayoutManager.VERTICAL, false);
            questionList.setLayoutManager(layoutManager);
            questionAdapter=new ForgetPasswordAdapter(this);
            questionList.setAdapter(questionAdapter);
            nextButton.setEnabled(false);
            questionsScroll.setVisibility(View.GONE);
            screenTwo.setVisibility(View.GONE);

        }
        else if(mode.equals("CHECK")){
            // The questions come from the keys written by the save branch of onNextClicked, so
            // this mode expects setup to have run once; missing keys leave whatever getString
            // returns in the views.
            questionList.setVisibility(View.GONE);
            screenTwo.setVisibility(View.VISIBLE);
            questionsScroll.setVisibility(View.VISIBLE);
            headerText.setText("Please answer the following questions to reset your PIN.");
            ContentPreference contentPreference = ContentPreference.getInstance();
            questionOne.setText(contentPreference.getString(ContentPreference.PreferenceKey.QUESTION1));
            questionTwo.setText(contentPreference.getString(ContentPreference.PreferenceKey.QUESTION2));
            questionThree.setText(contentPreference.getString(ContentPreference.PreferenceKey.QUESTION3));
            addAnswerWatcher(answerOne);
            addAnswerWatcher(answerTwo);
            addAnswerWatcher(answerThree);
            nextButton.setText("Confirm");

        }
        else{
            // Any other mode shows the answer area directly; the question views keep their layout
            // text, because nothing in this branch sets them.
            questionList.setVisibility(View.GONE);
            screenTwo.setVisibility(View.VISIBLE);
            questionsScroll.setVisibility(View.VISIBLE);
            subHeaderText.setVisibility(View.VISIBLE);
            headerText.setText("Please answer these questions");
            addAnswerWatcher(answerOne);
            addAnswerWatcher(answerTwo);
            addAnswerWatcher(answerThree);
        }

        messageBack.setOnClickListener(new ViewClickListener2(this, 2));

        nextButton.setOnClickListener(new DispatchClickListener(this, 3));
        questionsScroll.setOnClickListener(new ViewClickDispatcher(this, 3));
        findViewById(R.id.root).setOnClickListener(new ViewClickListener(this,2));
    }

    /**
     * Each call adds a new watcher to the field. On every edit, the watcher enables the next
     * button and sets its active background once all three answers are non-blank; it never
     * disables the button, so onNextClicked checks again before saving.
     */
    public void addAnswerWatcher(EditText editText){
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
               if(areAnswersFilled()){
                   nextButton.setEnabled(true);
                   nextButton.setBackgroundResource(R.color.colorPrimary_light);
               }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Called for the confirm action, with behaviour chosen by the current mode.
     */
    public void onNextClicked(){

        if(mode.equals("CREATE")){
            questionList.setVisibility(View.GONE);
            screenTwo.setVisibility(View.VISIBLE);
            questionsScroll.setVisibility(View.VISIBLE);
            nextButton.setEnabled(false);
            nextButton.setBackgroundResource(R.color.com_facebook_button_border_color_focused);
            nextButton.setText("Confirm");
            // Moving to "second" makes the next call take the final branch, which saves the
            // answers instead of repeating this screen switch.
            mode = "second";
            // getAllSelected must return at least three entries; with fewer, get(2) throws
            // IndexOutOfBoundsException.
            ArrayList<ForgetPasswordModel> forgetPasswordModels = ForgetPasswordModel.getAllSelected();
            questionOne.setText(forgetPasswordModels.get(0).getQuestion());
            questionTwo.setText(forgetPasswordModels.get(1).getQuestion());
            questionThree.setText(forgetPasswordModels.get(2).getQuestion());
            subHeaderText.setVisibility(View.VISIBLE);
            headerText.setText("Please answer these questions");
            addAnswerWatcher(answerOne);
            addAnswerWatcher(answerTwo);
            addAnswerWatcher(answerThree);


        }
        else if(mode.equals("CHECK")){
            ContentPreference sharedPreference = ContentPreference.getInstance();

            // The comparison is exact and case-sensitive on trimmed input, as answers are
            // stored trimmed. A stored answer that is absent never matches.
            if(
                    answerOne.getText().toString().trim().equals(sharedPreference.getString(ContentPreference.PreferenceKey.ANSWER1)) &&
                    answerTwo.getText().toString().trim().equals(sharedPreference.getString(ContentPreference.PreferenceKey.ANSWER2)) &&
                    answerThree.getText().toString().trim().equals(sharedPreference.getString(ContentPreference.PreferenceKey.ANSWER3)) ){

                // Replaces the stored PIN before starting the PIN screen. NEW_TASK together with
                // CLEAR_TASK removes this activity and the ones below it, and the zero transition
                // with finish closes this screen without animation.
                AppUtils.saveLockPin("");
                Intent pinIntent = new Intent(this, ApplicationPinScreen.class);
                pinIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivityForResult(pinIntent,1302);
                overridePendingTransition(0, 0);
                finish();
            }
            else {
                // A wrong answer keeps the user on this screen with the typed text intact.
                Toast.makeText(getApplicationContext(), "Invalid answer", Toast.LENGTH_SHORT).show();
            }


        }
        else {
            // Repeats the fill check, because the enabled state of the button may be stale after a
            // field is cleared.
            if(areAnswersFilled()){
                ContentPreference contentPreference = ContentPreference.getInstance();
                contentPreference.putString(ContentPreference.PreferenceKey.QUESTION1, questionOne.getText().toString());
                contentPreference.putString(ContentPreference.PreferenceKey.QUESTION2, questionTwo.getText().toString());
                contentPreference.putString(ContentPreference.PreferenceKey.QUESTION3, questionThree.getText().toString());
                // Answers are stored trimmed so they line up with the trimmed comparison in the
                // CHECK branch; question text is stored as displayed.
                contentPreference.putString(ContentPreference.PreferenceKey.ANSWER1, answerOne.getText().toString().trim());
                contentPreference.putString(ContentPreference.PreferenceKey.ANSWER2, answerTwo.getText().toString().trim());
                contentPreference.putString(ContentPreference.PreferenceKey.ANSWER3, answerThree.getText().toString().trim());
                // Saves the PIN that the caller passed in the "PIN" extra, so the PIN only takes
                // effect once the questions are saved.
                AppUtils.saveLockPin(getIntent().getStringExtra("PIN"));
                ForgetPasswordModel.clearAll();
                hideKeyboard();
                // The result is set before finish so that the caller receives RESULT_OK.
                setResult(RESULT_OK);
                finish();
                // finish only schedules the close, so this log call still runs.
                BaseChatApplication.logMessage("PIN_CREATED");



            }

            else{
                Toast.makeText(getApplicationContext(), "Fill all three questions", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * True only when each of the three trimmed answers is non-empty; an answer of "   " counts as
     * empty.
     */
    public boolean areAnswersFilled(){
        return !(answerOne.getText().toString().trim().isEmpty() || answerTwo.getText().toString().trim().isEmpty() || answerThree.getText().toString().trim().isEmpty());
    }

    /**
     * Each null check (no focused view, no window token, no input service) simply skips the hide.
     */
    public void hideKeyboard(){
        View view = getCurrentFocus();
        if (view != null) {
            IBinder token = view.getWindowToken();
            if (token != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(token, DEFAULT_FLAGS);
                }
            }
        }
    }

}
