package app.core.ui.onboarding

import base.wysa.model.UserModel
import base.wysa.ui.onBoarding.CheckInTimeActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Shows the check-in time screen once it arrives. Errors show the connection error with its retry
 * and are tracked with the request path and the status (-1 when no response came).
 */
class CheckInTimeScreenCallback(private val activity: CheckInTimeActivity) : Callback<UserModel.OnboardingScreen> {
    override fun onResponse(
        call: Call<UserModel.OnboardingScreen>,
        response: Response<UserModel.OnboardingScreen>
    ) {
        // Only status 200 counts as success, and the body is assumed non-null then.
        if (response.code() == 200) {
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
        val params = activity.createStatusBundle(
            call.request().url.encodedPath,
            -1,
            t.message
        )
        activity.trackEvent("ERROR", params)
    }
}
