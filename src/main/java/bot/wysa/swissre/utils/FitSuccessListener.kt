package bot.wysa.swissre.utils

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.request.SessionReadRequest
import com.google.android.gms.fitness.result.DataReadResponse
import com.google.android.gms.tasks.OnSuccessListener
import listeners.FitFailureListener
import java.util.concurrent.TimeUnit

/**
 * Step buckets of GoFitUtils.fetchData have arrived: they are parsed, then the sessions (sleep and
 * workouts) of the same 14 days are read and handed to GoFitUtils.
 */
class FitSuccessListener(private val context: Context, private val googleAccount: GoogleSignInAccount) : OnSuccessListener<DataReadResponse> {

    override fun onSuccess(response: DataReadResponse) {
        GoFitUtils.parseData(response)
        val endTime = System.currentTimeMillis()
        val startTime = endTime - TimeUnit.DAYS.toMillis(14)
        val request = SessionReadRequest.Builder()
                .setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS)
                .build()
        Fitness.getSessionsClient(context, googleAccount)
                .readSession(request)
                .addOnSuccessListener { GoFitUtils.processSessionResponse(context, it) }
                .addOnFailureListener(FitFailureListener.instance)
    }
}
