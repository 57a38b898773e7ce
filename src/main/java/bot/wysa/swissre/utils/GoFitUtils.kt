/*
 * Collects Google Fit health data for Wysa. fetchData marks the status as fetching, clears the two
 * shared model lists and asks for daily step totals over the last 14 days. Success goes to
 * FitSuccessListener and failure goes to FitFailureListener. parseData puts step and intensity
 * points into the lists, and processSessionResponse adds finished sleep and workout sessions. It
 * then starts writeSessionData, which waits, gives each model the heart points whose times match
 * its own, and hands a copy to Wysa. Because the lists are shared, the fill steps only make sense
 * after the clear done by fetchData.
 */
package bot.wysa.swissre.utils

import android.content.Context
import base.wysa.model.FitModel
import base.wysa.model.WBSStatus
import base.wysa.ui.Wysa
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessActivities
import com.google.android.gms.fitness.data.Bucket
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.fitness.result.DataReadResponse
import com.google.android.gms.fitness.result.SessionReadResponse
import com.google.gson.Gson
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import listeners.FitFailureListener

object GoFitUtils {


    @JvmStatic
    fun fetchData(context: Context, googleAccount: GoogleSignInAccount) {
        Wysa.getInstance().obsWbsStatus.postValue(WBSStatus.FETCHING)
        heartPointModels.clear()
        fitModels.clear()
        val calendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        calendar.time = Date()
        val endTime: Long = calendar.timeInMillis
        // End is now and start is exactly 14 days earlier, so daily buckets give 14 step totals.
        calendar.add(Calendar.DAY_OF_YEAR, -14)
        val startTime: Long = calendar.timeInMillis
        val datePickerBuilder = DataReadRequest.Builder()
        val datePickerDateWriteRequest = datePickerBuilder
                .read(DataType.TYPE_STEP_COUNT_DELTA)
                .bucketByTime(1, TimeUnit.DAYS)
                .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                .build()
        Fitness.getHistoryClient(context, googleAccount)
                .readData(datePickerDateWriteRequest)
                .addOnSuccessListener(FitSuccessListener(context, googleAccount))
                .addOnFailureListener(FitFailureListener.Companion.instance)
    }

    /**
     * Shared object-level state kept across calls; only fetchData clears it.
     */
    private val heartPointModels = ArrayList<FitModel>()
    private val fitModels = ArrayList<FitModel>()

    // Step counts go to fitModels, heart point intensities to heartPointModels.
    internal fun parseData(dataReadResponse: DataReadResponse) {
        val buckets: MutableList<Bucket> = dataReadResponse.buckets
        // An empty response adds nothing, so the lists stay as fetchData left them.
        if (buckets.isEmpty()) {
            // do nothing
        } else {
            for (bucket: Bucket in dataReadResponse.buckets) {
                val dataSets: MutableList<DataSet> = bucket.dataSets
                for (dataSet: DataSet in dataSets) {
                    val iteratorDataPoints: MutableList<DataPoint> = dataSet.dataPoints
                    iteratorDataPoints.forEach { dataPoint: DataPoint ->
                        val fitModel = FitModel()
                        // A negative hash such as -12345 becomes "h12345".
                        fitModel.uuid = dataPoint.hashCode().toString().replace("-", "h")

                        fitModel.startTIme = dataPoint.getStartTime(TimeUnit.MILLISECONDS)
                        fitModel.endTime = dataPoint.getEndTime(TimeUnit.MILLISECONDS)
                        val fields: MutableList<Field> = dataPoint.dataType.fields
                        // Fields other than steps and intensity are ignored. A point whose type
                        // had both would add the same model to both lists.
                        fields.forEach { field ->
                            if (field.name.equals("steps", ignoreCase = true)) {
                                fitModel.type = field.name
                                fitModel.value = dataPoint.getValue(field).asInt()
                                fitModels.add(fitModel)
                            } else if (field.name.equals("intensity", ignoreCase = true)) {

                                fitModel.type = "heartPoints"
                                fitModel.heartPoints = dataPoint.getValue(field).asFloat()
                                heartPointModels.add(fitModel)
                            }
                        }

                    }
                }
            }
        }
    }

    internal fun processSessionResponse(context: Context, response: SessionReadResponse?) {

        if (response != null) {
            // Sessions with these activity names count as sleep; any other activity is stored as a
            // workout with its name.
            val listOfSleep = arrayOf("unused",
                    "awake",
                    "sleep",
                    "out-of-bed",
                    "light sleep",
                    "deep sleep",
                    "rem sleep",
                    FitnessActivities.SLEEP_LIGHT,
                    FitnessActivities.SLEEP_DEEP,
                    FitnessActivities.SLEEP_REM,
                    FitnessActivities.SLEEP_AWAKE)
            response.sessions.forEach { session ->
                val fitModel = FitModel()
                if (listOfSleep.contains(session.activity)) {
                    fitModel.type = "sleep"
                } else {
                    fitModel.type = "workouts"
                    fitModel.workoutType = session.activity
                }
                // Ongoing sessions are skipped, so only finished sessions are recorded.
                if (!session.isOngoing) {
                    fitModel.uuid = session.identifier
                    fitModel.startTIme = session.getStartTime(TimeUnit.MILLISECONDS)
                    fitModel.endTime = session.getEndTime(TimeUnit.MILLISECONDS)
                    // The value is the duration in milliseconds, for example 28,800,000 for an
                    // 8-hour sleep. An Int holds this exactly up to about 24.8 days.
                    fitModel.value = ((session.getEndTime(TimeUnit.MILLISECONDS) - session.getStartTime(TimeUnit.MILLISECONDS)).toInt())
                    fitModels.add(fitModel)
                }
            }
            // Starts the write on the main dispatcher and returns before it runs.
            CoroutineScope(Dispatchers.Main).launch {
                writeSessionData()
            }
        }
    }

    // Gives each fit model the heart points recorded within a minute of its start and end.
    private suspend fun writeSessionData() {
        // Waits 2 seconds before matching heart points to the models.
        delay(2000)
        // Both start and end must lie within 60,000 ms, so a 10:00:00–10:30:00 model matches a
        // 10:00:40–10:29:30 heart point. A null time makes !! throw.
        val comparer: (FitModel?, FitModel?) -> Boolean = { fitModel: FitModel?, item: FitModel? ->
            kotlin.math.abs(item?.startTIme!! - fitModel?.startTIme!!) <= 60 * 1000 && kotlin.math.abs(fitModel?.endTime!! - item?.endTime!!) <= 60 * 1000
        }
        fitModels.forEach { fitModel ->
            val heartPointsValue: Float = heartPointModels.firstOrNull { item ->
                comparer(fitModel, item)
            }?.heartPoints ?: 0F
            fitModel.heartPoints = heartPointsValue
        }
        if (fitModels.isNotEmpty()) {
            Gson().toJson(fitModels)
        }
        // Hands over a copy of the models collected by this fetch.
        Wysa.getInstance().setHealthData(ArrayList(fitModels))

    }

}
