/*
 * Settles Google Fit access and closes itself. onCreate either reports straight away, when the
 * account already holds the scopes, or starts the permission request. The request's answer comes
 * back in onActivityResult. Both paths end in onResult, which hands the answer on once and
 * finishes.
 */
package bot.wysa.swissre.acitivities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import bot.wysa.swissre.utils.GoFitUtils
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataType

/**
 * Asks for the Google Fit permissions that ParentActivity.signIntoGoogle lacked. The answer goes to
 * ParentActivity.fitCallback (true when granted); when granted the fitness data is read and sent.
 */
class ConnectFitActivity : AppCompatActivity() {

    /**
     * The same scopes that ParentActivity.fitnessOptions builds, so both activities check and
     * request the same set.
     */
    private val fitnessOptions: FitnessOptions by lazy {
        FitnessOptions.builder()
                .accessSleepSessions(FitnessOptions.ACCESS_READ)
                .accessActivitySessions(FitnessOptions.ACCESS_READ)
                .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.TYPE_WORKOUT_EXERCISE, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.TYPE_ACTIVITY_SEGMENT, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.TYPE_SLEEP_SEGMENT, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.TYPE_HEART_POINTS, FitnessOptions.ACCESS_READ)
                .build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val account = GoogleSignIn.getAccountForExtension(this, fitnessOptions)
        if (GoogleSignIn.hasPermissions(account, fitnessOptions)) {
            onResult(true)
        } else if (savedInstanceState == null) {
            GoogleSignIn.requestPermissions(this, REQUEST_FIT_PERMISSIONS, account, fitnessOptions)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_FIT_PERMISSIONS) {
            onResult(resultCode == Activity.RESULT_OK)
        }
    }

    /**
     * The callback is taken and cleared before it is called, so it fires at most once and the
     * static field stops holding it. Data is fetched only when access was granted, and the
     * activity finishes in every case.
     */
    private fun onResult(granted: Boolean) {
        val callback = ParentActivity.fitCallback
        ParentActivity.fitCallback = null
        callback?.callBack(granted)
        if (granted) {
            GoFitUtils.fetchData(this, GoogleSignIn.getAccountForExtension(this, fitnessOptions))
        }
        finish()
    }

    companion object {
        const val REQUEST_FIT_PERMISSIONS = 1001
    }
}
