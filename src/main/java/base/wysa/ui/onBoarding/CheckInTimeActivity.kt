/*
 * Lets the user pick a check-in time during onboarding. onCreate defaults the time to 08:00, wires
 * the option card to a 12-hour time picker and the button to submitResponse, then fetches the
 * screen named by the "type" extra. showScreen stores that screen and starts a chained reveal of
 * title, subtitle, card and button. Picking a time updates the card text and button.
 * submitResponse posts the chosen time with the fields of the selected CTA, or posts only the
 * default CTA when no time was picked.
 */
package base.wysa.ui.onBoarding

import android.app.TimePickerDialog
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TimePicker
import androidx.databinding.DataBindingUtil
import app.network.BindingAdapters
import app.api.ApiClient
import app.ui.binding.OptionCardBinding
import app.onboarding.callbacks.CheckInTimeConversionCallback
import app.core.ui.onboarding.CheckInTimeScreenCallback
import app.common2.AppUtils
import base.wysa.R
import base.wysa.model.Cta
import base.wysa.model.UserModel
import java.text.SimpleDateFormat
import java.util.Calendar

class CheckInTimeActivity : ParentOnboardActivity() {
    /**
     * One calendar is shared by the picker, the card text and the submitted timestamp. It keeps
     * today's date; only hour, minute and second are changed.
     */
    val calendar: Calendar = Calendar.getInstance()
    lateinit var binding: OptionCardBinding
    /**
     * The value in milliseconds is both the gap between reveal steps and the animation length
     * passed to AppUtils.animateIn.
     */
    val animationDelay = 700
    lateinit var context: Context
    lateinit var screen: UserModel.OnboardingScreen
    /**
     * submitResponse reads this flag to choose between sending the time with selectedCta and
     * sending the default cta alone.
     */
    var timeSelected = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_check_time)
        context = this
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setBackgroundDrawableResource(R.color.white)
            window.statusBarColor = Color.WHITE
        }
        calendar.set(Calendar.HOUR_OF_DAY, 8)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        binding.cardContainer.setOnClickListener {
            openTimePicker(it)
        }
        binding.ctaButton.setOnClickListener{
            submitResponse()
        }
        ApiClient.instance.botApi.getOnBoardingScreen(intent.getStringExtra("type")).enqueue(CheckInTimeScreenCallback(this))
    }

    fun openTimePicker(view : View) {
        // The picker opens at the calendar's current hour and minute in 12-hour mode, so reopening
        // it shows the last chosen time.
        val timePickerDialog = TimePickerDialog(context, TimePickerDialog.OnTimeSetListener { timePicker, hour, minute ->
            onTimeSet(timePicker, hour, minute)
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false)
        timePickerDialog.show()
    }

    fun onTimeSet(timePicker: TimePicker, hour: Int, minute: Int) {
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        // Example: hour 14 and minute 5 display as "02:05 PM".
        val simpleDateFormat = SimpleDateFormat("hh:mm a")
        binding.cardText.text = simpleDateFormat.format(calendar.time)
        // screen is lateinit, so this needs showScreen to have run first.
        binding.ctaButton.text = screen.selectedCta.title
        binding.ctaButton.isEnabled = true
        timeSelected = true
    }

    override fun setupScreen() {
        ApiClient.instance.botApi.getOnBoardingScreen(intent.getStringExtra("type")).enqueue(CheckInTimeScreenCallback(this))
    }

    fun submitResponse() {
        var currentCta : Cta
        if (timeSelected) {
            // The time is sent as date, 24-hour time and numeric zone offset, such as +0530, not
            // as the 12-hour text shown on the card.
            screen.userResponse.put("time", SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(calendar.time))
            currentCta = screen.selectedCta
        }else{
            currentCta = screen.cta
        }
        // Both branches send the same five fields, taken from whichever CTA was chosen.
        screen.userResponse.put("ctaId", currentCta.ctaId)
        screen.userResponse.put("style", currentCta.style)
        screen.userResponse.put("textColor", currentCta.textColor)
        screen.userResponse.put("title", currentCta.title)
        screen.userResponse.put("elementId", currentCta.elementId)
        ApiClient.instance.botApi.sendOnbResponse(screen.type, screen).enqueue(CheckInTimeConversionCallback(this))
    }

    fun showScreen(screenData: UserModel.OnboardingScreen) {
        screen = screenData
        // When selection is not mandatory, the button works before any time is picked and submits
        // the default cta.
        binding.ctaButton.isEnabled = !screen.isSelectionMandatory
        // Title, subtitle, option card and CTA are revealed one after another
        Handler(Looper.getMainLooper()).postDelayed({ showTitle(screenData) }, animationDelay.toLong())
        trackScreenSeen(screenData.type)
    }

    /**
     * Each reveal step shows its view, animates it in and schedules the next step 700 ms later.
     * After showScreen, the title appears at 0.7 s, the subtitle at 1.4 s, the card at 2.1 s and
     * the button at 2.8 s.
     */
    fun showTitle(screenData: UserModel.OnboardingScreen) {
        binding.titleText.visibility = View.VISIBLE
        binding.titleText.text = screenData.title
        AppUtils.animateIn(binding.titleText, animationDelay)
        Handler(Looper.getMainLooper()).postDelayed({ showSubtitle(screenData) }, animationDelay.toLong())
    }

    fun showSubtitle(screenData: UserModel.OnboardingScreen) {
        binding.subtitleText.visibility = View.VISIBLE
        binding.subtitleText.text = screenData.subtitle
        AppUtils.animateIn(binding.subtitleText, animationDelay)
        Handler(Looper.getMainLooper()).postDelayed({ showOptionCard(screenData) }, animationDelay.toLong())
    }

    fun showOptionCard(screenData: UserModel.OnboardingScreen) {
        binding.cardContainer.visibility = View.VISIBLE
        // Only the first option is used, so options needs at least one entry. A null first entry
        // leaves the card's background and text unchanged.
        val item = screenData.options[0]
        if (item != null) {
            BindingAdapters.setGradient(binding.cardBackground,
                    listOf(item.background.solidColor, item.background.solidColor))
            BindingAdapters.loadImage(binding.cardBackground, item.background.imageUrl)
            binding.cardText.text = item.title
        }
        AppUtils.animateIn(binding.cardContainer, animationDelay)
        Handler(Looper.getMainLooper()).postDelayed({ showCta(screenData) }, animationDelay.toLong())
    }

    fun showCta(screenData: UserModel.OnboardingScreen) {
        // The button first shows the default cta title; onTimeSet later swaps in the title of
        // selectedCta.
        binding.ctaButton.text = screenData.cta.title
        binding.ctaButton.visibility = View.VISIBLE
        AppUtils.animateIn(binding.ctaButton, animationDelay)
    }
}
