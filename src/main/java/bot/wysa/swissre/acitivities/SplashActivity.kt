/*
 * Shows a splash screen that starts a Branch session with the launching intent's link and waits
 * for Branch to return the referring data. Branch's callback runs routeAfterDeepLink, which passes
 * that data to Wysa and picks the next screen: the PIN screen, the device credential screen or
 * NavigationActivity. The PIN and credential screens are both started with
 * CODE_AUTHENTICATION_VERIFICATION, and onActivityResult opens NavigationActivity only on
 * RESULT_OK. onNewIntent swaps in the new intent before restarting Branch, so routing reads the
 * new link. onCreate also sends the Firebase messaging token to Wysa through
 * SwissReApplication.updateFcmToken.
 */
package bot.wysa.swissre.acitivities

import android.annotation.SuppressLint
import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import base.wysa.ui.Wysa
import bot.wysa.swissre.R
import bot.wysa.swissre.app.SwissReApplication
import com.google.firebase.messaging.FirebaseMessaging
import io.branch.referral.Branch
import org.json.JSONObject

/**
 * Request code used for both the PIN screen and the credential screen, so onActivityResult treats
 * both results the same way.
 */
const val CODE_AUTHENTICATION_VERIFICATION = 4567

@SuppressLint("CustomSplashScreen")
class SplashActivity : ParentActivity() {

    // Routes on once Branch has resolved the deep link data.
    private val branchCallback = Branch.BranchReferralInitListener { referringParams, _ ->
        routeAfterDeepLink(this, referringParams)
    }


    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CODE_AUTHENTICATION_VERIFICATION) {
            // Any other result, such as a cancelled check, starts nothing and leaves the splash
            // screen open.
            if (resultCode == Activity.RESULT_OK) {
                Intent(this, NavigationActivity::class.java).also {
                    // Passes the original launching link on, so it is still handled after the
                    // unlock.
                    it.data = intent?.data
                    startActivity(it)
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The link data comes from the launching intent, and branchCallback routes the user once
        // the session resolves.
        Branch.sessionBuilder(this).withCallback(branchCallback).withData(intent.data).init()
        FirebaseMessaging.getInstance().token.addOnCompleteListener { SwissReApplication.updateFcmToken(it) }
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Without setIntent, the routing code would read host.intent?.data from the old link
        // instead of the new one.
        setIntent(intent)
        Branch.sessionBuilder(this).withCallback(branchCallback).reInit()
    }


    companion object {

        /**
         * Hands the deep link data to Wysa, then opens the PIN screen, the device credential screen
         * or the navigation screen.
         */
        @JvmStatic
        fun routeAfterDeepLink(host: SplashActivity, sparkData: JSONObject?) {
            Wysa.getInstance().handleDeepLink(sparkData?.toString())
            Wysa.getInstance().apply {
                if (isPinSet) {
                    openPinScreen(host, CODE_AUTHENTICATION_VERIFICATION)
                } else if (!isAppLocked || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    Intent(host, NavigationActivity::class.java).also {
                        // The link the app was opened with (exampleapp://... or a Branch link) is
                        // handled by NavigationActivity.handleUri.
                        it.data = host.intent?.data
                        host.startActivity(it)
                    }
                    host.finish()
                } else if (!host.isFinishing) {
                    val manager = host.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                    // On a device with no secure lock screen, nothing is started and the splash
                    // screen stays open.
                    if (manager.isKeyguardSecure) {
                        val intent = manager.createConfirmDeviceCredentialIntent(host.getString(R.string.pin_screen_title), host.getString(R.string.pin_screen_desc))
                        host.startActivityForResult(intent, CODE_AUTHENTICATION_VERIFICATION)
                    }
                }
            }

        }
    }


}
