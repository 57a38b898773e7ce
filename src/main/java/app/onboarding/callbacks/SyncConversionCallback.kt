/*
 * Handles the result of the sync-data screen's conversion request for the screen it was built
 * with. A 200 reports the screen as submitted with its user responses, presses the button and
 * navigates to the next screen the server names. Other statuses show a server-error toast and
 * track an ERROR event with the path and code.
 */
package app.onboarding.callbacks

import android.os.Bundle
import android.widget.Toast
import base.wysa.R
import base.wysa.model.UserModel
import base.wysa.ui.onBoarding.ActivitySyncData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SyncConversionCallback(
    private val activity: ActivitySyncData,
    private val screen: UserModel.OnboardingScreen
) :
    Callback<UserModel.ConversionResponse> {
    override fun onFailure(
        call: Call<UserModel.ConversionResponse>,
        t: Throwable
    ) {
        // A failed call only shows a toast and, unlike a non-200 response, tracks no event.
        Toast.makeText(activity.context, R.string.internal_server_error, Toast.LENGTH_SHORT)
            .show()
    }

    override fun onResponse(
        call: Call<UserModel.ConversionResponse>,
        response: Response<UserModel.ConversionResponse>
    ) {
        when {
            response.code() == 200 -> {
                val type = this.screen.type
                val bundle1 = Bundle()
                for ((key, value) in this.screen.userResponse) {
                    bundle1.putString(key, value)
                }
                activity.trackScreenSubmitted(type, bundle1)
                activity.onButtonPressed(activity.binding.root)
                // The body is asserted non-null, so a 200 with an empty body throws here.
                activity.navigateAfterDelay(
                    activity.user,
                    response.body()!!.nextScreenType,
                    this.screen
                )
            }
            else -> {
                Toast.makeText(activity.context, R.string.server_error, Toast.LENGTH_SHORT)
                    .show()
                val params = activity.createStatusBundle(
                    call.request().url.encodedPath,
                    response.code()
                )
                activity.trackEvent("ERROR", params)
            }
        }
    }

}
