/*
 * Gives onboarding screens shared behaviour: event tracking, a button fade-out followed by delayed
 * navigation, status bundles, a connection-error snackbar and rendering of server-sent cards into
 * a LinearLayout. Subclasses supply setupScreen. onButtonPressed sets buttonPressed, which
 * navigateAfterDelay then reads to choose between a 700 ms delay and no delay before posting the
 * navigation task. renderCards inflates one binding per card, styles it by its style string and
 * the enabled status, and wires clicks to the given callback only when enabled. The companion's
 * getNextScreenIntent reads the saved status JSON and maps its next screen value to the activity
 * that shows that screen.
 */
package base.wysa.ui.onBoarding

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import base.wysa.R
import base.wysa.application.BaseChatApplication
import base.wysa.db.ContentPreference
import base.wysa.interfaceCallbacks.GenericCallback
import base.wysa.model.CardsItem
import base.wysa.model.StatusModel
import base.wysa.model.UserModel
import base.wysa.ui.assessment.AssessmentActivity
import base.wysa.ui.assessment.ClinicalAssessment

import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson

import app.ActionClickListener
import app.ChatUtils
import app.ClickDispatcher
import app.common2.AppUtils
import app.listeners.OnboardingNavigationTask
import app.ui.binding.IconTextBinding

abstract class ParentOnboardActivity : AppCompatActivity() {
    @JvmField var lastStartTime: Long = 0
    @JvmField var user: UserModel? = null
    /**
     * Set by onButtonPressed and read by navigateAfterDelay to decide whether to wait for the
     * fade-out animation.
     */
    @JvmField var buttonPressed: Boolean = false

    abstract fun setupScreen()

    /**
     * Back never leaves the screen because super is not called; the user only sees a toast.
     */
    override fun onBackPressed() {
        Toast.makeText(this, "Please complete the on-boarding", Toast.LENGTH_SHORT).show()
    }

    /**
     * Sends ONB_SCREEN_SEEN with a fresh bundle holding only the screen type.
     */
    fun trackScreenSeen(type: String) {
        val properties = Bundle()
        properties.putString("type", type)
        trackEvent("ONB_SCREEN_SEEN", properties)
    }

    fun trackEvent(key: String, properties: Bundle?) {
        ChatUtils.sendEvent(key,properties)
    }

    /**
     * Writes the type into the caller's own bundle rather than a copy, so a passed bundle comes
     * back with its "type" key set or overwritten; null gets a new bundle.
     */
    fun trackScreenSubmitted(type: String, properties: Bundle?) {
        var props = properties
        if (props == null)
            props = Bundle()
        props.putString("type", type)
        trackEvent("ONB_SCREEN_SUBMITTED", props)
    }

    /**
     * Fades the view out over 700 ms, the same length navigateAfterDelay waits once this flag is
     * set.
     */
    fun onButtonPressed(v: View) {
        buttonPressed = true
        AppUtils.fadeOutUp(v, 700)
    }


    /**
     * Posts to the main looper, so the navigation task runs on the UI thread; with no button press
     * it is posted with zero delay and still runs only after the current message finishes.
     */
    fun navigateAfterDelay(user: UserModel?, type: String, currentScreen: UserModel.OnboardingScreen?) {
        // Wait for the button fade-out to finish before moving on
        Handler(Looper.getMainLooper()).postDelayed(OnboardingNavigationTask(this, user, type, currentScreen, 0), if (buttonPressed) 700L else 0L)

    }

    /**
     * Returns an empty map for a null card, otherwise the card's four analytics fields keyed by
     * name.
     */
    fun getCardAnalytics(item: CardsItem?): Map<String, String> {
        val map = HashMap<String, String>()
        if (item == null) return map
        map["ctaId"] = item.ctaId
        map["elementId"] = item.elementId
        map["title"] = item.title
        map["type"] = item.type
        return map
    }


    fun showConnectionError(view: View) {
        // LENGTH_INDEFINITE keeps the snackbar up until it is dismissed or its retry action is
        // taken, which ActionClickListener handles.
        val snackbar = Snackbar.make(view, R.string.error_connect, Snackbar.LENGTH_INDEFINITE).setAction(R.string.retry, ActionClickListener(this, 6))
        snackbar.show()
    }

    fun createStatusBundle(API: String, STATUS: Int): Bundle {
        val mBundle = Bundle()
        mBundle.putString("API", API)
        mBundle.putInt("STATUS", STATUS)
        return mBundle
    }


    /**
     * Extends the two-key bundle with "MESSAGE", which is stored even when null.
     */
    fun createStatusBundle(API: String, STATUS: Int, MESSAGE: String?): Bundle {
        val mBundle = createStatusBundle(API, STATUS)
        mBundle.putString("MESSAGE", MESSAGE)
        return mBundle
    }

    /**
     * Clears the container first, so each call replaces earlier cards, and a null list leaves it
     * empty. When status is true, cards use their own text colours and respond to clicks. When it
     * is false, their text is greyed and they cannot be clicked.
     */
    fun renderCards(m: LinearLayout, cards: List<CardsItem>?, navTask: GenericCallback<CardsItem>, status: Boolean) {
        m.removeAllViews()
        if (cards == null) return
        val inflater = LayoutInflater.from(this)
        // One-based position stored on each row's view under object_key; the third card gets 3.
        var i = 1
        for (card in cards) {
            // attachToRoot is false, so the row is added explicitly at the end of the loop after
            // all styling.
            val b = DataBindingUtil.inflate<IconTextBinding>(inflater, R.layout.text_image, m, false)

            // A card with an image URL is forced to the image style whatever style it arrived
            // with, and this change is written back to the card object.
            if (!TextUtils.isEmpty(card.imageUrl)) {
                card.style = "image_url"
            }
            if (!TextUtils.isEmpty(card.style)) {
                when (card.style) {
                    "down_button" -> {
                        b.endIcon.visibility = View.GONE
                        b.bodyText.visibility = View.GONE
                        b.startIcon.visibility = View.VISIBLE
                    }
                    "image_url" -> {
                        b.setIconVisible(true)
                        b.endIcon.visibility = View.VISIBLE
                        b.container.setBackgroundResource(R.drawable.white_rectangle)
                        b.setTitle(card.imageUrl)
                        b.bodyText.visibility = View.GONE
                    }
                    "button" -> {
                        b.setIconVisible(false)
                        // button, button_border and button_filled share a full-width layout with
                        // 30 dp horizontal and 16 dp vertical padding, converted to pixels for
                        // this screen's density.
                        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        b.bodyText.layoutParams = params
                        val pX = AppUtils.dpToPx(30f, this)
                        val PxY = AppUtils.dpToPx(16f, this)
                        b.bodyText.setPadding(pX, PxY, pX, PxY)
                        b.container.setBackgroundResource(R.drawable.round_white)
                    }
                    "button_border" -> {
                        b.setIconVisible(false)
                        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        b.bodyText.layoutParams = params
                        val pX = AppUtils.dpToPx(30f, this)
                        val PxY = AppUtils.dpToPx(16f, this)
                        b.bodyText.setPadding(pX, PxY, pX, PxY)
                        // Enabled cards get the orange shape, coloured text and an elevation of 6;
                        // disabled ones get a grey shape, the disabled colour and no elevation.
                        if (status) {
                            b.container.setBackgroundResource(R.drawable.rounded_orange)
                            b.bodyText.setTextColor(ContextCompat.getColor(this, R.color.org))
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                b.container.elevation = 6f
                            }
                        } else {
                            b.container.setBackgroundResource(R.drawable.light_gray_round_circle)
                            b.bodyText.setTextColor(ContextCompat.getColor(this, R.color.button_disabled))
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                b.container.elevation = 0f
                            }
                        }
                    }
                    "button_filled" -> {
                        b.setIconVisible(false)
                        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        b.bodyText.layoutParams = params
                        val pX = AppUtils.dpToPx(30f, this)
                        val PxY = AppUtils.dpToPx(16f, this)
                        b.bodyText.setPadding(pX, PxY, pX, PxY)
                        if (status) {
                            b.container.setBackgroundResource(R.drawable.rounded_button_orange_bg)
                            b.bodyText.setTextColor(ContextCompat.getColor(this, R.color.white))
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                b.container.elevation = 6f
                            }
                        } else {
                            b.container.setBackgroundResource(R.drawable.light_gray_round_circle)
                            b.bodyText.setTextColor(ContextCompat.getColor(this, R.color.button_disabled))
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                b.container.elevation = 0f
                            }
                        }
                    }
                    "button_rectangle" -> {
                        b.setIconVisible(false)
                        b.container.setBackgroundResource(R.drawable.white_rectangle)
                    }
                    "plain" ->
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            b.bodyText.letterSpacing = 0.1f
                            b.bodyText.setTypeface(Typeface.SANS_SERIF, card.fontStyle)
                            b.bodyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                            // localClassName is the activity class name relative to the package,
                            // so the full-width layout and padding apply on every screen except
                            // one named UkCustomActivity. The padding values here are raw pixels,
                            // not dp.
                            if (!localClassName.equals("UkCustomActivity", ignoreCase = true)) {
                                val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                b.bodyText.layoutParams = params
                                b.bodyText.setPadding(16, 10, 16, 10)
                            }
                        }
                    "url" -> {
                        b.setIconVisible(false)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            b.bodyText.letterSpacing = 0f
                        }
                        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        b.bodyText.layoutParams = params
                        b.bodyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                        // Wraps the title in u tags and stores it back on the card, so the
                        // subtitle set below receives the underlined markup.
                        val content = "<u>" + card.title + "</u>"
                        card.title = content
                    }
                    else -> {
                    }
                }
            } else {
                // Cards with no style keep the default layout on a light grey filled background.
                b.container.setBackgroundResource(R.drawable.light_gray_round_filled)
            }
            // The disabled state overrides any card colour; otherwise textColor goes through
            // Color.parseColor, which throws IllegalArgumentException for a string it cannot
            // parse.
            if (!status) {
                b.bodyText.setTextColor(ContextCompat.getColor(this, R.color.button_disabled))
            } else if (!TextUtils.isEmpty(card.textColor))
                b.bodyText.setTextColor(
                        Color.parseColor(card.textColor))
            // This runs after the style block, so on Lollipop and later letter spacing ends up at
            // 0 for every card except plain ones.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && card.style != "plain") {
                b.bodyText.letterSpacing = 0f
            }
            // The subtitle is set after styling, so it picks up the url style's change to the
            // title.
            b.setSubtitle(card.title)
            // The card is the default tag and the position goes under a separate key, so both can
            // be read back from the clicked view.
            b.root.tag = card
            b.root.setTag(R.string.object_key, i)
            // Only enabled cards get a listener, which hands the card to navTask through
            // ClickDispatcher.
            if (status) {
                b.root.setOnClickListener(ClickDispatcher(this, navTask, card, 1))
            }
            m.addView(b.root)
            i++
        }
    }



    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun getNextScreenIntent(context: Context): Intent {
            // The status comes from stored JSON; an empty value leaves the default StatusModel in
            // place.
            val mUserTempData = ContentPreference.getInstance().getString(ContentPreference.PreferenceKey.STATUS_DATA)
            var status = StatusModel()
            if (!TextUtils.isEmpty(mUserTempData)) {
                status = Gson().fromJson(mUserTempData, StatusModel::class.java)
            }
            var next_screen = status.nextScreen
            //Track restarted when resuming from an existing flow
            if (!TextUtils.isEmpty(next_screen))
                BaseChatApplication.logMessage("ONB_RESTARTED")
            // The part before '#' selects the screen; the full value is passed on as the type
            if (next_screen.contains("#")) {
                next_screen = next_screen.split("#")[0]
            }
            var `in`: Intent? = null
            // Any value not matched, including an empty string, falls through to WelcomeActivity,
            // so a non-null Intent is returned whenever the lookup gets this far.
            when (next_screen) {
                "pss4", "step_assessment", "phq2_gad2" -> {
                    `in` = Intent(context, AssessmentActivity::class.java)
                    `in`.putExtra("from_onb", true)
                    `in`.putExtra("path", next_screen)
                    `in`.putExtra("type", status.nextScreen)
                }

                "user_gender", "pain_assessment_1", "onb_assessment", "pain_feel_alive", "pain_challenges", "pain_availability" -> {
                    // Clinical screens receive the full value under screen_type instead of type.
                    `in` = Intent(context, ClinicalAssessment::class.java)
                    `in`.putExtra("screen_type", status.nextScreen)
                }
                "lifechallenges_selection_screen" -> `in` = Intent(context, ActivityBuildSpace::class.java)
                "post_pss_low", "post_phq_gad_high", "explainer_screen", "post_pss_high", "post_phq_gad_low", "pre_pss" -> {
                    `in` = Intent(context, ExplainerActivity::class.java)
                    `in`.putExtra("type", status.nextScreen)
                }
                "referral_screen" -> {
                    `in` = Intent(context, OnBoardReferralAct::class.java)
                    `in`.putExtra("type", status.nextScreen)
                }
                "referral_agreement" -> {
                    `in` = Intent(context, ActivityGpScreen::class.java)
                    `in`.putExtra("type", status.nextScreen)
                }
                "onb_picker" -> {
                    `in` = Intent(context, AgeActivity::class.java)
                    `in`.putExtra("type", status.nextScreen)
                }
                "wellbeing_score" -> {
                    `in` = Intent(context, ActivityWellbeingScore::class.java)
                    `in`.putExtra("type", status.nextScreen)
                }
                "time_picker" -> {
                    `in` = Intent(context, CheckInTimeActivity::class.java)
                    `in`.putExtra("type", status.nextScreen)
                }
                "healthkit_permission" -> {
                    `in` = Intent(context, ActivitySyncData::class.java)
                    `in`.putExtra("type", status.nextScreen)
                }
                else -> `in` = Intent(context, WelcomeActivity::class.java)
            }
            return `in`
        }
    }
}
