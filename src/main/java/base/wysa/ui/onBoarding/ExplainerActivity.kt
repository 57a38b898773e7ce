/*
 * Shows an explainer onboarding screen made of cards. onCreate and setupScreen fetch the screen
 * named by the "type" extra, or "explainer_screen#pre_pss" when that is absent. showScreen stores
 * the screen, renders its cards with ExplainerCardCallback and binds the screen to the layout. A
 * card with an action opens ActionHandlerActivity. A card without one is posted back to the
 * server, and a 200 reply moves on to the next screen.
 */
package base.wysa.ui.onBoarding

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.api.ApiClient
import app.ui.binding.OnboardingBinding
import app.onboarding.callbacks.ExplainerScreenCallback
import base.wysa.R
import base.wysa.model.CardsItem
import base.wysa.model.UserModel
import handlers.ExplainerCardCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class ExplainerActivity : ParentOnboardActivity() {
    lateinit var binding: OnboardingBinding
    lateinit var screen: UserModel.OnboardingScreen
    /**
     * This is replaced only when the intent carries a "type" extra. If that extra is not a string,
     * getStringExtra yields null and null is what gets requested.
     */
    var screenType: String? = "explainer_screen#pre_pss"
    lateinit var context: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_explainer) as OnboardingBinding
        context = this
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setBackgroundDrawableResource(R.color.white)
            window.statusBarColor = Color.WHITE
        }
        if (intent.hasExtra("type") ){
            screenType = intent.getStringExtra("type")
        }
        ApiClient.instance.botApi.getOnBoardingScreen(screenType).enqueue(ExplainerScreenCallback(this))
    }

    fun showScreen(screenData: UserModel.OnboardingScreen) {
        screen = screenData
        renderCards(binding.contentLayout, screenData.options, ExplainerCardCallback(this), true)
        binding.onboardingScreen = screenData
        // An empty or null title hides subtitleText.
        if (screenData.title == null || TextUtils.isEmpty(screenData.title)) {
            binding.subtitleText.visibility = View.GONE
        }
        trackScreenSeen(screenData.type)
    }

    fun onCardClicked(item: CardsItem) {
        // A card with a non-empty action is handed whole to ActionHandlerActivity, and nothing is
        // sent to the server.
        if (!TextUtils.isEmpty(item.action)){
            val intent = Intent(this, ActionHandlerActivity::class.java)
            intent.putExtra("card", item)
            startActivity(intent)
        }else{
            // screen is lateinit, so this path needs showScreen to have run first.
            screen.userResponse = getCardAnalytics(item)
            ApiClient.instance.botApi.sendOnbResponse(screen.type, screen).enqueue(object : Callback<UserModel.ConversionResponse> {
                override fun onFailure(call: Call<UserModel.ConversionResponse>, t: Throwable) {
                    Toast.makeText(context, R.string.server_error, Toast.LENGTH_SHORT).show()
                    // Network failures are logged against the request path with status -1 and the
                    // throwable's message.
                    val bundle = createStatusBundle(call.request().url.encodedPath, -1, t.message)
                    trackEvent("ERROR", bundle)
                }

                override fun onResponse(call: Call<UserModel.ConversionResponse>, response: Response<UserModel.ConversionResponse>) {
                    // Only an exact 200 counts as success. Any other code, including other 2xx
                    // codes, shows the error toast and is logged with that code.
                    if (response.code() == 200) {
                        trackScreenSubmitted(screen.type, Bundle())
                        onButtonPressed(binding.root)
                        // The body must be non-null on a 200 reply, or the !! throws. Its
                        // nextScreenType decides where to navigate.
                        navigateAfterDelay(user, response.body()!!.nextScreenType, screen)
                    } else {
                        Toast.makeText(context, R.string.server_error, Toast.LENGTH_SHORT).show()
                        val bundle = createStatusBundle(call.request().url.encodedPath, response.code())
                        trackEvent("ERROR", bundle)
                    }
                }
            })
        }
    }

    override fun setupScreen() {
        ApiClient.instance.botApi.getOnBoardingScreen(screenType).enqueue(ExplainerScreenCallback(this))
    }

}
