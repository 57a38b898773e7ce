/*
 * Posted UI steps for several screens: finishing a details screen, resetting a chat fragment's
 * smiley prompt, fading in views, returning assessment results, opening the next onboarding screen
 * and showing a greeting. Each call to run performs one step and returns. The objects reached
 * through target are changed in place, and most steps touch views, so run belongs on the main
 * thread.
 */
package app.ui.actions;

import app.home.RecordDetailsCallback;
import app.ui.smiley.SmileyView;
import app.common2.AppUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import base.wysa.db.ContentPreference;
import base.wysa.ui.BaseChatFragment;
import base.wysa.ui.HomeFragment;
import base.wysa.ui.assessment.AssessmentActivity;
import base.wysa.ui.onBoarding.ActivityBuildSpace;
import base.wysa.ui.onBoarding.ActivitySyncData;
import base.wysa.ui.onBoarding.OnBoardReferralAct;
import base.wysa.ui.onBoarding.WelcomeActivity;

import com.google.firebase.installations.FirebaseInstallations;
import com.google.gson.Gson;

/**
 * kind picks the action, and target must match the type that case casts to. Other kinds do
 * nothing.
 */
public final class FragmentActionRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public FragmentActionRunnable(Object object, int kind) {
        this.kind = kind;
        target = object;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((RecordDetailsCallback) this.target).details.finish();
                return;
            case 1:
                BaseChatFragment baseChatFragment = (BaseChatFragment) this.target;
                // getActivity() is null once the fragment is detached; in that case this step
                // leaves every view untouched.
                if (baseChatFragment.getActivity() != null) {
                    // If smileyView is already in smileContainer, clearing the container first
                    // stops addView from throwing for a view that already has a parent.
                    baseChatFragment.smileContainer.removeAllViews();
                    baseChatFragment.smileContainer.addView(baseChatFragment.smileyView);
                    // The cast holds only when the view carries LinearLayout params; any other
                    // params type throws ClassCastException.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) baseChatFragment.smileyView.getLayoutParams();
                    // Sets only a top margin of 120 pixels, because setMargins takes raw pixels,
                    // not dp.
                    layoutParams.setMargins(0, 120, 0, 0);
                    baseChatFragment.smileyView.setLayoutParams(layoutParams);
                    SmileyView smileyView = baseChatFragment.smileyView;
                    baseChatFragment.draftContent.setType("text");
                    baseChatFragment.draftContent.setCurrentUser(true);
                    // The draft becomes a user-sent text holding the third rating label, so
                    // ratingLabels needs at least three entries.
                    baseChatFragment.draftContent.setValue(baseChatFragment.ratingLabels[2]);
                    // Storing null under CACHE_HISTORY_CHAT drops the cached chat history before
                    // the example option is shown.
                    ContentPreference.getInstance().put(ContentPreference.PreferenceKey.CACHE_HISTORY_CHAT, null);
                    baseChatFragment.showExampleOption(smileyView);
                    return;
                }
                return;
            case 2:
                HomeFragment homeFragment = (HomeFragment) this.target;
                AppUtils.fadeIn(homeFragment.binding.fadeView, 1000);
                homeFragment.binding.fadeView.setVisibility(View.VISIBLE);
                return;
            case 3:
                AssessmentActivity assessmentActivity = (AssessmentActivity) this.target;
                Intent intent = new Intent();
                // Gson turns the models into a JSON string, because the extras carry only
                // serialisable values; the timestamps travel as a string array list.
                intent.putExtra("data", new Gson().toJson(assessmentActivity.models));
                intent.putExtra("type", assessmentActivity.path);
                intent.putStringArrayListExtra("checkpoints", assessmentActivity.timestamps);
                // The flag is forwarded only if the launching intent had the extra, and it is
                // always sent as true, whatever the original value was.
                if (assessmentActivity.getIntent().hasExtra("freeUpgrade")) {
                    intent.putExtra("freeUpgrade", true);
                }
                // The caller receives the models as JSON, along with path and the checkpoints list.
                assessmentActivity.setResult(Activity.RESULT_OK, intent);
                // setResult must come before finish, or the caller would not get RESULT_OK with
                // this intent.
                assessmentActivity.finish();
                return;
            case 4:
                ActivityBuildSpace activityBuildSpace = (ActivityBuildSpace) this.target;
                activityBuildSpace.binding.fadeView.setVisibility(View.VISIBLE);
                AppUtils.fadeIn(activityBuildSpace.binding.fadeView, 700);
                return;
            case 5:
                ActivitySyncData.showContent((ActivitySyncData) this.target);
                return;
            case 6:
                OnBoardReferralAct onBoardReferralAct = (OnBoardReferralAct) this.target;
                // Opens ActivityBuildSpace and passes user2 as a Serializable under USER_MODEL
                // inside a Bundle.
                Intent intent2 = new Intent(onBoardReferralAct, ActivityBuildSpace.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("USER_MODEL", onBoardReferralAct.user2);
                intent2.putExtras(bundle);
                onBoardReferralAct.startActivity(intent2);
                // Passing 0 for both animations suppresses the window transition, so the next
                // screen appears at once.
                onBoardReferralAct.overridePendingTransition(0, 0);
                return;
            case 7:
                ((WelcomeActivity) this.target).showGreeting();
                return;
        }
    }
}
