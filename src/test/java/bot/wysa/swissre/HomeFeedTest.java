/*
 * Robolectric tests that drive the home tab of NavigationActivity against a server reached through
 * Backend: each test signs up a user, starts the activity, waits for the feed, then clicks views
 * found by their visible text and checks started intents, fragments, toasts, view state and events
 * the server logged. The helpers at the bottom carry the shared flow: controller() sets the
 * activity up and waits for more than three feed items, and render() lays the list out tall enough
 * to bind every card. texts, find, card and row locate views by text. Started activities come off
 * the application shadow's queue, so each click's intent is read before the next click.
 */
package bot.wysa.swissre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import bot.wysa.swissre.acitivities.NavigationActivity;

import app.api.ApiClient;
import app.home.HomeViewModel;
import app.ui.adapters.FeedAdapter;

import base.wysa.db.ContentPreference;
import base.wysa.model.SosModel;
import base.wysa.db.ContentPreference.PreferenceKey;
import base.wysa.ui.BaseContainerActivity;
import base.wysa.ui.BaseToolActivity;
import base.wysa.ui.HomeFragment;
import base.wysa.ui.notification_pack.NotificationActivity;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The home feed and the SOS dialog, from the home tab of NavigationActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostApplicationShadow.class)
public class HomeFeedTest {
    /** A finished user lands on the home tab, which shows the server's cards, one view per card type. */
    @Test
    public void homeTabShowsTheServersFeed() throws Exception {
        // startHome signs up a finished user with this nickname, which is why the greeting card
        // reads as the nickname's Space.
        NavigationActivity activity = startHome("Robin");
        // texts keeps only visible, non-empty TextView text, so a card that is hidden would not
        // count as shown.
        List<String> shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Robin's Space"));
        for (String text : new String[] {"Your wellbeing", "Deep breathing", "Tools for you", "Tool packs", "Shortcuts",
                "Explore packs", "Plan your week", "Start planning", "Sleep stories", "Gratitude journal", "A quick chat"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        // The feed is also kept in preferences under HOME_DATA; failedFeedShowsTheCachedCopy
        // expects to see this copy again when the call fails.
        assertTrue(ContentPreference.getInstance().getString(PreferenceKey.HOME_DATA).contains("Gratitude journal"));
        Set<Integer> types = new HashSet<>();
        RecyclerView list = list(activity);
        // Walks every adapter position rather than the laid-out children, so a card type is
        // counted even when its view is off screen.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) types.add(list.getAdapter().getItemViewType(i));
        // shield (the to-do list's item), wellbeing_score, wysa_card, tool_card, tool_pack, pill, mini_slider, spotlight,
        // flat_large, therapy, social_proof, wysa_card_compat, right_icon_small, customer_support, default, load_more
        assertEquals(16, types.size());
    }

    /** When the feed call fails, the cached copy of the last feed is shown (SessionRefreshEvent reloads). */
    @Test
    public void failedFeedShowsTheCachedCopy() throws Exception {
        NavigationActivity activity = startHome("Kim");
        HomeFragment home = home(activity);
        // Clearing the list first means any cards seen after the refresh came from the refresh and
        // not from the first load.
        home.viewModel.cardList.clear();
        // An unusable chat token makes the refresh's feed call fail.
        ContentPreference.getInstance().putString(PreferenceKey.CHAT_TOKEN, "not-a-token");
        home.refreshData(new app.ui.events.SessionRefreshEvent());
        // More than three cards is the same threshold controller() waits for, so a partly filled
        // list is not mistaken for the reloaded feed.
        Backend.settle(() -> home.viewModel.cardList.size() > 3);
        // The reloaded copy keeps the feed's order: shield first, wellbeing_score second and
        // load_more at the end.
        assertEquals("shield", home.viewModel.cardList.get(0).getCardType());
        assertEquals("wellbeing_score", home.viewModel.cardList.get(1).getCardType());
        assertEquals("load_more", home.viewModel.cardList.get(home.viewModel.cardList.size() - 1).getCardType());
    }

    /** A premium card shows the plans (nothing opens) while unsubscribed; each free card opens what it names: the
     *  chat, the science page, the chat on the app's help, the reminders, a pack of the slider. */
    @Test
    public void premiumCardOpensOnlyForSubscribers() throws Exception {
        NavigationActivity activity = startHome("Ana");
        Application app = RuntimeEnvironment.getApplication();
        // Sleep stories is the premium card; while unsubscribed its click starts no activity, so
        // the queue returns null.
        card(activity, "Sleep stories").performClick();
        idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        // A free card starts BaseContainerActivity, the chat, and idle() lets the posted start run
        // before the queue is read.
        card(activity, "Gratitude journal").performClick();
        idle();
        assertEquals(BaseContainerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The science card opens no activity; it adds a fragment tagged webView to the activity's
        // fragment manager, with dark_mode=false appended to the URL.
        card(activity, "Read the science").performClick();
        idle();
        assertEquals("https://help.acme.example/science?dark_mode=false",
                activity.getSupportFragmentManager().findFragmentByTag("webView").getArguments().getString("web_url"));
        // Read without idle(), so this card's chat intent is already queued when performClick
        // returns.
        card(activity, "Need help with the app?").performClick();
        assertEquals("app_help", shadowOf(app).getNextStartedActivity().getStringExtra("questionId"));
        // find searches only inside the Plan your week card, so another "Set a reminder" text
        // elsewhere in the feed cannot match.
        find(card(activity, "Plan your week"), "Set a reminder").performClick();
        assertEquals(NotificationActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        ((ViewGroup) row(find(card(activity, "Explore packs"), "Calm down"))).getChildAt(0).performClick();
        // row() climbs from the "Calm down" text to the row of the slider's inner list; clicking
        // that row's first child starts BaseToolActivity.
        assertEquals(BaseToolActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // With SUBSCRIPTION_FOR_FOR_NOW set to "true" the same premium card now starts the chat,
        // unlike its first click above.
        ContentPreference.getInstance().putString(PreferenceKey.SUBSCRIPTION_FOR_FOR_NOW, "true");
        card(activity, "Sleep stories").performClick();
        idle();
        assertEquals(BaseContainerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** After a high-stress check-in the stress shield comes first; its item opens the chat with that tool. */
    @Test
    public void stressShieldComesFirstAndOpensItsItem() throws Exception {
        JSONObject user = Backend.signUpFinished("Ivy");
        // Four answers, each at level 3, make up the high-stress check-in this test needs.
        JSONObject answers = new JSONObject().put("data", new org.json.JSONArray()
                .put(new JSONObject().put("level", 3)).put(new JSONObject().put("level", 3))
                .put(new JSONObject().put("level", 3)).put(new JSONObject().put("level", 3)));
        // The assessment is posted before open(), so the first feed load already has the shield.
        Backend.call("POST", "/assessment?type=phq2_gad2", user.getString("token"), answers);
        // open() rather than startHome, because the user was signed up above and its token is
        // needed for the assessment.
        NavigationActivity activity = open();
        HomeViewModel model = home(activity).viewModel;
        assertEquals("shield", model.cardList.get(0).getCardType());
        assertTrue(ContentPreference.getInstance().contains(PreferenceKey.STRESS_SHIELD_DATA));
        // The first item's title is taken from the model, so the test follows whatever tool the
        // server put in the shield.
        String item = model.cardList.get(0).getShieldList().get(0).getTitle();
        // After render() every card is laid out, so child 0 is adapter position 0, the shield
        // card.
        View shield = list(activity).getChildAt(0);
        assertTrue(texts(shield).toString(), texts(shield).contains("Your stress shield"));
        // The click goes to the inner list row that holds the title, not to the TextView itself.
        row(find(shield, item)).performClick();
        idle();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BaseContainerActivity.class.getName(), chat.getComponent().getClassName());
    }

    /** A tool on a tool card starts the chat with that tool; "see all" of the packs opens the tools tab. */
    @Test
    public void toolCardStartsTheToolAndPacksLeadToTheToolsTab() throws Exception {
        NavigationActivity activity = startHome("Lee");
        // The tool row is found inside the card whose texts include "Deep breathing"; the row has
        // that same text.
        row(find(card(activity, "Deep breathing"), "Deep breathing")).performClick();
        idle();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BaseContainerActivity.class.getName(), chat.getComponent().getClassName());
        // trigger_tools is the extra that carries the chosen tool into the chat.
        assertTrue(chat.hasExtra("trigger_tools"));

        View packs = card(activity, "Tool packs");
        // see_all is looked up from resources, so the match follows the string the app shows.
        find(packs, activity.getString(base.wysa.R.string.see_all)).performClick();
        idle();
        // The tap switches the bottom navigation instead of starting an activity.
        assertEquals(R.id.navigation_tools, activity.binding.bottomNav.getSelectedItemId());
    }

    /** The pills show the server's shortcuts; load more puts the remaining tool cards in the feed. */
    @Test
    public void pillsAndLoadMore() throws Exception {
        NavigationActivity activity = startHome("Max");
        // The pill's text carries two spaces on each side; find compares the whole text exactly,
        // so the padding must match.
        assertNotNull(find(activity.getWindow().getDecorView(), "  I feel anxious  "));
        HomeViewModel model = home(activity).viewModel;
        int before = model.cardList.size();
        // moreCards holds the tool cards that load more adds; the test needs at least one to see a
        // change.
        int more = model.moreCards.size();
        assertTrue(more > 0);
        RecyclerView list = list(activity);
        View loadMore = null;
        // Load more is found by its view holder type; this works only because render() laid out
        // every card. If none is found, loadMore stays null and the click below throws.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildViewHolder(list.getChildAt(i)) instanceof FeedAdapter.LoadMoreViewHolder) loadMore = list.getChildAt(i);
        }
        ((FeedAdapter.LoadMoreViewHolder) list.getChildViewHolder(loadMore)).binding.containerView.performClick();
        // render() again so the added cards are bound before their texts are read.
        render(activity);
        // The load_more card leaves the list and the extra cards join it: for example 16 cards
        // with 3 more gives 16 - 1 + 3 = 18.
        assertEquals(before - 1 + more, model.cardList.size());
        assertTrue(texts(list).toString(), texts(list).contains("Log last night's sleep"));
    }

    /** The wellbeing card shows its Mind, Body and Sleep rows and the fit state; without fit access its action opens
     *  the support page. */
    @Test
    public void wellbeingCardShowsTheFitState() throws Exception {
        NavigationActivity activity = startHome("Eli");
        // Setting the status to FETCHING on the shared observable is followed by render(), so the
        // card rebinds with the fit state before its texts are read.
        base.wysa.ui.Wysa.getInstance().obsWbsStatus.setValue(base.wysa.model.WBSStatus.FETCHING);
        render(activity);
        View card = card(activity, "Your wellbeing");
        assertTrue(texts(card).toString(), texts(card).contains(activity.getString(base.wysa.R.string.wbs_fit_not_connected))
                && texts(card).containsAll(java.util.Arrays.asList("Mind", "Body", "Sleep")));
        // Counting the fragments first lets the test see that the action adds exactly one
        // fragment, the support page.
        int fragments = activity.getSupportFragmentManager().getFragments().size();
        ((FeedAdapter.WellbeingScoreViewHolder) list(activity).getChildViewHolder(card)).binding.actionContainer.performClick();
        idle();
        assertEquals(fragments + 1, activity.getSupportFragmentManager().getFragments().size());
    }

    /** Without an unfinished session the bar stays hidden; back on home after a chat left half-way, it shows the
     *  server's title and subtitle, and its tap resumes that chat. */
    @Test
    public void resumeBarOnlyForAnUnfinishedSession() throws Exception {
        JSONObject user = Backend.signUpFinished("Ray");
        // The controller is kept, not just the activity, so the lifecycle can be driven again
        // after the chat is left.
        ActivityController<NavigationActivity> controller = controller();
        HomeFragment home = home(controller.get());
        // sessionActive is a static flag on HomeFragment, read here before any chat exists.
        assertFalse(HomeFragment.sessionActive);
        // Hidden as INVISIBLE, not GONE, so the bar keeps its space in the layout.
        assertEquals(View.INVISIBLE, home.binding.container.getVisibility());

        leaveAChatUnfinished(user);
        // The bar's copy is fetched straight from the server so the test compares it with what the
        // bar shows rather than with fixed text.
        JSONObject bar = Backend.call("GET", "/snackbar", user.getString("token"), null);
        // A full pause-to-resume cycle brings the activity back to the foreground; the test
        // expects this to make home check the session again.
        controller.pause().stop().restart().start().resume();
        Backend.settle(() -> HomeFragment.sessionActive);
        idle();
        assertEquals(View.VISIBLE, home.binding.container.getVisibility());
        List<String> shown = texts(home.binding.container);
        assertTrue(shown + " " + bar, shown.contains(bar.getString("title")) && shown.contains(bar.getString("subtitle")));
        // A tap on the bar starts the chat with SESSION_RESUMED set to true.
        home.binding.container.performClick();
        idle();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BaseContainerActivity.class.getName(), chat.getComponent().getClassName());
        assertTrue(chat.getBooleanExtra("SESSION_RESUMED", false));
    }

    /** Scrolling the feed logs how far it was scrolled. */
    @Test
    public void scrollingTheFeedIsLogged() throws Exception {
        NavigationActivity activity = startHome("Uma");
        RecyclerView list = list(activity);
        // Measured at 1080 by 1500 pixels, shorter than the feed, so the list can really scroll;
        // render()'s 40000-pixel height would leave nothing to scroll.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1500);
        // A direct scroll and then a fling give two scroll movements.
        list.scrollBy(0, 600);
        list.fling(0, 4000);
        idle();
        // A real-time wait on top of the looper idle, giving the event row time to be written
        // before the query.
        Thread.sleep(500);
        // The database is read directly: the test counts Event rows named FEED_SCROLLED and needs
        // only one.
        android.database.Cursor rows = app.network.BindingAdapters.database.getOpenHelper().getReadableDatabase()
                .query("SELECT name FROM Event WHERE name = ?", new Object[]{"FEED_SCROLLED"});
        assertTrue(rows.getCount() > 0);
    }

    /** The banner shows the server's copy and its icon acts on it; the toolbar's "Menu" opens the settings drawer. */
    @Test
    public void referralBannerAndDrawerFromHome() throws Exception {
        NavigationActivity activity = startHome("Sam");
        HomeFragment home = home(activity);
        // The banner's copy comes from the server and includes the nickname used at sign-up.
        assertEquals("Hi Sam, good to see you.", home.binding.referralMessage.getText().toString());
        home.binding.iconView.performClick();
        // The icon's action on this copy shows the toast "open referral".
        assertEquals("open referral", ShadowToast.getTextOfLatestToast());

        // The Menu control is found by its resource string anywhere in the activity window.
        find(activity.getWindow().getDecorView(), activity.getString(base.wysa.R.string.menu)).performClick();
        idle();
        // field() reads the private settingsDrawer, and isMenuShowing is called by reflection;
        // Boolean.TRUE.equals also turns a null result into false instead of throwing.
        assertTrue(Boolean.TRUE.equals(field(activity, "settingsDrawer").getClass().getMethod("isMenuShowing").invoke(field(activity, "settingsDrawer"))));

    }

    /** The SOS control (shown when the banner is hidden too) opens the SOS dialog with the server's resources
     *  and helplines; a helpline opens the dialer (or, with the call permission, the dial pad), its mail app, or offers
     *  its several ways (call, text); a helpline without an action does nothing; a resource opens a web page, the secure
     *  page (handed to the browser as the stand-in is plain http), or the chat on it; each tap is logged on the server. */
    @Test
    @Config(qualifiers = "h2000dp") // tall enough for both sections of the dialog's list
    public void sosDialogListsTheServersHelplinesAndResources() throws Exception {
        JSONObject user = Backend.signUpFinished("Jo");
        NavigationActivity activity = open();
        Application app = RuntimeEnvironment.getApplication();
        // The SOS label comes from resources, so the lookups below match the text the app shows.
        String sos = activity.getString(base.wysa.R.string.sos);
        // Hiding the banner checks that the SOS control stays visible without it.
        home(activity).binding.referralBannerView.setVisibility(View.GONE); // as HomeReferralObserver hides it
        assertTrue(texts(activity.getWindow().getDecorView()).contains(sos));
        ((View) find(activity.getWindow().getDecorView(), sos).getParent()).performClick();
        // The dialog asks for its list half a second after it shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The dialog exists before its list arrives, so the wait also requires a helpline text in
        // the dialog.
        Backend.settle(() -> sos(activity).getDialog() != null
                && texts(sos(activity).getDialog().getWindow().getDecorView()).contains("Crisis support line"));
        View root = sos(activity).getDialog().getWindow().getDecorView();
        List<String> shown = texts(root);
        for (String text : new String[] {"Need help right now?", "You are not alone", "Talk it through", "Grounding exercise",
                "Helplines", "Free and confidential, any time", "Call emergency services (112)", "Crisis support line"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }

        // Without CALL_PHONE the emergency number opens with ACTION_VIEW on a tel: URI.
        find(root, "Call emergency services (112)").performClick();
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:112", dial.getDataString());

        // A helpline with several ways to reach it shows an AlertDialog of choices instead of
        // starting anything.
        find(root, "Crisis support line").performClick();
        idle();
        View choice = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
        assertTrue(texts(choice).toString(), texts(choice).contains("Text SHOUT to 85258"));
        // Each choice starts its own intent: a tel: URI for the call, an sms: URI with the message
        // in sms_body for the text.
        find(choice, "Call 116 123").performClick();
        assertEquals("tel:116123", shadowOf(app).getNextStartedActivity().getDataString());
        find(choice, "Text SHOUT to 85258").performClick();
        Intent sms = shadowOf(app).getNextStartedActivity();
        assertEquals("sms:85258", sms.getDataString());
        assertEquals("SHOUT", sms.getStringExtra("sms_body"));

        // Once CALL_PHONE is granted, the same emergency row starts ACTION_DIAL instead of
        // ACTION_VIEW.
        shadowOf(app).grantPermissions(android.Manifest.permission.CALL_PHONE);
        find(root, "Call emergency services (112)").performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(app).getNextStartedActivity().getAction());
        find(root, "Email a listener").performClick();
        assertEquals("mailto:listen@helpline.acme.example", shadowOf(app).getNextStartedActivity().getDataString());
        // This helpline has no action, so its tap leaves the queue empty.
        find(root, "Open day and night").performClick();
        assertNull(shadowOf(app).getNextStartedActivity());

        find(root, "Coping guide").performClick();
        idle();
        // Inside the dialog the web page is a fragment in the dialog's child fragment manager, not
        // in the activity's.
        assertEquals("https://help.acme.example/coping",
                sos(activity).getChildFragmentManager().findFragmentByTag("webView").getArguments().getString("web_url"));
        find(root, "My safety plan").performClick();
        idle();
        // The secure page goes to the browser as a URL on the test server with dark_mode=false
        // appended.
        assertEquals(Backend.url() + "/sos/safety-plan?dark_mode=false", shadowOf(app).getNextStartedActivity().getDataString());

        find(root, "Talk it through").performClick();
        idle();
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(BaseContainerActivity.class.getName(), chat.getComponent().getClassName());
        // The chat receives the whole SOS item, and its payload's start value is sos_talk.
        assertEquals("sos_talk", ((SosModel.SosContent) chat.getSerializableExtra("sosItem")).getPayload().get("start"));
        // Starting the chat also closes the dialog, so sos() no longer finds it.
        assertNull(sos(activity));

        // Nine events: the dialog's open plus eight row taps, namely the emergency row twice, the
        // multi-way helpline, the email, the row without an action, the web page, the secure page
        // and the chat. The choices in the AlertDialog log nothing more.
        Backend.settle(() -> loggedEvents(user).size() == 9);
        List<String> logged = loggedEvents(user);
        // Sorted because only the set of events is checked, not the order the server gives them
        // in.
        java.util.Collections.sort(logged);
        assertEquals(java.util.Arrays.asList("email", "multiple", "non", "open", "open_secure_webview", "phone_number",
                "phone_number", "start_chat", "web_view"), logged);
    }

    /** A section whose type is the resources word in another letter case still lists its resources, and a tap on one
     *  runs its action. */
    @Test
    @Config(qualifiers = "h2000dp")
    public void sosResourcesSectionInAnyLetterCase() throws Exception {
        NavigationActivity activity = startHome("Eve");
        // The footer opens the same SOS dialog as the control with the SOS label.
        home(activity).binding.footer.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Backend.settle(() -> sos(activity).getDialog() != null
                && texts(sos(activity).getDialog().getWindow().getDecorView()).contains("Coping guide"));
        // The dialog keeps its own HomeViewModel; its sosList holds the sections the list is built
        // from.
        HomeViewModel model = ((app.home.SosDialogFragment) sos(activity)).viewModel;
        List<SosModel> sections = model.sosList.getValue();
        // The first section's type is changed to "Resources" and posted again, so the list
        // rebuilds with the type in another letter case.
        sections.get(0).setType("Resources");
        model.sosList.setValue(sections);
        idle();
        View root = sos(activity).getDialog().getWindow().getDecorView();
        // The tap must still reach the resource's action, opening the web fragment in the dialog's
        // child manager.
        find(root, "Coping guide").performClick();
        idle();
        assertEquals("https://help.acme.example/coping",
                sos(activity).getChildFragmentManager().findFragmentByTag("webView").getArguments().getString("web_url"));
    }

    /** An app link to sos opens the SOS dialog over the home screen with the server's list; its close button
     *  closes it, which is logged. */
    @Test
    public void sosLinkOpensTheDialogAndCloseIsLogged() throws Exception {
        JSONObject user = Backend.signUpFinished("Ali");
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class,
                new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("exampleapp://sos"))).setup().get();
        // The same 600 ms wait as in the dialog tests above covers the delayed request for the
        // list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Opened by the link, the dialog is found in the activity's fragment manager, not in the
        // home fragment's child manager that sos() searches.
        DialogFragment sos = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("sos");
        Backend.settle(() -> sos.getDialog() != null && texts(sos.getDialog().getWindow().getDecorView()).contains("Helplines"));
        assertTrue(texts(sos.getDialog().getWindow().getDecorView()).contains("Need help right now?"));
        ((app.home.SosDialogFragment) sos).binding.closeButton.performClick();
        idle();
        // Closing removes the fragment, so the tag no longer finds it.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("sos"));
        Backend.settle(() -> loggedEvents(user).size() == 2);
        // Not sorted, because here the order is part of the check: open is logged before close.
        assertEquals(java.util.Arrays.asList("open", "close"), loggedEvents(user));
    }

    /** When the server refuses the SOS list, the dialog stops its progress and says it failed to connect. */
    @Test
    public void sosDialogSaysWhenTheListFailsToLoad() throws Exception {
        NavigationActivity activity = startHome("Bo");
        // An unusable chat token makes the server refuse the SOS list request.
        ContentPreference.getInstance().putString(PreferenceKey.CHAT_TOKEN, "not-a-token");
        home(activity).binding.footer.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Backend.settle(() -> "Failed to Connect".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Failed to Connect", ShadowToast.getTextOfLatestToast());
        // The progress bar is GONE after the failure, not left spinning.
        assertEquals(View.GONE, ((app.home.SosDialogFragment) sos(activity)).progressBar.getVisibility());
    }

    // ---- helpers ----

    private static NavigationActivity startHome(String nickname) throws Exception {
        // Signs up on the server before the activity starts, so the first feed load belongs to
        // this user.
        Backend.signUpFinished(nickname);
        return open();
    }

    /**
     * For tests that signed up themselves and need only the activity.
     */
    private static NavigationActivity open() throws Exception {
        return controller().get();
    }

    private static ActivityController<NavigationActivity> controller() throws Exception {
        // An empty intent opens the default home tab, unlike the app-link test, which passes its
        // own intent.
        ActivityController<NavigationActivity> controller = Robolectric.buildActivity(NavigationActivity.class, new Intent()).setup();
        NavigationActivity activity = controller.get();
        // list() returns null until the home view exists, so this condition can be checked before
        // the fragment is ready.
        Backend.settle(() -> list(activity) != null && list(activity).getAdapter() != null
                && list(activity).getAdapter().getItemCount() > 3);
        // Once the feed has arrived, render() binds every card so the card lookups can see them.
        render(activity);
        return controller;
    }

    /** A chat the user answered once and then left (the socket dropped): the server keeps it unfinished. */
    private static void leaveAChatUnfinished(JSONObject user) throws Exception {
        IO.Options options = new IO.Options();
        // forceNew keeps this socket from sharing a connection with any other socket in the same
        // process.
        options.forceNew = true;
        // The socket authenticates with the user's chat_token, not with the token used for REST
        // calls.
        options.extraHeaders = java.util.Collections.singletonMap("Authorization",
                java.util.Collections.singletonList("Bearer " + user.getString("chat_token")));
        Socket socket = IO.socket(Backend.url(), options);
        JSONObject get = new JSONObject().put("url", "/secure-listen?isFirstTime=true");
        JSONObject post = new JSONObject().put("url", "/chat/reply").put("data", new JSONObject().put("text", "hello"));
        java.util.concurrent.CountDownLatch answered = new java.util.concurrent.CountDownLatch(1);
        // The reply is posted only in the acknowledgement of the opening get, so the chat is open
        // before it is answered. The latch is released by the reply's acknowledgement.
        socket.on(Socket.EVENT_CONNECT, args -> socket.emit("get", new Object[] {get},
                ack -> socket.emit("post", new Object[] {post}, ack2 -> answered.countDown())));
        socket.connect();
        // Fails the test if the server does not acknowledge both steps within 10 seconds.
        assertTrue(answered.await(10, java.util.concurrent.TimeUnit.SECONDS));
        socket.disconnect();
        // A short real-time wait after the drop, before the test asks the server about the
        // session.
        Thread.sleep(300);
    }

    private static List<String> loggedEvents(JSONObject user) {
        // Checked exceptions are wrapped in IllegalStateException so this method can be called
        // inside the settle lambdas.
        try {
            // screen_event_values on the user's segments is a JSON array of the logged event
            // names, read here as strings in server order.
            org.json.JSONArray values = Backend.call("GET", "/user/segments", user.getString("token"), null)
                    .getJSONArray("screen_event_values");
            List<String> out = new ArrayList<>();
            for (int i = 0; i < values.length(); i++) out.add(values.getString(i));
            return out;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lays the feed out tall enough for every card, and lets pending bindings run. */
    private static void render(NavigationActivity activity) {
        // Two passes: the first binds and lays out the cards, and the second picks up size changes
        // from bindings that ran during the first idle. At 40000 pixels every card is laid out, so
        // child indices match adapter positions.
        for (int pass = 0; pass < 2; pass++) {
            RecyclerView list = list(activity);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 40000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    private static void idle() {
        // Runs main-looper tasks due within the next 100 ms, enough for the clicks' posted work in
        // these tests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static HomeFragment home(NavigationActivity activity) {
        // The cast fails if the container holds another tab's fragment, so this is only meant
        // while home is shown.
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static DialogFragment sos(NavigationActivity activity) {
        // Searches the home fragment's child manager, and returns null once the dialog has closed.
        return (DialogFragment) home(activity).getChildFragmentManager().findFragmentByTag("sos");
    }

    private static RecyclerView list(NavigationActivity activity) {
        HomeFragment home = home(activity);
        // Returns null instead of throwing while the fragment or its view is missing, so wait
        // conditions can call it early.
        return home == null || home.getView() == null ? null : home.getView().findViewById(base.wysa.R.id.recycle_view);
    }

    /** The feed card (a child of the list) that shows this text. */
    private static View card(NavigationActivity activity, String text) {
        // Returns the first child whose visible texts contain an exact match; a text shown in two
        // cards gives the upper one.
        RecyclerView list = list(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        // The error lists every visible text in the list, which shows what was on screen when the
        // match failed.
        throw new AssertionError("no card " + text + " in " + texts(list));
    }

    private static TextView find(View view, String text) {
        // Exact whole-text match, depth first, returning the first hit or null; unlike texts, it
        // does not skip hidden views.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The row of an inner list that holds this view. */
    private static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        // The view whose parent is a RecyclerView is the row itself. A view outside any
        // RecyclerView climbs past the root, where the cast or a null parent throws.
        return view;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A view that is INVISIBLE or GONE adds nothing, and neither does anything inside it.
        if (view.getVisibility() != View.VISIBLE) return out;
        // Empty TextViews are left out, so blank labels never match.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    private static Object field(Object target, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, not its superclasses, so the
        // field must be declared on that class.
        java.lang.reflect.Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }
}
