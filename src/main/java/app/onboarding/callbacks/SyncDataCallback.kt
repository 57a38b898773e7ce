/*
 * Receives the onboarding screen fetched for the sync-data activity and forwards it. When the
 * status isn't 200 or the call fails, it shows a connection error and tracks an ERROR event.
 */
package app.onboarding.callbacks

import base.wysa.model.UserModel
import base.wysa.ui.onBoarding.ActivitySyncData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SyncDataCallback(private val activity: ActivitySyncData) : Callback<UserModel.OnboardingScreen> {
    override fun onResponse(
        call: Call<UserModel.OnboardingScreen>,
        response: Response<UserModel.OnboardingScreen>
    ) {
        if (response.code() == 200) {
            // Only 200 counts as success, so other 2xx codes take the error branch. An empty 200
            // body throws at the non-null assertion.
            ActivitySyncData.forwardScreen(activity, response.body()!!)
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
        // With no HTTP response, the status is recorded as -1.
        val params = activity.createStatusBundle(
            call.request().url.encodedPath,
            -1,
            t.message
        )
        activity.trackEvent("ERROR", params)
    }
}
