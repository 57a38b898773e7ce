/*
 * Routes string action codes from deep links, feed cards, nested carousel cards and server
 * postbacks to screens, web views, dialogs, calendar and external intents. handleUri reduces a Uri
 * to one key and logs it. The feed-card handlers and the postback callback each map their own
 * action keys, and they send "open_uri" style targets back into basicActions through
 * AppUtils.getDeepLinkHost, so one dispatcher serves every source. Many hooks, such as openTab,
 * are empty here and gain behaviour only in subclasses. The context field is assigned in onCreate
 * and is read by several branches, so dispatch is expected after onCreate.
 */
package base.wysa.ui;

import app.ChatUtils;
import app.ui.adapters.FeedAdapter;
import app.ui.adapters.ToolsAdapter;
import app.api.ApiClient;
import app.common2.AppUtils;
import app.common2.FeedbackDialog;
import app.home.SosDialogFragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentTransaction;

import base.wysa.R;
import base.wysa.application.BaseChatApplication;
import base.wysa.application.Constants;
import base.wysa.db.ContentPreference;
import base.wysa.interfaceCallbacks.CommonCallback;
import base.wysa.interfaceCallbacks.SettingsCallback;
import base.wysa.model.CardsItem;
import base.wysa.model.Cta;
import base.wysa.model.HomeScreen;
import base.wysa.model.PlanDetailsModel;
import base.wysa.model.PlansModel;
import base.wysa.model.ElreVoModel;
import base.wysa.ui.assessment.AssessmentActivity;
import base.wysa.ui.notification_pack.NotificationActivity;
import base.wysa.ui.notification_pack.NotificationCategory;
import base.wysa.ui.shield.ActivityShield;
import base.wysa.ui.shield.ActivityThoughtBox;
import base.wysa.ui.todo.CheckListActivity;
import base.wysa.ui.video.VideoActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.joda.time.Instant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Abstract base activity that implements the tool, settings, feedback and feed callbacks.
 * Navigation that needs only an Activity is done here, and tab switching, plans and similar
 * screen-specific work are left to subclasses.
 */
public abstract class NavigationHelperActivity extends AppCompatActivity implements ToolsAdapter.ToolActions, CommonCallback, SettingsCallback, FeedbackDialog.IssueListener, FeedAdapter.FeedActionListener {
    /**
     * Elapsed-realtime timestamp of the last nested-card tap that was accepted. It starts at 0, so
     * the first tap passes the one-second check.
     */
    public Long lastClickTime = 0L;
    public BaseChatFragment baseChatFragment;
    /**
     * Holds the same instance as this, but only after onCreate has run. Branches that read it
     * earlier would pass null to intents and toasts.
     */
    public Context context;

   /**
    * Central dispatcher keyed on action. uri, analName, tokenType and host are read only by the
    * branches that need them. For example, "tools", "video" and "assessment" read query parameters
    * from uri, while "open_secure_webview" falls back to host and tokenType. An action with no
    * case reaches default and does nothing.
    */
   public void basicActions(String action, String analName, String uri, String tokenType, String host) {
        // Returns on a null or empty action, because a Java switch on a null String throws
        // NullPointerException.
        if (TextUtils.isEmpty(action))
            return;
        switch (action) {
            case "facebook":
            case "open_facebook":
                startActivity(AppUtils.facebookPageIntent(getPackageManager()));
                break;
            case "coach":
                // Tab indices used across this class: 1 for coach, 3 for journey and 2 for the
                // toolkit. openTab is empty here, so these branches take effect only in a
                // subclass.
                openTab(1, "DEFAULT");
                break;
            case "journey":
                openTab(3, "DEFAULT");
                break;
            case "facebook_group":
                startActivity(AppUtils.facebookGroupIntent(getPackageManager()));
                break;
            case "youtube":
            case "open_youtube":
                startActivity(AppUtils.youtubeFollowIntent(getPackageManager()));
                break;
            case "twitter":
            case "open_twitter":
                startActivity(AppUtils.twitterFollowIntent(getPackageManager(), "exampleapp"));
                break;
            case "sos":
                SosDialogFragment sosDialog = new SosDialogFragment();
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.add(sosDialog, "sos");
                // commitAllowingStateLoss lets the dialog be added even after the activity has
                // saved its state. The returned commit id is stored on the dialog.
                sosDialog.mCommitId = ft.commitAllowingStateLoss();
                break;
            case "toolpacks":
            case "toolkit":
            case "toolkit_popup":
                openTab(2, "DEFAULT");
                break;
            case "tools":
                // Needs an elrevo_id query parameter, and without one nothing opens. For example,
                // "...?elrevo_id=7" builds a model that carries only the id 7.
                String elreVoId = Uri.parse(uri).getQueryParameter("elrevo_id");
                if (TextUtils.isEmpty(elreVoId))
                    break;
                Bundle bundle = app.AppUtils.createBundle("source", "URI");
                BaseChatApplication.logEvent(new Constants.EventProperty("TP_OPENED", bundle));
                ElreVoModel.ElreVoBaseModel model = new ElreVoModel.ElreVoBaseModel();
                model.setElreVoId(elreVoId);
                // Source "ACTION" keeps openTools from adding an INDEX extra, and the null pairs
                // mean no shared-element transition.
                openTools(model, null, null, "ACTION", -1);
                break;
            case "open_web":
                  AppUtils.showWebView(uri, getSupportFragmentManager(),null, true);
                break;
            case "trigger_bot":
                // The trigger parameter is optional. When it is absent, the chat opens without a
                // questionId extra.
                String trigger = Uri.parse(uri).getQueryParameter("trigger");
                Intent intent = new Intent(context, BaseContainerActivity.class);
                if (trigger != null) intent.putExtra("questionId", trigger);
                startActivityForResult(intent, Wysa.WYSA_CHAT_REQUEST_CODE);
                // The slide-up animation is set right after launch, so it replaces the default
                // transition for this start.
                overridePendingTransition(R.anim.slide_up_dialog, R.anim.stays);
                break;
            case "assessment":
                String assessmentType = Uri.parse(uri).getQueryParameter("type");
                Intent assessmentIntent = new Intent(this, AssessmentActivity.class);
                assessmentIntent.putExtra("path", assessmentType);
                // Request code 946 sets this launch apart from the shared chat request code used
                // elsewhere in this class.
                startActivityForResult(assessmentIntent, 946);
                break;
            case "external_uri":
            case "open_uri":
                // When AppUtils.getDeepLinkHost finds an in-app host, that host is dispatched
                // again through this method, tagged "FEED" with empty token and host. Otherwise
                // the uri is handed to AppUtils.openDeepLink.
                String deepLinkHost = AppUtils.getDeepLinkHost(uri);
                if (!deepLinkHost.isEmpty()) {
                    basicActions(deepLinkHost, "FEED", uri, "", "");
                } else {
                    AppUtils.openDeepLink(context, uri);
                }
                break;
            case "video":
                // type may be null, and it is passed to VideoActivity as it is.
                String type = Uri.parse(uri).getQueryParameter("type");
                Intent videoIntent = new Intent(this, VideoActivity.class);
                videoIntent.putExtra("type", type);
                startActivity(videoIntent);
                break;
            case "open_secure_webview":
                // Two input forms. If uri carries a "uri=" parameter, the path, host type and
                // token all come from its query: "x?uri=/a&host_type=h&token=t" gives
                // buildServiceUrl("h", "/a") with token "t". Otherwise uri itself is the path, and
                // host and tokenType come from the caller.
                if (uri.contains("uri=")) {
                    Uri webUri = Uri.parse(uri);
                    String serviceUri = webUri.getQueryParameter("uri");
                    String serviceType = webUri.getQueryParameter("host_type");
                    String token = webUri.getQueryParameter("token");
                    String url = AppUtils.buildServiceUrl(serviceType, serviceUri);
                    AppUtils.showWebView(url, getSupportFragmentManager(), token, true);
                } else
                    AppUtils.showWebView(AppUtils.buildServiceUrl(host, uri), getSupportFragmentManager(), tokenType, true);
                break;
            case "open_instagram":
            case "instagram":
                startActivity(AppUtils.instagramFollowIntent(getPackageManager(), "example_app"));
                break;
            case "set_reminder":
                // Both times are parsed as ISO instants. A missing or malformed value makes
                // parsing throw, and the catch turns that into a toast rather than a crash.
                Uri uc = Uri.parse(uri);
                try {
                    Instant beginTime = Instant.parse(uc.getQueryParameter("beginTimeUtc"));
                    Date bd = beginTime.toDate();
                    Calendar time = Calendar.getInstance();
                    Calendar endTime = Calendar.getInstance();
                    time.setTime(bd);
                    Date ed = Instant.parse(uc.getQueryParameter("endTimeUtc")).toDate();
                    endTime.setTime(ed);
                    // ACTION_INSERT on the events URI opens a calendar editor filled with the
                    // times and title, where the user still confirms the event.
                    Intent remindIntent = new Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI)
                            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, time.getTimeInMillis())
                            .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime.getTimeInMillis())
                            .putExtra(CalendarContract.Events.TITLE, uc.getQueryParameter("title"));
                    startActivity(remindIntent);
                } catch (Exception e) {
                    Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();
                    e.getMessage();
                }
                break;
            case "coach_summaries":
                Intent i = new Intent(context, ListDetails.class);
                i.putExtra("list", "session_summaries");
                i.putExtra("disable_shareable", false);
                // SINGLE_TOP reuses a ListDetails that is already on top of the stack instead of
                // stacking a second copy.
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
                break;
            case "manage_subscriptions":
                BaseChatApplication.logMessage("MANAGE_SUBSCRIPTION");
                // The catch covers devices where no activity can handle the VIEW intent for the
                // subscriptions page.
                try {
                    Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions?package=sdk"));
                    startActivity(in);
                } catch (ActivityNotFoundException a) {
                    Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();
                    a.getMessage();
                }
                break;
            case "manage_notifications":
                // Defaults to the general notification screen. A non-empty type query parameter
                // switches to the category screen for that type. Either way, analName is passed as
                // the source.
                Intent nIntent = new Intent(this, NotificationActivity.class);
                String type1 = Uri.parse(uri).getQueryParameter("type");
                if (!TextUtils.isEmpty(type1)) {
                    nIntent = new Intent(this, NotificationCategory.class);
                    nIntent.putExtra("type", type1);
                }
                nIntent.putExtra("source", analName);
                startActivityForResult(nIntent, Wysa.WYSA_CHAT_REQUEST_CODE);
                break;
            case "postback":
                // Posts uri with an empty body map, and the reply is handled asynchronously in
                // this callback. A reply with any code other than 200 is ignored without telling
                // the user.
                ApiClient.instance.botApi.postBack(
                        uri, new HashMap<>()).enqueue(new Callback<Cta>() {
                    @Override
                    public void onResponse(@NonNull Call<Cta> call, @NonNull Response<Cta> response) {
                        if (response.code() == 200) {
                            Cta cta = response.body();
                            if (cta == null || TextUtils.isEmpty(cta.getAction()))
                                return;
                            String action = cta.getAction();
                            switch (action) {
                                case "open_secure_webview":
                                    // A CTA without a uri falls back to the "/api/appointment"
                                    // path.
                                    String curi = TextUtils.isEmpty(cta.getUri()) ? "/api/appointment" : cta.getUri();
                                    AppUtils.showWebView(AppUtils.buildServiceUrl(cta.gethost(), curi), getSupportFragmentManager(), cta.getTokenType(), true);
                                    break;
                                case "external_uri":
                                case "open_uri":
                                    String deepLinkHost = AppUtils.getDeepLinkHost(cta.getUri());
                                    if (!deepLinkHost.isEmpty()) {
                                        // Same in-app-host-or-external split as the "open_uri"
                                        // branch of basicActions, applied to the uri the server
                                        // returned.
                                        basicActions(deepLinkHost, "FEED", cta.getUri(), "", "");
                                    } else {
                                        AppUtils.openDeepLink(context, cta.getUri());
                                    }
                                    break;
                                default:
                                    // Any CTA action not handled above shows its raw action name
                                    // in a short toast.
                                    Toast.makeText(context, "handle - " + cta.getAction(), Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        }

                    }

                    @Override
                    public void onFailure(@NonNull Call<Cta> call, @NonNull Throwable t) {
                        // A transport failure, as opposed to a non-200 reply, shows the generic
                        // server error.
                        Toast.makeText(context, R.string.server_error, Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case "open_external_app":
                Intent iv;
                try {
                    // Uri.parse accepts almost any string, so the failure caught here is normally
                    // startActivity finding no handler.
                    iv = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                    startActivity(iv);
                } catch (Exception e) {
                    Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showPlans(String source) {

    }

    /**
     * Target of tab-style actions from basicActions, handleUri and onClickNested. It does nothing
     * unless a subclass overrides it.
     */
    @Override
    public void openTab(int index, String from) {
    }

    @Override
    public void openToolPremiumScreen() {
    }

    @Override
    public void drawerOpen(boolean isOpen) {
    }

    public void selectedPlan(PlanDetailsModel details, String payload, boolean guestPresent, boolean isPaymentRestoreOn) {
    }

    @Override
    public void issueSelected(String reason, String type) {
    }


    public void startBot(PlansModel.Item item, boolean isVoiceEnabled, boolean startNewChat) {
    }

    /**
     * Launches BaseToolActivity with the model wrapped in a nested bundle under "model" and flags
     * the launch as coming from the SDK. item and source must not be null, since getTitle and
     * equals are called on them.
     */
    @Override
    public void openTools(ElreVoModel.ElreVoBaseModel item,
                          Pair<View, String> shared1,
                          Pair<View, String> shared2, String source, int position) {
        Intent intent = new Intent(this, BaseToolActivity.class);
        ActivityOptionsCompat options = null;
        // A scene transition is built only when both shared pairs are present. With one or none,
        // the launch is a plain start.
        if (shared1 != null && shared2 != null)
            options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, shared1, shared2);
        Bundle bundle = new Bundle();
        bundle.putSerializable("TOOL_PACK_BASE_MODEL", item);
        intent.putExtra("model", bundle);
        intent.putExtra("isFromSdk", true);
        Bundle b = new Bundle();
        b.putString("source", source);
        b.putString("TITLE", item.getTitle());
        // The list position is logged only for the "toolkit" source. Other sources, such as
        // "ACTION", pass -1, which is never recorded.
        if (source.equals("toolkit")) {
            b.putInt("INDEX", position);
        }
        ChatUtils.sendEvent("TP_OPENED", b);
        // Scene transitions need API 21 or later. Older devices fall back to a fade animation.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            if (options != null) {
                startActivityForResult(intent, Wysa.WYSA_CHAT_REQUEST_CODE, options.toBundle());
            } else {
                startActivityForResult(intent, Wysa.WYSA_CHAT_REQUEST_CODE);
            }
        } else {
            startActivityForResult(intent, Wysa.WYSA_CHAT_REQUEST_CODE);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }

    }

    @Override
    public void startBotFromTool(PlansModel.Item item, String source) {
        // Clears the static first-run flag before the chat opens. The launch uses its own request
        // code, 2711, and asks for a new chat.
        BaseChatFragment.hasCompletedFirstRun = false;
        Intent activityIntent = new Intent(context, BaseContainerActivity.class);
        activityIntent.putExtra("trigger_tools", item);
        activityIntent.putExtra("start-new-chat", true);
        startActivityForResult(activityIntent, 2711);
    }

    public void chosePack(ArrayList<Object> pack, PlanDetailsModel item, String type, String source) {

    }

    /**
     * Final, so subclasses cannot change how card chats start. The card's payload is copied from
     * item before cardItem is serialized, so the chat receives it.
     */
    public final void openCardChat(PlansModel.Item item, CardsItem cardItem, boolean isVoiceEnabled) {
        BaseChatFragment.hasCompletedFirstRun = false;
        Intent activityIntent = new Intent(this, BaseContainerActivity.class);
        if (isVoiceEnabled)
            activityIntent.putExtra("enable_voice_chat", true);
        Bundle b = new Bundle();
        cardItem.setPayload(item.getPayload());
        b.putSerializable("cardItem", cardItem);
        if (item.getBackgroundDetails() != null) {
            // Copied into an ArrayList because putStringArrayList needs that type. A non-null
            // getBackgroundDetails() is assumed to carry a non-null gradient.
            ArrayList<String> colors = new ArrayList<>(item.getBackgroundDetails().getGradient().getColors());
            b.putStringArrayList("window_background", colors);
        }
        activityIntent.putExtras(b);
        startActivityForResult(activityIntent, Wysa.WYSA_CHAT_REQUEST_CODE);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void handleUri(Uri uri) {
        String deepLink = uri.getHost();
        List<String> segments = uri.getPathSegments();
        if (segments.size() > 0 && segments.get(0) != null)
            deepLink = segments.get(0);
        if (TextUtils.isEmpty(deepLink)) return;
        Bundle b = new Bundle();
        b.putString("URI", uri.toString());
        b.putString("PATH", TextUtils.isEmpty(uri.getQuery()) ? deepLink : deepLink + "?" + uri.getQuery());
        BaseChatApplication.logEvent(new Constants.EventProperty("URI_TRIGGERED", b));
        switch (deepLink) {
            case "secure_webview":
            case "open_secure_webview":
                // Acts only when the query mentions host_type, and here the token is read from
                // token_type, not from token as in basicActions.
                if (uri.getQuery() != null && uri.getQuery().contains("host_type")) {
                    String host = uri.getQueryParameter("host_type");
                    String token = uri.getQueryParameter("token_type");
                    String queryUrl = uri.getQueryParameter("uri");
                    String url = AppUtils.buildServiceUrl(host, queryUrl);
                    AppUtils.showWebView(url, getSupportFragmentManager(), token, true);
                }
                break;
            case "coach":
                openTab(1, "URI-" + uri.toString());
                break;
            default:
                // Every other key goes to basicActions with the full uri string as both analName
                // and uri, and with null token and host.
                basicActions(deepLink, uri.toString(), uri.toString(), null, null);
                break;
        }

    }


    public void openInfo(PlansModel.Item item) {

    }

    public void toggleFavorite(PlansModel.Item item) {

    }

    public void openWebView(String url, String openUrlIn) {

    }

    /**
     * Logs the click before checking the action, so cards with an empty action are still recorded.
     */
    @Override
    public void onClick(CardsItem item) {
        Bundle b = new Bundle();
        b.putString("ACTION", item.getAction());
        b.putString("TITLE", item.getTitle());
        b.putString("ELEMENT", item.getElementId());
        BaseChatApplication.logEvent(new Constants.EventProperty("FEED_CARD_CLICKED", b));
        String action = item.getAction();
        if (TextUtils.isEmpty(action)) return;
        switch (action) {
            case "start_chat":
                // Opens the chat with false, whereas resumeChat passes true.
                Wysa.getInstance().openWysaChat(this, false, null);
                break;
            case "open_secure_webview":
                // The card's url is preferred over its uri, and the uri falls back to
                // "/api/appointment".
                String uri = TextUtils.isEmpty(item.getUri()) ? "/api/appointment" : item.getUri();
                String url = TextUtils.isEmpty(item.getUrl()) ? uri : item.getUrl();
                AppUtils.showWebView(AppUtils.buildServiceUrl(item.gethost(), url), getSupportFragmentManager(), item.getTokenType(), true);
                break;
            case "external_uri":
            case "open_uri":
                String deepLinkHost = AppUtils.getDeepLinkHost(item.getUri());
                if (!deepLinkHost.isEmpty()) {
                    basicActions(deepLinkHost, "FEED", item.getUri(), "", "");
                } else {
                    AppUtils.openDeepLink(context, item.getUri());
                }
                break;
            default:
                Toast.makeText(this, "action - " + item.getAction(), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void openShortcuts(HomeScreen.ButtonOption option, String eid) {

    }

    /**
     * Debounced. A tap less than 1000 ms after the last accepted one is dropped, and a dropped tap
     * does not move the timestamp.
     */
    @Override
    public void onClickNested(CardsItem item, PlansModel.Item card, Pair<View, String> shared, int index, String source) {
        // ignore repeated taps within one second
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000)
            return;
        lastClickTime = SystemClock.elapsedRealtime();
        Bundle b = new Bundle();
        // The key is upper-cased to "SOURCE" to match the other event bundles.
        b.putString("source".toUpperCase(), source);
        b.putString("ITEM", card.getTitle());
        b.putInt("INDEX", index);
        // The event name depends on the source: "therapy_shield" logs TSS_ITEM_CLICKED, and any
        // other source logs SS_CLICKED.
        BaseChatApplication.logEvent(new Constants.EventProperty(source.equals("therapy_shield") ? "TSS_ITEM_CLICKED" : "SS_CLICKED", b));
        String action = card.getAction();
        if (TextUtils.isEmpty(action)) return;
        switch (action) {
            case "open_wysa_chat":
                openCardChat(card, item, false);
                break;
            case "open_wysa_voice":
                openCardChat(card, item, true);
                break;
            case "open_tool_pack":
                // Builds an id-only model like the "tools" branch, but launches BaseToolActivity
                // directly. It adds no isFromSdk extra and no scene transition.
                Bundle b1 = app.AppUtils.createBundle("source", source);
                b1.putString("TITLE", card.getTitle());
                BaseChatApplication.logEvent(new Constants.EventProperty("TP_OPENED", b1));
                ElreVoModel.ElreVoBaseModel model = new ElreVoModel.ElreVoBaseModel();
                model.setElreVoId(card.getElreVoId());
                Bundle bundle = new Bundle();
                bundle.putSerializable("TOOL_PACK_BASE_MODEL", model);
                Intent intent = new Intent(this, BaseToolActivity.class);
                intent.putExtra("model", bundle);
                startActivityForResult(intent, Wysa.WYSA_CHAT_REQUEST_CODE);
                break;
            case "open_todos":
                Intent in = new Intent(this, CheckListActivity.class);
                startActivity(in);
                break;
            case "open_tools":
                openTab(2, "SS_");
                break;
            case "open_uri":
                String deepLinkHost = AppUtils.getDeepLinkHost(card.getUri());
                if (!deepLinkHost.isEmpty()) {
                    basicActions(action, "FEED", card.getUri(), "", "");
                } else {
                    AppUtils.openDeepLink(context, card.getUri());
                }
                break;
            case "open_coach_chat":
                // Matched on purpose so this action does nothing here.
                break;
            case "open_secure_webview":
                String uri = TextUtils.isEmpty(card.getUri()) ? "/api/appointment" : card.getUri();
                AppUtils.showWebView(AppUtils.buildServiceUrl(card.getHost(), uri), getSupportFragmentManager(), card.getTokenType(), true);
                break;
            case "open_shield_srt":
            case "open_shield_media":
                Intent activityIntent = new Intent(this, ActivityShield.class);
                activityIntent.putExtra("ITEM", card);
                startActivity(activityIntent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case "open_coach_journey_webview":
                // Dark mode is the inverse of the IS_DAY preference. With IS_DAY true, the URL
                // ends "?dark_mode=false". This web view is shown with false as its last argument,
                // unlike the others in this class.
                String isDarkMode = String.valueOf(!ContentPreference.getInstance().getBoolean(ContentPreference.PreferenceKey.IS_DAY));
                String cjurl = "https://api.coach.example" + card.getUri();
                AppUtils.showWebView(cjurl + "?dark_mode=" + isDarkMode, getSupportFragmentManager(), card.getTokenType(), false);
                break;
            case "open_thought_box":
                Intent act = new Intent(this, ActivityThoughtBox.class);
                act.putExtra("ITEM", card);
                startActivity(act);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            default:
                break;
        }

    }

    /**
     * Calls super first, then stores this in context for the branches that use it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    public void revokeConsent() {

    }

    @Override
    public void resumeChat() {
        // Reopens the chat with true, as opposed to the false passed for a card's start_chat.
        Wysa.getInstance().openWysaChat(context, true, null);
    }

    public void refreshState() {

    }

    @Override
    public void notification(int code, int permission) {

    }

    @Override
    public void updateApplication() {

    }

    @Override
    public void updatePayment(boolean isSuccess, String transactionId) {

    }

}
