/*
 * Displays a wellbeing summary screen fetched from the bot API. onCreate and setupScreen request
 * the screen whose type comes from the "type" extra, or "wellbeing_score" when that is absent.
 * showScreen fills the title, total score, optional description, option cards and three fixed
 * score rows. Tapping a card stores the card's analytics on the screen and posts it back with
 * WellbeingScoreConversionCallback.
 */
package base.wysa.ui.onBoarding

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.api.ApiClient
import app.ui.binding.ProgressSummaryBinding
import app.onboarding.callbacks.WellbeingScoreCallback
import app.onboarding.callbacks.WellbeingScoreConversionCallback
import base.wysa.R
import base.wysa.model.CardsItem
import base.wysa.model.UserModel

class ActivityWellbeingScore : ParentOnboardActivity() {
    lateinit var binding: ProgressSummaryBinding
    /**
     * Starts as "wellbeing_score" and is replaced by the "type" extra in onCreate when one is
     * given. The same value names the screen that is fetched and the screen reported to
     * trackScreenSeen.
     */
    var screenType = "wellbeing_score"
    lateinit var context: Context

    fun showScreen(screenData: UserModel.OnboardingScreen) {
        binding.titleText.text = screenData.title
        binding.totalScoreText.text = screenData.wellbeingData.totalScoreString
        // An empty or null description leaves whatever text the layout already holds.
        if (!screenData.description.isNullOrEmpty()) {
            binding.descriptionText.text = screenData.description
        }

        // Each card's click lambda captures screenData, so a tap posts back the screen that
        // rendered the card.
        renderCards(binding.cardsContainer, screenData.options, { item -> onCardClicked(screenData, item) }, true)

        // Rows are matched by exact title, so a score titled anything other than Mind, Body or
        // Sleep is skipped. When a title repeats, the later score overwrites the earlier row.
        for (score in screenData.wellbeingData.scores) {
            when (score.title) {
                "Mind" -> {
                    // tintColor must be in a format Color.parseColor accepts, such as "#RRGGBB",
                    // or the call throws IllegalArgumentException.
                    binding.mindTitle.setTextColor(Color.parseColor(score.tintColor))
                    binding.mindTitle.text = score.title
                    binding.mindScoreText.text = score.scoreString
                    binding.mindProgress.progress = score.score
                }
                "Body" -> {
                    binding.bodyTitle.setTextColor(Color.parseColor(score.tintColor))
                    binding.bodyTitle.text = score.title
                    binding.bodyScoreText.text = score.scoreString
                    binding.bodyProgress.progress = score.score

                }
                "Sleep" -> {
                    binding.sleepTitle.setTextColor(Color.parseColor(score.tintColor))
                    binding.sleepTitle.text = score.title
                    binding.sleepScoreText.text = score.scoreString
                    binding.sleepProgress.progress = score.score
                }
            }
        }
        trackScreenSeen(screenType)
    }

    fun onCardClicked(screen: UserModel.OnboardingScreen, item: CardsItem) {
        screen.userResponse = getCardAnalytics(item)
        ApiClient.instance.botApi.sendOnbResponse(screen.type, screen).enqueue(WellbeingScoreConversionCallback(this, screen))
    }

    override fun setupScreen() {
        ApiClient.instance.botApi.getOnBoardingScreen(screenType).enqueue(WellbeingScoreCallback(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setBackgroundDrawableResource(R.color.white)
            window.statusBarColor = Color.WHITE
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wellbeing_score)
        context = this
        screenType = intent.getStringExtra("type") ?: "wellbeing_score"
        ApiClient.instance.botApi.getOnBoardingScreen(screenType).enqueue(WellbeingScoreCallback(this))
    }
}
