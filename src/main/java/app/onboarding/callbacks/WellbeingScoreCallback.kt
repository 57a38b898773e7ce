/*
 * Loads the next onboarding screen for the wellbeing-score activity and displays it. A non-200
 * status or a failed call shows a connection error and tracks an ERROR event with the request
 * path.
 */
package app.onboarding.callbacks

import base.wysa.model.UserModel
import base.wysa.ui.onBoarding.ActivityWellbeingScore
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WellbeingScoreCallback(private val activity: ActivityWellbeingScore) : Callback<UserModel.OnboardingScreen> {
    override fun onResponse(
        call: Call<UserModel.OnboardingScreen>,
        response: Response<UserModel.OnboardingScreen>
    ) {
        if (response.code() == 200) {
            // Only 200 counts as success. A 200 without a body throws at the non-null assertion.
            activity.showScreen(response.body()!!)
        } else {
            activity.showConnectionError(activity.binding.root)
            val params = activity.createStatusBundle(
                call.request().url.encodedPath,
                response.code()
            )
            activity.trackEvent("ERROR", params)
        }
    }

    override fun onFailure(call: Call<UserModel.OnboardingScreen>, t: Throwable) {
        activity.showConnectionError(activity.binding.root)
        // With no HTTP response, the status is recorded as -1 together with the throwable's
        // message.
        val params = activity.createStatusBundle(
            call.request().url.encodedPath,
            -1,
            t.message
        )
        activity.trackEvent("ERROR", params)
    }
}
