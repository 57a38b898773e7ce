/*
 * Sets up the app process: it starts the Wysa library with LibraryConfig, sends the Firebase
 * messaging token to Wysa when it arrives, and starts Branch, with logging and test mode turned on
 * only in non-production builds.
 */
package bot.wysa.swissre.app

import androidx.multidex.MultiDexApplication
import base.wysa.ui.Wysa
import bot.wysa.swissre.BuildConfig
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import config.LibraryConfig
import io.branch.referral.Branch

class SwissReApplication : MultiDexApplication() {

    companion object {
        /**
         * Also used by SplashActivity. Failed tasks and null tokens are ignored.
         */
        fun updateFcmToken(task: Task<String?>) {
            if (task.isSuccessful && task.result != null) {
                task.result?.also {
                    Wysa.getInstance().updateFCM(it)
                }
            }
        }
    }


    override fun onCreate() {
        super.onCreate()
        Wysa.getInstance().libraryInit(this, LibraryConfig.config)
        FirebaseMessaging.getInstance().token.addOnCompleteListener { updateFcmToken(it) }
        if (!BuildConfig.ISPROD) {
            Branch.enableLogging()
            Branch.enableTestMode()
        }
        Branch.getAutoInstance(this)
    }
}
