/*
 * Shows a landing screen from the bot API: a header title and subtitle above a list of cards, with
 * a loader while the request runs. loadLandingData is started from onActivityCreated and again
 * from the snackbar's retry action. A good response goes to bindData; a failed call, a non-200
 * reply or a reply with no header card goes to the same indefinite error snackbar. Card clicks
 * reach handleClick, which logs an event and then picks an intent or web view from the CTA's
 * action string.
 */
package base.wysa.ui.therapist

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.ApiClient
import app.common2.AppUtils
import app.core.ui.adapter.CardAdapter
import app.ui.binding.LoaderListBinding
import base.wysa.R
import base.wysa.application.BaseChatApplication
import base.wysa.application.Constants
import base.wysa.db.ContentPreference
import base.wysa.model.Cta
import base.wysa.model.TherapistModel
import com.google.android.material.snackbar.Snackbar
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BaseTherapistFragment : Fragment() {

    /**
     * Set in onCreateView; every other method reads it, so none of them may run before the view
     * has been inflated.
     */
    lateinit var binding: LoaderListBinding

    /**
     * The container is hidden and the loader shown for the whole request; both callbacks hide the
     * loader again. Only status 200 with a non-null body reaches bindData, so a 201 or a 404 both
     * end in the snackbar.
     */
    private fun loadLandingData() {
        binding.loader.visibility = View.VISIBLE
        binding.container.visibility = View.GONE
        ApiClient.instance.botApi.getLandingData().enqueue(object : Callback<TherapistModel> {
            override fun onFailure(call: Call<TherapistModel>, t: Throwable) {
                binding.loader.visibility = View.GONE
                showErrorSnackbar()
            }

            override fun onResponse(call: Call<TherapistModel>, response: Response<TherapistModel>) {
                binding.loader.visibility = View.GONE
                if (response.code() == 200 && response.body() != null) {
                    binding.container.visibility = View.VISIBLE
                    bindData(response.body()!!)
                } else {
                    showErrorSnackbar()
                }
            }

        })
    }

    /**
     * LENGTH_INDEFINITE keeps the snackbar up until the user acts; retry calls loadLandingData
     * again, and each new failure shows a new snackbar.
     */
    private fun showErrorSnackbar() {
        Snackbar.make(binding.frameLayout, R.string.error_connect, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.retry) { onRetryClicked() }
                .show()
    }

    /**
     * Loading starts here because binding already exists, since onCreateView has run by this
     * point.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loadLandingData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_base_therapist, container, false)
        return binding.root
    }

    private fun bindData(model: TherapistModel) {
        // A response with no card of type "header" (case-insensitive) goes to the error snackbar.
        val headerCard = model.cards.firstOrNull { it.type.equals("header", ignoreCase = true) }
        if (headerCard == null) {
            binding.container.visibility = View.GONE
            showErrorSnackbar()
            return
        }
        binding.titleView.text = headerCard.title
        binding.messageView.text = headerCard.subtitle

        // Vertical scrolling is switched off, so the recycler view never scrolls its own rows.
        binding.recyclerView.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        // Only cards whose type is "raised_large" in any case are kept, in response order. For
        // example, cards [header, raised_large, RAISED_LARGE, small] give a list of two, and the
        // header card is shown only through the title views.
        val list = arrayListOf<TherapistModel.TherapistCards>()
        for (i in model.cards) {
            if (i.type.equals("raised_large", true)) {
                list.add(i)
            }
        }
        val adapter = CardAdapter(list) { cta ->
            handleClick(cta)
        }
        binding.recyclerView.adapter = adapter
    }

    /**
     * The event is logged before the dispatch, so every click is logged even when the action is
     * unknown or no app opens it. Actions are matched case-sensitively, unlike card types, and an
     * unknown action does nothing.
     */
    private fun handleClick(cta: Cta) {
        val props = Bundle()
        props.putString("ACTION", cta.action)
        BaseChatApplication.logEvent(Constants.EventProperty("THERAPIST_CTA_CLICKED", props))
        val action = cta.action
        when (action) {
            "sms" -> {
                // cta.phone goes into the sms: URI and cta.value becomes the prefilled text. The
                // activity starts it, so the result goes to the activity rather than to this
                // fragment.
                val i = Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + cta.phone))
                i.putExtra("sms_body", cta.value)
                activity?.startActivityForResult(i, 2711)
            }
            "phone_number", "open_dialpad" -> {
                // The number comes from cta.value, not cta.phone; ACTION_DIAL opens the dialer
                // with it filled in but does not place the call.
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:" + cta.value)
                startActivity(intent)
            }
            "email_feedback" -> {
                // Read once and used in both subject and body; a null name becomes "Anonymous" in
                // both.
                val userName = ContentPreference.getInstance().getString(ContentPreference.PreferenceKey.USER_NAME)
                activity?.let {
                    // ACTION_SENDTO with a mailto URI limits the choice to email apps. Nothing is
                    // sent if the activity is already gone.
                    val emailIntent2 = Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                            "mailto", "feedback@company.example", null))
                    emailIntent2.putExtra(Intent.EXTRA_SUBJECT, "Feedback " + (userName ?: "Anonymous"))
                    // Fills the support_text placeholders in this order: app version, SDK level,
                    // "manufacturer model", user name (or "Anonymous"), app name. Locale.ENGLISH
                    // keeps the number formatting the same on every device locale.
                    val body = String.format(Locale.ENGLISH,
                            context!!.getString(R.string.support_text),
                            Constants.APP_VERSION,
                            Build.VERSION.SDK_INT,
                            (Build.MANUFACTURER + " " + Build.MODEL),
                            userName ?: "Anonymous",
                            context!!.getString(R.string.app_name))
                    emailIntent2.putExtra(Intent.EXTRA_TEXT, body)
                    it.startActivity(Intent.createChooser(emailIntent2, "Send email..."))
                }
            }
            "external_uri", "open_uri" -> {
                // cta.uri is preferred and cta.webviewUrl is the fallback. If no app can handle
                // the intent, the exception is only printed, so the click shows nothing to the
                // user.
                try {
                    val intent2 = Intent(Intent.ACTION_VIEW)
                    intent2.data = Uri.parse(cta.uri
                            ?: cta.webviewUrl)
                    startActivity(intent2)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
            "open_secure_webview" -> {
                // The service URL is built from the CTA's host and web view URL, then shown
                // through the hosting activity's fragment manager with the CTA's token type.
                val url = AppUtils.buildServiceUrl(cta.gethost(), cta.webviewUrl)
                AppUtils.showWebView(url, activity?.supportFragmentManager, cta.tokenType, true)
            }
            else -> {
            }
        }
    }

    private fun onRetryClicked() {
        loadLandingData()
    }
}
