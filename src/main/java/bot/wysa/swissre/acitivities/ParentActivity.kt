/*
 * Base activity for the app's screens, answering the Wysa layer's calls for Google Fit sign-in and
 * revocation, subscriptions and remote config. On create it registers itself with Wysa and cancels
 * all shown notifications. signIntoGoogle answers at once when the account holds the Fit scopes.
 * Otherwise it parks the callback in the static fitCallback and starts ConnectFitActivity, which
 * reads and clears it. fitnessOptions has to match the set in ConnectFitActivity, so both check
 * the same scopes.
 */
package bot.wysa.swissre.acitivities

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import base.wysa.interfaceCallbacks.FirebaseCallback
import base.wysa.interfaceCallbacks.GenericCallback
import base.wysa.interfaceCallbacks.GoFitCallback
import base.wysa.ui.NavigationHelperActivity
import base.wysa.ui.Wysa
import bot.wysa.swissre.utils.GoFitUtils
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataType

open class ParentActivity : NavigationHelperActivity(), FirebaseCallback, GoFitCallback {
    val fitnessOptions: FitnessOptions by lazy {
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

    /**
     * Recomputed on every read from the current sign-in state with the Fit extension.
     */
    internal val googleAccount: GoogleSignInAccount
        get() = GoogleSignIn.getAccountForExtension(this, fitnessOptions)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Wysa.getInstance().setCallbackActivity(this)
        (getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.cancelAll()
    }

    override fun manageSubscription(sku: String?, isActive: Boolean?) {
    }

    /**
     * Revokes the app's Google sign-in access for the Fit scopes, then disables Fit for the
     * account.
     */
    override fun revokeAccess() {
        GoogleSignIn.getClient(this, GoogleSignInOptions.Builder()
                .addExtension(fitnessOptions)
                .build())
                .revokeAccess()

        Fitness.getConfigClient(this, googleAccount).disableFit()
    }

    /**
     * When access is already held, the callback hears true before the data fetch starts.
     */
    override fun signIntoGoogle(callback: GenericCallback<Boolean>?) {
        if (hasFitPermissions()) {
            callback?.callBack(true)
            GoFitUtils.fetchData(this, googleAccount)
        } else {
            fitCallback = callback
            startActivity(Intent(this, ConnectFitActivity::class.java))
        }
    }

    /**
     * Returns a new empty map on each call.
     */
    override fun getRemoteConfig(): MutableMap<String, Any> = HashMap()

    override fun hasFitPermissions(): Boolean {
        return GoogleSignIn.hasPermissions(googleAccount, fitnessOptions)
    }

    companion object {
        /**
         * Static so that ConnectFitActivity, a separate activity, can reach it. It holds one
         * callback at a time: a second signIntoGoogle before an answer replaces the first, which
         * is then never called.
         */
        @JvmStatic
        var fitCallback: GenericCallback<Boolean>? = null
    }
}
