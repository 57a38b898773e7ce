/*
 * Hosts the main screens under a bottom navigation bar and a settings drawer, on top of
 * ParentActivity. The launch intent and later intents go through handleIntent, which opens the
 * chat, runs a named action or handles a URI. Tab changes set bottomNav.selectedItemId and leave
 * the screen change to the listener installed in onCreate. Results from settings screens and the
 * chat come back in onActivityResult and update the drawer or switch tabs. canCheckOnboarding
 * decides whether onResume asks for the onboarding status.
 */
package bot.wysa.swissre.acitivities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import base.wysa.ui.BaseChatFragment
import base.wysa.ui.HomeFragment
import base.wysa.ui.Wysa
import base.wysa.ui.settings.CustomDrawer
import base.wysa.ui.settings.SettingFragment
import bot.wysa.swissre.R
import bot.wysa.swissre.databinding.ActivityNavigationBinding
import app.ui.callbacks.NavItemSelectedListener
import onboarding.OnboardingStatusCallback

class NavigationActivity : ParentActivity() {
    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }

    lateinit var binding: ActivityNavigationBinding
    private lateinit var activity: NavigationActivity
    private var settingsDrawer: CustomDrawer? = null
    /**
     * Set by showFragment; onBackPressed reads it, so a fragment must have been shown before back
     * is pressed.
     */
    private lateinit var currentFragment: Fragment
    var canCheckOnboarding = false


    /**
     * Only the first matching branch runs, in this order: questionId, then action "trigger-bot",
     * then a non-blank ACTION. For example, extras {action: "Trigger-Bot"} open the chat because
     * the comparison ignores case. A data URI is handled after this, whichever branch ran.
     */
    private fun handleIntent(intent: Intent?) {
        if (intent == null) return

        if (intent.extras?.containsKey("questionId") == true) {
            Wysa.getInstance().openWysaChat(activity, false, intent.extras)
        } else if ("trigger-bot".equals(intent.extras?.getString("action"), true)) {
            Wysa.getInstance().openWysaChat(activity, false, intent.extras)
        } else if (intent.extras?.getString("ACTION")?.isNullOrBlank() == false) {
            basicActions(intent.extras?.getString("ACTION")
                    ?: "", "ONBOARDING", "", null, null)
        }
        intent.data?.let {
            handleUri(it)
        }
    }

    /**
     * currentFragment is recorded before the commit, so it names the new fragment even when the
     * commit throws. On IllegalStateException the swap is dropped and canCheckOnboarding goes back
     * to false, so the next onResume checks onboarding again.
     */
    fun showFragment(fragment: Fragment) {
        this.currentFragment = fragment
        try {
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
        } catch (e: IllegalStateException) {
            canCheckOnboarding = false
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are handled, and only once the drawer exists. A chat result maps
        // "open_feed" to tab 0, the coach actions to tab 1 and "open_journey" to tab 3; any other
        // action is ignored.
        if (resultCode == Activity.RESULT_OK) {
            settingsDrawer?.let {
                when (requestCode) {
                    SettingFragment.DISABLE_CODE_AUTHENTICATION_VERIFICATION, BaseChatFragment.PIN_REMOVE -> {
                        it.disablePin()
                        Toast.makeText(this, "Security Removed", Toast.LENGTH_SHORT).show()
                    }
                    SettingFragment.ENABLE_CODE_AUTHENTICATION_VERIFICATION -> {
                        it.enablePin()
                        Toast.makeText(this, "Security Added", Toast.LENGTH_SHORT).show()
                    }
                    SettingFragment.RESET_CODE_AUTHENTICATION_VERIFICATION, SettingFragment.LOGOUT -> {
                        it.resetData()
                    }
                    Wysa.WYSA_CHAT_REQUEST_CODE -> {
                        data?.let { innerData ->
                            when (innerData.getStringExtra("action")) {
                                "open_feed" -> {
                                    openTab(0, "")
                                }
                                "apollo_hc", "coach",
                                "open_coach" -> {
                                    openTab(1, "")
                                }
                                "open_journey" -> {
                                    openTab(3, "")
                                }
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Back closes an open drawer first, then returns to the home tab, and leaves the activity only
     * from home.
     */
    override fun onBackPressed() {
        if (settingsDrawer?.isMenuShowing == true) {
            settingsDrawer?.toggle()
        } else {
            if (currentFragment !is HomeFragment) {
                binding.bottomNav.selectedItemId = R.id.navigation_home
            } else
                super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNavigationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        activity = this
        // Set before handleIntent, so that a tab the intent opens shows its screen.
        binding.bottomNav.setOnItemSelectedListener(NavItemSelectedListener(this, 2))
        handleIntent(intent)
        // Until this line settingsDrawer is null, so drawerOpen and the onActivityResult handling
        // do nothing.
        settingsDrawer = Wysa.getInstance().getSettingsView(activity, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * The onboarding check runs on every resume while canCheckOnboarding is false.
     */
    override fun onResume() {
        super.onResume()
        if (!canCheckOnboarding)
            Wysa.getInstance()
                    .checkOnbStatus(OnboardingStatusCallback(this))
    }

    /**
     * Only an open request toggles the drawer; false is ignored.
     */
    override fun drawerOpen(open: Boolean) {
        if (open) {
            settingsDrawer?.toggle()
        }
    }

    /**
     * Index 1 selects therapist, 2 tools and 3 journey; any other index, 0 or -1 included, selects
     * home.
     */
    override fun openTab(index: Int, channel: String) {
        binding.bottomNav.selectedItemId = when (index) {
            1 -> {
                R.id.navigation_therapist
            }
            2 -> R.id.navigation_tools
            3 -> R.id.navigation_journey
            else -> R.id.navigation_home
        }

    }
}
