/*
 * Runs one onboarding step: it hands the user model to ParentOnboardActivity, derives a routing
 * key from the screen name, launches the activity that key selects, and then finishes the parent
 * activity. The routing key is the screen name up to the first '#'. The launched screen receives
 * the untrimmed name, so any suffix survives for it to read.
 */
package app.listeners

import android.content.Intent
import android.os.Bundle
import base.wysa.model.UserModel
import base.wysa.ui.assessment.AssessmentActivity
import base.wysa.ui.assessment.ClinicalAssessment
import base.wysa.ui.onBoarding.ActivityBuildSpace
import base.wysa.ui.onBoarding.ActivityGpScreen
import base.wysa.ui.onBoarding.ActivitySyncData
import base.wysa.ui.onBoarding.ActivityWellbeingScore
import base.wysa.ui.onBoarding.AgeActivity
import base.wysa.ui.onBoarding.CheckInTimeActivity
import base.wysa.ui.onBoarding.ExplainerActivity
import base.wysa.ui.onBoarding.OnBoardReferralAct
import base.wysa.ui.onBoarding.ParentOnboardActivity
import com.google.android.exoplayer2.source.MediaSourceEventListener

/**
 * Navigates onboarding when taskId is 0; other taskIds do nothing. The untyped fields are cast,
 * so arguments of the wrong type fail with ClassCastException when run.
 */
class OnboardingNavigationTask(
    val instance: Any,
    val modelOrListener: Any?,
    val screenOrLoadInfo: Any,
    val screenOrMediaData: Any?,
    val taskId: Int
) : Runnable {

    override fun run() {
        when (taskId) {
            0 -> {
                val activity = instance as ParentOnboardActivity
                // Both the user and the onboarding screen may be null, since the nullable casts
                // accept a null argument.
                val user = modelOrListener as UserModel?
                val screenName = screenOrLoadInfo as String
                val onboarding = screenOrMediaData as UserModel.OnboardingScreen?

                activity.user = user

                // Example: "wellbeing_score#2" gives key "wellbeing_score" while screenName stays
                // "wellbeing_score#2". With several '#', only the text before the first one is
                // kept, and a name without '#' is used unchanged.
                var key = screenName
                if (key.contains("#")) {
                    val arr = key.split("#")
                    key = arr[0]
                }

                // Every branch finishes the parent activity, and an unmatched key launches nothing
                // and only finishes it.
                when (key) {
                    "wellbeing_score" -> {
                        val intent = Intent(activity, ActivityWellbeingScore::class.java)
                        intent.putExtra("type", screenName)
                        activity.startActivity(intent)
                        activity.finish()
                    }
                    "post_phq_gad_high",
                    "explainer_screen",
                    "pre_pss",
                    "post_pss_high",
                    "post_pss_low",
                    "post_phq_gad_low" -> {
                        val intent = Intent(activity, ExplainerActivity::class.java)
                        intent.putExtra("type", screenName)
                        activity.startActivity(intent)
                        // Passing 0 for both animations suppresses the transition animation; the
                        // wellbeing, picker, time and sync branches skip this call.
                        activity.overridePendingTransition(0, 0)
                        activity.finish()
                    }
                    "pain_availability",
                    "user_gender",
                    "pain_feel_alive",
                    "onb_assessment",
                    "pain_assessment_1",
                    "pain_challenges" -> {
                        // The clinical screen gets the name under "screen_type" rather than
                        // "type".
                        val intent = Intent(activity, ClinicalAssessment::class.java)
                        intent.putExtra("screen_type", screenName)
                        // Request code 2312 is also used by the referral and life-challenges
                        // branches.
                        activity.startActivityForResult(intent, 2312)
                        activity.overridePendingTransition(0, 0)
                        activity.finish()
                    }
                    "referral_screen" -> {
                        val intent = Intent(activity, OnBoardReferralAct::class.java)
                        intent.putExtra("type", screenName)
                        activity.startActivityForResult(intent, 2312)
                        activity.overridePendingTransition(0, 0)
                        activity.finish()
                    }
                    "phq2_gad2", "step_assessment", "pss4" -> {
                        val intent = Intent(activity, AssessmentActivity::class.java)
                        intent.putExtra("from_onb", true)
                        // Here path and type can differ: "pss4#x" sends path "pss4" and type
                        // "pss4#x".
                        intent.putExtra("path", key)
                        intent.putExtra("type", screenName)
                        activity.startActivity(intent)
                        activity.overridePendingTransition(0, 0)
                        activity.finish()
                    }
                    "onb_picker" -> {
                        val intent = Intent(activity, AgeActivity::class.java)
                        intent.putExtra("type", screenName)
                        activity.startActivity(intent)
                        activity.finish()
                    }
                    "referral_agreement" -> {
                        val intent = Intent(activity, ActivityGpScreen::class.java)
                        intent.putExtra("type", screenName)
                        activity.overridePendingTransition(0, 0)
                        activity.startActivity(intent)
                        activity.finish()
                    }
                    "time_picker" -> {
                        val intent = Intent(activity, CheckInTimeActivity::class.java)
                        intent.putExtra("type", screenName)
                        activity.startActivity(intent)
                        activity.finish()
                    }
                    "healthkit_permission" -> {
                        val intent = Intent(activity, ActivitySyncData::class.java)
                        intent.putExtra("type", screenName)
                        activity.startActivity(intent)
                        activity.finish()
                    }
                    "lifechallenges_selection_screen" -> {
                        val intent = Intent(activity, ActivityBuildSpace::class.java)
                        val bundle = Bundle()
                        // This is the user stored on the activity above, so it can be null.
                        // UserModel must be Serializable for this call to compile.
                        bundle.putSerializable("USER_MODEL", activity.user)
                        // When no onboarding screen was passed, the ONBOARDING extra is absent
                        // rather than set to null.
                        if (onboarding != null) {
                            intent.putExtra("ONBOARDING", onboarding)
                        }
                        // putExtras copies the bundle's entries into the intent's extras alongside
                        // ONBOARDING.
                        intent.putExtras(bundle)
                        activity.startActivityForResult(intent, 2312)
                        activity.overridePendingTransition(0, 0)
                        activity.finish()
                    }
                    else -> activity.finish()
                }
            }
        }
    }
}
