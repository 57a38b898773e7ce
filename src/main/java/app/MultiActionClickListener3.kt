/*
 * Runs one of five click actions, picked by the type code, after casting the two untyped
 * constructor values to the receiver and argument that action needs. Code 0 passes a feed card to
 * the adapter's action listener, 1 navigates up, 2 submits a chat date answer, 3 forwards an
 * onboarding sign-in click, and any other code opens a settings option's URL in a web view. Values
 * of the wrong type for the code throw ClassCastException on click.
 */
package app

import android.view.View
import android.widget.DatePicker
import android.widget.Toast
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import app.common2.AppUtils
import app.network.BindingAdapters
import app.ui.adapters.FeedAdapter
import base.wysa.R
import base.wysa.model.CardsItem
import base.wysa.model.ChatModel
import base.wysa.model.Content
import base.wysa.model.SubscriptionStatus
import base.wysa.model.UserModel
import base.wysa.ui.BaseChatFragment
import base.wysa.ui.onBoarding.ActivitySyncData
import base.wysa.ui.settings.SettingFragment
import org.joda.time.DateTime
import org.json.JSONObject

class MultiActionClickListener3(
    private val targetAdapter: Any,
    private val context: Any,
    private val type: Int
) : View.OnClickListener {
    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    override fun onClick(v: View) {
        when (type) {
            0 -> (this.targetAdapter as FeedAdapter.WellbeingScoreViewHolder).adapter.actionListener.onClick(
                this.context as CardsItem
            )
            1 -> NavigationUI.navigateUp(
                this.targetAdapter as NavController,
                this.context as AppBarConfiguration
            )
            2 -> {
                val fragment = this.targetAdapter as BaseChatFragment
                val answer = this.context as ChatModel
                // The answer is sent only when the chat socket is connected and the network is
                // available; otherwise only a disconnect toast is shown and nothing is posted.
                if (fragment.socket.connected() && BindingAdapters.isNetworkAvailable(fragment.activity)) {
                    val height = fragment.answerContainer.height
                    val picker = v.tag as DatePicker
                    // The clicked view's tag must hold the DatePicker. The date is set to
                    // midnight, and the month gets + 1 because picker months start at 0 and Joda
                    // months at 1, so picker month 0 becomes January.
                    val date = DateTime().withDate(
                        picker.year,
                        picker.month + 1,
                        picker.dayOfMonth
                    ).withTime(0, 0, 0, 0)
                    val str = date.toString()
                    val formattedDate = date.toString("dd MMMM yy")
                    fragment.messageAdapter.notifyItemChanged(fragment.messages.size - 1)
                    // The chosen date is shown in the chat as a text message in dd MMMM yy form,
                    // while the server gets the yyyy-MM-dd form.
                    val content = Content()
                    content.type = "text"
                    content.value = formattedDate
                    fragment.appendMessage(content, true)
                    // Any exception from building the JSON or posting it is printed and swallowed,
                    // so the views are still animated afterwards.
                    try {
                        val data = JSONObject()
                        data.put("trigger", date.toString("yyyy-MM-dd"))
                        data.put("questionId", answer.questionId)
                        fragment.postToServer(answer.targetUrl, data, null, fragment.booleanCallback)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    fragment.animateViews(
                        false,
                        true,
                        fragment.answerContainer,
                        fragment.freeTextContainer
                    )
                } else {
                    Toast.makeText(fragment.activity, R.string.disconnect, Toast.LENGTH_SHORT).show()
                }
            }
            3 -> ActivitySyncData.onSignInClick(
                this.targetAdapter as ActivitySyncData,
                this.context as UserModel.OnboardingScreen, v
            )
            else -> AppUtils.showWebView(
                (this.context as SubscriptionStatus.SettingOptions).url,
                (this.targetAdapter as SettingFragment).activity.supportFragmentManager,
                null, true
            )
        }

    }
}
