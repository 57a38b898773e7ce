/*
 * Shows a server-driven sequence of onboarding assessment screens in one activity, fetching each
 * screen by type and stacking it as a new page in a vertical list the user cannot scroll. The
 * first type comes from the launching intent's "screen_type" extra. loadScreen requests it and
 * addScreen appends the result. When a screen is answered, sendOnbResponse posts it and openScreen
 * picks the next step: a few known types load in place, and any other type navigates away and
 * closes the activity. One handler shows the loader late for both requests and is cleared when a
 * reply arrives.
 */
package base.wysa.ui.assessment;

import app.ui.adapters.OnboardingAdapter;
import app.ui.binding.SleepAssessmentBindingBase;
import app.api.ApiClient;
import app.common2.AppUtils;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import base.wysa.R;
import base.wysa.db.ContentPreference;
import base.wysa.interfaceCallbacks.GenericCallback;
import base.wysa.model.UserModel;
import base.wysa.ui.onBoarding.ParentOnboardActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClinicalAssessment extends ParentOnboardActivity {
    /**
     * Shared by loadScreen and sendOnbResponse; their reply handlers clear every pending message
     * on it, which cancels the delayed loader if it has not appeared yet.
     */
    public final Handler handler = new Handler();
    public SleepAssessmentBindingBase binding;
    public OnboardingAdapter adapter;
    /**
     * Full type of the screen last requested, including any "#" suffix; openScreen overwrites it,
     * so setupScreen reloads the latest step.
     */
    public String screenType;

    /**
     * Reloads the current step from screenType, which stays null until onCreate reads the extra or
     * openScreen sets it.
     */
    @Override
    public void setupScreen() {
        loadScreen(screenType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window background and status bar are set to white before super.onCreate, and only on
        // API 21 and above, where setStatusBarColor exists.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setBackgroundDrawableResource(R.color.white);
            getWindow().setStatusBarColor(Color.WHITE);
        }
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this,R.layout.clinical_assessment);

        if(getIntent().getExtras()!=null && getIntent().getExtras().getString("screen_type")!=null && !TextUtils.isEmpty(getIntent().getExtras().getString("screen_type")))
        {
            screenType=getIntent().getExtras().getString("screen_type");
            loadScreen(screenType);
        }
    }

    /**
     * On HTTP 200 the body goes to addScreen. Any other code, or a network failure, logs an ERROR
     * event and shows the connection error over the content.
     */
    public void loadScreen(String type)
    {
        // the loader only appears if the request takes longer than half a second
        handler.postDelayed(() -> binding.loader.setVisibility(View.VISIBLE),500);

        ApiClient.instance.botApi.getOnBoardingScreen(type).enqueue(new Callback<UserModel.OnboardingScreen>() {
            @Override
            public void onResponse(@NonNull Call<UserModel.OnboardingScreen> call, @NonNull Response<UserModel.OnboardingScreen> response) {
                if(response.code()==200) {
                    // Clearing all messages cancels the 500 ms loader post if the reply came
                    // early; the loader is then hidden either way.
                    handler.removeCallbacksAndMessages(null);
                    binding.loader.setVisibility(View.INVISIBLE);
                    addScreen(response.body());
                }
                else{
                    handler.removeCallbacksAndMessages(null);
                    binding.loader.setVisibility(View.INVISIBLE);

                    Bundle bundle = createStatusBundle(call.request().url().encodedPath(), response.code());
                    trackEvent("ERROR", bundle);
                    showConnectionError(binding.sleepContent);
                }
            }

            @Override
            public void onFailure(@NonNull Call<UserModel.OnboardingScreen> call, @NonNull Throwable t) {
                // A failure has no HTTP status, so -1 fills the status slot and the throwable's
                // message is added.
                Bundle bundle=createErrorBundle(ClinicalAssessment.this,call.request().url().encodedPath(),-1,t.getMessage());
                trackEvent("ERROR",bundle);
                showConnectionError(binding.sleepContent);
                handler.removeCallbacksAndMessages(null);
                binding.loader.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Only the part before the first "#" picks the branch, but the full string is kept. For
     * "pain_challenges#2" the switch sees "pain_challenges" and loadScreen receives
     * "pain_challenges#2".
     */
    public static void openScreen(ClinicalAssessment assessment,UserModel.OnboardingScreen curScreen,String nextType)
    {
        String simpleType=nextType;
        if(nextType.contains("#")) {
            simpleType = nextType.split("#")[0];
        }
        assessment.screenType=nextType;

        switch(simpleType)
        {
            case "onb_assessment":
            case "pain_challenges":
            case "pain_feel_alive":
            case "pain_availability":
            case "pain_assessment_1":
                assessment.loadScreen(nextType);
                break;
            // Any other type leaves this activity: navigation for the user starts, a fade
            // transition is set and the activity finishes.
            default:
                assessment.navigateAfterDelay(assessment.user,nextType,curScreen);
                assessment.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                assessment.finish();
        }
    }

    public static Bundle createErrorBundle(ClinicalAssessment assessment,String endpoint,int status,String message) {
        Bundle b=assessment.createStatusBundle(endpoint, status);
        b.putString("MESSAGE",message);
        return b;
    }

    /**
     * Only a 200 reply with a non-empty next screen type counts as success. The callback then
     * receives true and openScreen runs 700 ms later; otherwise a toast is shown and the callback
     * is not called.
     */
    public final void sendOnbResponse(UserModel.OnboardingScreen screen, GenericCallback<Boolean> callback){
        handler.postDelayed(()->binding.loader.setVisibility(View.VISIBLE),500);
        // The BUILD_SPACE flag is stored before the request, so it stays set even if the post then
        // fails.
        if (screen.getCta() != null && screen.getCta().getAction() != null && screen.getCta().getAction().equals("completed_onboarding")) {
            ContentPreference.getInstance().putBoolean(ContentPreference.PreferenceKey.BUILD_SPACE,true);
        }
        ApiClient.instance.botApi.sendOnbResponse(screen.getType(),screen).enqueue(new Callback<UserModel.ConversionResponse>() {
            @Override
            public void onResponse(@NonNull Call<UserModel.ConversionResponse> call, @NonNull Response<UserModel.ConversionResponse> response) {
                if(response.code()==200 && response.body()!=null && !TextUtils.isEmpty(response.body().getNextScreenType())){
                    handler.removeCallbacksAndMessages(null);
                    binding.loader.setVisibility(View.INVISIBLE);
                    callback.callBack(true);
                    // A fresh Handler is used, so the shared handler's clear-all calls cannot
                    // cancel this pending navigation.
                    new Handler().postDelayed(()->openScreen(ClinicalAssessment.this,screen,response.body().getNextScreenType()),700);
                    trackScreenSubmitted(screen.getType(), new Bundle());

                }
                else {
                    handler.removeCallbacksAndMessages(null);
                    binding.loader.setVisibility(View.INVISIBLE);
                    Toast.makeText(ClinicalAssessment.this,"Error occured, please try again",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<UserModel.ConversionResponse> call, @NonNull Throwable t) {
                Toast.makeText(ClinicalAssessment.this,R.string.server_error,Toast.LENGTH_SHORT).show();
                binding.loader.setVisibility(View.INVISIBLE);
                handler.removeCallbacksAndMessages(null);
            }
        });
    }


    /**
     * The first screen builds the list: a one-item adapter, a vertical layout manager that refuses
     * user scrolling and a pager snap helper. Each later screen is appended to the adapter's list
     * and the view jumps to it, so the newest screen is the visible page.
     */
    public final void addScreen(UserModel.OnboardingScreen screen) {
        if(adapter==null){
            ArrayList<UserModel.OnboardingScreen> screens=new ArrayList<>();
            screens.add(screen);
            AppUtils.fadeIn(binding.seekBar,700);
            // Returning true consumes every touch, so the user cannot drag the seek bar.
            binding.seekBar.setOnTouchListener((v, event) -> true);
            AppUtils.fadeIn(binding.sleepContent,700);

            AppUtils.fadeIn(binding.assessmentRecycler,700);
            binding.assessmentRecycler.setVisibility(View.VISIBLE);
            adapter=new OnboardingAdapter(screens, new ClinicalAssessmentListener(this));
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            binding.assessmentRecycler.setLayoutManager(linearLayoutManager);
            binding.assessmentRecycler.setAdapter(adapter);
            PagerSnapHelper snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(binding.assessmentRecycler);
        }
        else{
            adapter.screens.add(screen);
            adapter.notifyItemInserted(adapter.screens.size()-1);
            int itemCount= adapter.screens.size();
            binding.assessmentRecycler.scrollToPosition(itemCount-1);
        }

        // Every added screen is reported as seen, whether it built the list or was appended.
        trackScreenSeen(screen.getType());
    }
}
