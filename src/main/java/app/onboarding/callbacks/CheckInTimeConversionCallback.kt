/*
 * Handles the result of the check-in time screen's conversion request through the activity it was
 * built with. A 200 logs a CTA-click event with the screen's user responses and type, presses the
 * button and navigates to the next screen. Any other status, or a failed call, shows a
 * server-error toast and tracks an ERROR event with the request path.
 */
package app.onboarding.callbacks

import android.os.Bundle
import android.widget.Toast
import base.wysa.R
import base.wysa.application.BaseChatApplication
import base.wysa.application.Constants
import base.wysa.model.UserModel
import base.wysa.ui.onBoarding.CheckInTimeActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CheckInTimeConversionCallback(private val activity: CheckInTimeActivity) :
    Callback<UserModel.ConversionResponse> {
    override fun onFailure(
        call: Call<UserModel.ConversionResponse>,
        t: Throwable
    ) {
        Toast.makeText(activity.context, R.string.server_error, Toast.LENGTH_SHORT)
            .show()
        // With no HTTP response, the status is recorded as -1 together with the throwable's
        // message.
        val params = activity.createStatusBundle(
            call.request().url.encodedPath,
            -1,
            t.message
        )
        activity.trackEvent("ERROR", params)
    }

    override fun onResponse(
        call: Call<UserModel.ConversionResponse>,
        response: Response<UserModel.ConversionResponse>
    ) {
        when {
            response.code() == 200 -> {
                val bundle1 = Bundle()
                for ((key, value) in activity.screen.userResponse) {
                    bundle1.putString(key, value)
                }
                // The type is added after the loop, so it replaces any user response stored under
                // the key "type".
                bundle1.putString("type", activity.screen.type)
                BaseChatApplication.logEvent(
                    Constants.EventProperty(
                        "ONB_CTA_CLICKED",
                        bundle1
                    )
                )
                activity.onButtonPressed(activity.binding.root)
                // A missing body falls back to an empty next-screen type instead of throwing.
                activity.navigateAfterDelay(
                    activity.user,
                    response.body()?.nextScreenType ?: "",
                    activity.screen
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
