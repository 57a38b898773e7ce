/*
 * Handles the conversion request sent when a wellbeing-score screen is submitted. A 200 reports
 * the submission, presses the button and navigates to the next screen the server names. Any other
 * status, or a failed call, shows a toast and tracks an ERROR event.
 */
package app.onboarding.callbacks

import android.os.Bundle
import android.widget.Toast
import base.wysa.R
import base.wysa.model.UserModel
import base.wysa.ui.onBoarding.ActivityWellbeingScore
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WellbeingScoreConversionCallback(
    private val activity: ActivityWellbeingScore,
    private val screen: UserModel.OnboardingScreen
) :
    Callback<UserModel.ConversionResponse> {
    override fun onFailure(
        call: Call<UserModel.ConversionResponse>,
        t: Throwable
    ) {
        Toast.makeText(activity.context, R.string.internal_server_error, Toast.LENGTH_SHORT)
            .show()
        // Failures use status -1 and the localized message. The toast here uses the
        // internal-server-error string, unlike the server-error string shown for non-200 codes.
        val params = activity.createStatusBundle(
            call.request().url.encodedPath,
            -1,
            t.localizedMessage
        )
        activity.trackEvent("ERROR", params)
    }

    override fun onResponse(
        call: Call<UserModel.ConversionResponse>,
        response: Response<UserModel.ConversionResponse>
    ) {
        when {
            response.code() == 200 -> {
                // The submission is tracked with an empty Bundle, so no user responses are sent
                // with it.
                activity.trackScreenSubmitted(screen.type, Bundle())
                activity.onButtonPressed(activity.binding.root)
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
