package bot.wysa.swissre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static bot.wysa.swissre.ChatTest.tagged;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import android.content.ComponentName;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.dialog.FullScreenMediaDialog;
import app.dialog.ScienceDialogFragment;

import base.wysa.model.CardsItem;
import base.wysa.model.Content;
import base.wysa.model.PlansModel;
import base.wysa.services.AudioService;
import base.wysa.services.ExoAudioService;
import base.wysa.ui.BaseChatFragment;
import base.wysa.ui.BaseContainerActivity;
import base.wysa.ui.BaseToolActivity;
import base.wysa.ui.ExoPlayer;
import base.wysa.ui.Wysa;
import base.wysa.ui.YoutubeFullscreen;
import base.wysa.ui.YoutubeWebView;
import base.wysa.ui.media.ActivityTabMedia;
import base.wysa.ui.shield.ActivityShield;
import base.wysa.ui.shield.ActivityThoughtBox;
import base.wysa.ui.video.VideoActivity;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.gson.Gson;

import bot.wysa.swissre.acitivities.NavigationActivity;

import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

/** The tools tab, tool packs, starting a tool and the media players. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostApplicationShadow.class)
public class ToolsMediaTest {

    @Before
    public void displayFrames() {
        // A display's frames: about 60 a second, drawn as the clock passes (the tool screen's app bar lays out
        // again on every frame; frames that move the clock on by themselves would never let the looper idle).
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The tools tab of the bottom bar lists the server's tool packs. */
    @Test
    public void toolsTabListsTheServersPacks() throws Exception {
        Backend.signUpFinished("tina");
        Activity navigation = Robolectric.buildActivity(NavigationActivity.class, new Intent()).setup().get();
        settle(() -> false, 5);
        navigation.findViewById(R.id.navigation_tools).performClick();
        settle(() -> texts(navigation).contains("Calm down"), 100);
        List<String> shown = texts(navigation);
        assertTrue(shown.toString(), shown.containsAll(List.of("Calm down", "Better sleep", "Positive habits")));
    }

    /** From the SDK: openToolList shows the packs, a pack opens its detail with the server's tools. */
    @Test
    public void sdkToolListOpensAPackWithItsTools() throws Exception {
        Backend.signUpFinished("toby");
        Activity host = Robolectric.buildActivity(NavigationActivity.class, new Intent()).setup().get();
        settle(() -> false, 5);
        shadowOf(app()).clearNextStartedActivities();
        Wysa.getInstance().openToolList(host);
        Intent list = nextStarted(BaseContainerActivity.class);
        assertTrue(list.getBooleanExtra("tools", false));
        Activity container = Robolectric.buildActivity(BaseContainerActivity.class, list).setup().get();
        settle(() -> texts(container).contains("Better sleep"), 100);

        clickText(container, "Calm down");
        Intent detail = nextStarted(BaseToolActivity.class);
        Activity tools = Robolectric.buildActivity(BaseToolActivity.class, detail).setup().get();
        settle(() -> texts(tools).contains("Body scan"), 100);
        assertTrue(texts(tools).toString(), texts(tools).containsAll(List.of("Deep breathing", "Reframe a thought", "Body scan")));
        assertEquals("Calm down", ((BaseToolActivity) tools).toolbar.getTitle().toString());
    }

    /** From Wysa.openToolsList: a tool tap opens the chat on the tool's entry; a locked tool stays locked. */
    @Test
    public void toolTapOpensTheChatOnItsEntryAndALockedToolStaysLocked() throws Exception {
        Backend.signUpFinished("tessa");
        Activity host = Robolectric.buildActivity(NavigationActivity.class, new Intent()).setup().get();
        settle(() -> false, 5);
        shadowOf(app()).clearNextStartedActivities();
        Wysa.getInstance().openToolsList(host, "stress");
        Activity tools = Robolectric.buildActivity(BaseToolActivity.class, nextStarted(BaseToolActivity.class)).setup().get();
        settle(() -> texts(tools).contains("Body scan"), 100);

        clickText(tools, "Body scan");
        settle(() -> false, 2);
        assertNull(shadowOf(app()).getNextStartedActivity());

        clickText(tools, "Deep breathing");
        Intent chat = nextStarted(BaseContainerActivity.class);
        assertTrue(chat.getBooleanExtra("open_wysa_chat", false));
        PlansModel.Item tool = (PlansModel.Item) chat.getSerializableExtra("trigger_tools");
        assertEquals("t_breathing", tool.getId());
        assertEquals("breathe_intro", tool.getQuestionId());
        assertEquals("/chat/tool", tool.getTargetUrl());
    }

    /** A pack the server does not know shows the load error with a retry. */
    @Test
    public void unknownPackShowsTheErrorWithRetry() throws Exception {
        Backend.signUpFinished("uma");
        Activity host = Robolectric.buildActivity(NavigationActivity.class, new Intent()).setup().get();
        settle(() -> false, 5);
        shadowOf(app()).clearNextStartedActivities();
        Wysa.getInstance().openToolsList(host, "no_such_pack");
        Activity tools = Robolectric.buildActivity(BaseToolActivity.class, nextStarted(BaseToolActivity.class)).setup().get();
        String error = app().getString(base.wysa.R.string.error_connect);
        settle(() -> texts(tools).contains(error), 100);
        assertTrue(texts(tools).toString(), texts(tools).containsAll(List.of(error, "Retry")));
    }

    /** The SDK's startTool opens the chat with the tool id for /sdk/ext/tasks (the payload form's chat greets with its tool); without a sign-in it only tells. */
    @Test
    public void sdkStartToolOpensTheChatForTheTool() throws Exception {
        Activity host = Robolectric.buildActivity(NavigationActivity.class, new Intent()).setup().get();
        shadowOf(app()).clearNextStartedActivities();
        Wysa.getInstance().startTool(host, "t_gratitude");
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertEquals(app().getString(base.wysa.R.string.internal_server_error), ShadowToast.getTextOfLatestToast());

        Backend.signUpFinished("theo");
        Wysa.getInstance().startTool(host, "t_gratitude");
        Intent chat = nextStarted(BaseContainerActivity.class);
        CardsItem card = (CardsItem) chat.getSerializableExtra("sdk_trigger_tools");
        assertEquals("t_gratitude", card.getPayload().get("tool_id"));
        assertEquals("/sdk/ext/tasks", card.getPayload().get("target_url"));

        Map<String, Object> payload = new HashMap<>();
        payload.put("tool_id", "t_energy");
        Wysa.getInstance().startTool(host, payload);
        Intent offload = nextStarted(BaseContainerActivity.class);
        CardsItem item = (CardsItem) offload.getSerializableExtra("cardItem");
        assertEquals("offload_worries", item.getPayload().get("tool_id"));
        BaseChatFragment tool = Robolectric.buildActivity(BaseContainerActivity.class, offload).setup().get().baseChatFragment;
        settle(() -> ChatTest.shown(tool, "Write down whatever is on your mind, big or small."), 200);
        assertTrue(ChatTest.shown(tool, "Let's get your worries out of your head and onto the page."));
    }

    /** An audio tool marks itself started and opens the audio player, which plays the served file. */
    @Test
    public void audioToolPlaysInTheAudioPlayer() throws Exception {
        JSONObject user = Backend.signUpFinished("ada");
        Activity host = Robolectric.buildActivity(NavigationActivity.class, new Intent()).setup().get();
        settle(() -> false, 5);
        shadowOf(app()).clearNextStartedActivities();
        Wysa.getInstance().openToolsList(host, "sleep");
        Activity tools = Robolectric.buildActivity(BaseToolActivity.class, nextStarted(BaseToolActivity.class)).setup().get();
        settle(() -> texts(tools).contains("Sleep sounds"), 100);
        clickText(tools, "Sleep sounds");
        Intent playerIntent = nextStarted(ExoPlayer.class);
        settle(() -> false, 10);
        assertEquals(1, Backend.call("GET", "/user/segments", user.getString("token"), null).getInt("tools_started"));

        ExoAudioService.PlaybackBinder binder = hostAudioService();
        ExoPlayer player = Robolectric.buildActivity(ExoPlayer.class, playerIntent).setup().get();
        assertEquals("Sleep sounds", player.titleView.getText().toString());
        View finish = player.findViewById(base.wysa.R.id.audio_finish_id);
        settle(() -> finish.getVisibility() == View.VISIBLE, 100);
        assertEquals(Backend.url() + "/media/tone1.wav", binder.mediaUri.toString());
        assertEquals(View.VISIBLE, finish.getVisibility());
        assertTrue(player.totalTimeView.getText().toString(), player.totalTimeView.getText().toString().matches("\\d\\d:\\d\\d"));

        // After the end the play button plays the audio again from the start, and pauses it.
        player.playButton.performClick();
        assertTrue(binder.player.getPlayWhenReady());
        player.playButton.performClick();
        assertFalse(binder.player.getPlayWhenReady());
        player.onBackPressed();
        assertTrue(player.isClosed);
    }

    /** The chat's inline audio plays in the chat's audio service: an audio whose URL has no host fails to open and
     *  leaves the chat and the service as they were, a second tap tries it again, and the next audio plays. */
    @Test
    public void chatAudioThatFailsToOpenLeavesTheChatsPlayerWorking() throws Exception {
        BaseChatFragment chat = chatWithInlineAudio("ava", NO_HOST_AUDIO, chatAudio()).get().baseChatFragment;
        ServiceController<AudioService> service = hostChatAudio();
        tagged(chat.messagesView, NO_HOST_AUDIO).performClick();
        startChatAudio(service.get());
        settle(() -> chat.audioService != null, 10);
        assertFalse(service.get().mediaPlayer.isPlaying());
        tagged(chat.messagesView, NO_HOST_AUDIO).performClick();
        settle(() -> false, 5);
        assertFalse(service.get().mediaPlayer.isPlaying());

        tagged(chat.messagesView, chatAudio()).performClick();
        settle(() -> "PLAYING".equals(((Content) tagged(chat.messagesView, chatAudio()).getTag()).isPlaying()), 20);
        assertEquals("PLAYING", ((Content) tagged(chat.messagesView, chatAudio()).getTag()).isPlaying());
        service.destroy();
    }

    /** The chat's audio service is a started one: when its client unbinds while the audio plays, the service stays
     *  started, its progress stops with the player, and a client that binds again plays the audio again. */
    @Test
    public void chatAudioServicePlaysAgainForAClientThatBindsAgain() throws Exception {
        ServiceController<AudioService> controller = hostChatAudio();
        AudioService service = controller.get();
        Intent play = new Intent(app(), AudioService.class).setAction("Play").putExtra("URL_BUNDLE_KEY", chatAudio())
                .putExtra(app().getString(base.wysa.R.string.position), 0);
        List<Throwable> crashes = Collections.synchronizedList(new ArrayList<>());
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            service.onBind(play);
            service.onStartCommand(play, 0, 1);
            settle(() -> service.mediaPlayer.isPlaying(), 20);
            assertTrue(service.mediaPlayer.isPlaying());

            boolean rebind = service.onUnbind(play);
            Thread.sleep(200); // the 2-second clip's progress ticks every 20 ms
            assertEquals(List.of(), crashes);
            if (rebind) service.onRebind(play); // Android calls onRebind only when onUnbind asked for it
            service.play(chatAudio(), 0);
            settle(() -> service.mediaPlayer.isPlaying(), 20);
            assertTrue(service.mediaPlayer.isPlaying());
        } finally {
            controller.destroy();
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    /** Leaving the chat while its audio plays ends the chat's audio service; a call that rings afterwards leaves the
     *  app running. */
    @Test
    public void callAfterLeavingTheChatsAudioLeavesTheAppRunning() throws Exception {
        ActivityController<BaseContainerActivity> controller = chatWithInlineAudio("cal", chatAudio());
        BaseChatFragment chat = controller.get().baseChatFragment;
        ServiceController<AudioService> service = hostChatAudio();
        tagged(chat.messagesView, chatAudio()).performClick();
        startChatAudio(service.get());
        settle(() -> service.get().mediaPlayer.isPlaying(), 20);
        assertTrue(service.get().mediaPlayer.isPlaying());

        controller.pause().stop().destroy();
        // The host's part: the chat unbound and stopped the service, so Android unbinds and destroys it.
        assertTrue(shadowOf(app()).getUnboundServiceConnections().contains(chat.audioConnection));
        Intent stopped;
        do stopped = shadowOf(app()).getNextStoppedService();
        while (!AudioService.class.getName().equals(stopped.getComponent().getClassName()));
        service.unbind().destroy();
        shadowOf(app().getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
        settle(() -> false, 2);
    }

    /** The shield's media item opens the shield detail; play opens the shield player on the item's audio, which
     *  the artwork pauses and resumes. */
    @Test
    public void shieldMediaItemOpensTheShieldAndItsPlayer() throws Exception {
        NavigationActivity navigation = highStressUser("sam");
        navigation.onClickNested(new CardsItem(), shieldItem("open_shield_media"), null, 0, "stress_shield");
        Intent shieldIntent = nextStarted(ActivityShield.class);
        ActivityShield shield = Robolectric.buildActivity(ActivityShield.class, shieldIntent).setup().get();
        assertTrue(texts(shield).toString(), texts(shield).containsAll(List.of("Calm your body", "breathe", "relax")));

        clickText(shield, "relax");
        assertEquals(1, shield.currentIndex);
        shield.binding.playButton.performClick();
        settle(() -> false, 7);
        Intent media = nextStarted(ActivityTabMedia.class);

        ExoAudioService.PlaybackBinder binder = hostAudioService();
        ActivityTabMedia player = Robolectric.buildActivity(ActivityTabMedia.class, media).setup().get();
        assertEquals("Relax", player.binding.buttonText.getText().toString());
        // A tap on the artwork (as the one-second sound starts) pauses the audio: it stays paused and the artwork shows
        // play; a tap on it resumes the audio.
        shadowOf(Looper.getMainLooper()).idle(); // the service is bound and starts the audio
        player.binding.artwork.performClick();
        settle(() -> false, 20);
        assertFalse(binder.player.getPlayWhenReady());
        assertFalse(player.isFinishing());
        assertEquals("Play", player.binding.artwork.getContentDescription());
        assertTrue(player.binding.artwork.isShown());
        player.binding.artwork.performClick();
        assertTrue(binder.isPlaying());
        // It then plays the detail's audio to its end, and closes.
        settle(player::isFinishing, 100);
        assertEquals(Backend.url() + "/media/zapsplat_bell.wav", binder.mediaUri.toString());
        assertTrue(player.audioStarted);
        assertTrue(player.isFinishing());
    }

    /** A shield item without details opens on its title, with no tabs. */
    @Test
    public void shieldItemWithoutDetailsOpensWithNoTabs() throws Exception {
        PlansModel.Item item = new Gson().fromJson("{\"title\":\"Calm down\",\"action\":\"open_shield_srt\",\"details\":[]}", PlansModel.Item.class);
        ActivityShield shield = Robolectric.buildActivity(ActivityShield.class,
                new Intent(app(), ActivityShield.class).putExtra("ITEM", item)).setup().get();
        assertFalse(shield.isFinishing());
        assertEquals("Calm down", shield.binding.titleText.getText().toString());
        assertEquals(0, shield.binding.horizontalTablayout.tabStrip.getChildCount());
    }

    /** The thought box shows the three choices; a choice opens the chat on its entry. */
    @Test
    public void thoughtBoxOpensTheChatOnAChoice() throws Exception {
        NavigationActivity navigation = highStressUser("theresa");
        navigation.onClickNested(new CardsItem(), shieldItem("open_thought_box"), null, 0, "stress_shield");
        Activity box = Robolectric.buildActivity(ActivityThoughtBox.class, nextStarted(ActivityThoughtBox.class)).setup().get();
        assertTrue(texts(box).toString(), texts(box).containsAll(List.of("Reframe a thought", "Let go of worries", "Solve a problem")));
        clickText(box, "Let go of worries");
        Intent chat = nextStarted(BaseContainerActivity.class);
        PlansModel.Detail detail = (PlansModel.Detail) chat.getSerializableExtra("cardItem");
        assertEquals("grounding", detail.getPayload().get("start"));
        assertEquals(2, chat.getStringArrayListExtra("window_background").size());
    }

    /** The video deep link fetches the video by its type and plays the served file. */
    @Test
    public void videoLinkPlaysTheServersVideo() throws Exception {
        Backend.signUpFinished("vic");
        Robolectric.buildActivity(NavigationActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://video?type=intro"))).setup();
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, nextStarted(VideoActivity.class)).setup().get();
        settle(() -> video.player != null, 100);
        MediaItem item = video.player.getCurrentMediaItem();
        assertEquals(Backend.url() + "/media/zapsplat_bell.wav", item.playbackProperties.uri.toString());
        assertEquals(Backend.url() + "/media/intro.srt", item.playbackProperties.subtitles.get(0).uri.toString());
        video.onBackPressed();
        assertTrue(video.isFinishing());
    }

    /** A video type the server does not know leaves the player unstarted. */
    @Test
    public void unknownVideoTypeStartsNoPlayer() throws Exception {
        Backend.signUpFinished("val");
        Intent intent = new Intent(app(), VideoActivity.class).putExtra("type", "nope");
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        settle(() -> false, 20);
        assertNull(video.player);
    }

    /** The breathing tool's YouTube bubble opens the video page in the web view when the YouTube app is absent. */
    @Test
    public void youTubeBubbleOpensTheWebViewWithoutTheYouTubeApp() throws Exception {
        BaseChatFragment chat = breathingChat("yara");
        View bubble = tagged(chat.messagesView, YOUTUBE);
        assertTrue(texts(chat.getActivity()).contains("Tap to watch"));
        bubble.performClick();
        Intent web = nextStarted(YoutubeWebView.class);
        assertEquals(YOUTUBE, web.getStringExtra("url"));

        YoutubeWebView page = Robolectric.buildActivity(YoutubeWebView.class, web).setup().get();
        WebView view = page.findViewById(base.wysa.R.id.webview);
        assertEquals(YOUTUBE, shadowOf(view).getLastLoadedUrl());
        assertTrue(view.getSettings().getJavaScriptEnabled());
        page.findViewById(base.wysa.R.id.back_tv).performClick();
        assertTrue(page.isFinishing());
    }

    /** With the YouTube app a tap plays the video's id in the full-screen player; a long press keeps the web view. */
    @Test
    public void youTubeBubbleOpensTheFullScreenPlayerWithTheYouTubeApp() throws Exception {
        PackageInfo youTube = new PackageInfo();
        youTube.packageName = "com.google.android.youtube";
        shadowOf(app().getPackageManager()).installPackage(youTube);
        BaseChatFragment chat = breathingChat("yuri");
        View bubble = tagged(chat.messagesView, YOUTUBE);
        bubble.performClick();
        Intent fullscreen = nextStarted(YoutubeFullscreen.class);
        assertEquals("bReath4x6Ex", fullscreen.getStringExtra("VIDEO_ID"));

        YoutubeFullscreen player = Robolectric.buildActivity(YoutubeFullscreen.class, fullscreen).setup().get();
        assertNotNull(player.youTubePlayer);
        WebView embedded = (WebView) player.playerView.getChildAt(0);
        assertEquals("https://www.youtube.com/embed/bReath4x6Ex?start=0&playsinline=1", shadowOf(embedded).getLastLoadedUrl());
        player.cancelView.performClick();
        assertTrue(player.isFinishing());

        assertTrue(bubble.performLongClick());
        assertEquals(YOUTUBE, nextStarted(YoutubeWebView.class).getStringExtra("url"));
    }

    /**
     * The secure web-view link opens the full-screen web dialog on the service page. The stand-in serves plain
     * http, and the dialog hands a page that is not https on to the browser (and closes).
     */
    @Test
    public void secureWebViewLinkOpensTheWebDialog() throws Exception {
        Backend.signUpFinished("wen");
        ActivityController<NavigationActivity> controller = Robolectric.buildActivity(NavigationActivity.class, new Intent(
                Intent.ACTION_VIEW, Uri.parse("exampleapp://secure_webview?host_type=bot&uri=/api/appointment&token_type=CHAT_TOKEN")));
        List<Fragment> opened = new ArrayList<>();
        controller.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
                if ("webView".equals(f.getTag())) opened.add(f);
            }
        }, false);
        NavigationActivity navigation = controller.setup().get();
        settle(() -> false, 5);
        String page = Backend.url() + "/api/appointment?dark_mode=false";
        assertEquals(1, opened.size());
        FullScreenMediaDialog dialog = (FullScreenMediaDialog) opened.get(0);
        assertEquals(page, dialog.getArguments().getString("web_url"));
        assertEquals("CHAT_TOKEN", dialog.getArguments().getString("type"));
        Intent browser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(page, browser.getDataString());
        assertNull(navigation.getSupportFragmentManager().findFragmentByTag("webView"));
    }

    /**
     * The web dialog's bridge acts for the app's own page (the coach journey): a link the page opens through it opens
     * and the dialog closes. Once the page has gone on to an outside link, the same call does nothing.
     */
    @Test
    public void webDialogBridgeActsOnlyForTheAppsOwnPage() throws Exception {
        NavigationActivity navigation = highStressUser("wes");
        navigation.onClickNested(new CardsItem(), new Gson().fromJson("{\"title\":\"Your journey\","
                + "\"action\":\"open_coach_journey_webview\",\"uri\":\"/journey\"}", PlansModel.Item.class), null, 0, "stress_shield");
        settle(() -> false, 2);
        FullScreenMediaDialog dialog = (FullScreenMediaDialog) navigation.getSupportFragmentManager().findFragmentByTag("webView");
        String journey = shadowOf(dialog.webView).getLastLoadedUrl();
        assertTrue(journey, journey.startsWith("https://api.coach.example/journey?dark_mode="));
        FullScreenMediaDialog.JsBridge bridge = (FullScreenMediaDialog.JsBridge) shadowOf(dialog.webView).getJavascriptInterface("webview_callbacks");
        String link = "exampleapp://video?type=intro";

        dialog.webView.loadUrl(YOUTUBE);
        fromPage(() -> bridge.openUri(link));
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertTrue(dialog.isAdded());

        dialog.webView.loadUrl(journey);
        fromPage(() -> bridge.openUri(link));
        assertEquals(link, shadowOf(app()).getNextStartedActivity().getDataString());
        assertNull(navigation.getSupportFragmentManager().findFragmentByTag("webView"));
    }

    /** Calls the web dialog's bridge as a page does, on the web view's own thread, then lets the main looper run. */
    private static void fromPage(Runnable call) throws InterruptedException {
        Thread page = new Thread(call);
        page.start();
        page.join();
        settle(() -> false, 3);
    }

    /** The science pop-up shows the server's science for the question and closes on the page bus. */
    @Test
    public void sciencePopupShowsTheServersScience() throws Exception {
        Backend.signUpFinished("sci");
        NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class, new Intent()).setup().get();
        settle(() -> false, 5);
        ScienceDialogFragment science = ScienceDialogFragment.newInstance("breathe_intro", "question_mark");
        navigation.getSupportFragmentManager().beginTransaction().add(science, "scienceDialog").commitAllowingStateLoss();
        settle(() -> science.viewPager != null && science.viewPager.getAdapter() != null, 100);
        settle(() -> false, 3);
        settle(() -> false, 10);
        List<String> shown = new ArrayList<>();
        collect(science.getView(), shown);
        assertTrue(shown.toString(), shown.contains("Slow breathing"));

        LocalBroadcastManager.getInstance(app()).sendBroadcast(new Intent("pageFragmentBus").putExtra("closeEvent", true));
        settle(() -> false, 2);
        assertNull(navigation.getSupportFragmentManager().findFragmentByTag("scienceDialog"));
    }

    // ---- helpers ----

    private static final String YOUTUBE = "https://www.youtube.com/watch?v=bReath4x6Ex";

    /** A new user's chat on the breathing tool (Wysa.startTool), once its YouTube bubble shows. */
    private static BaseChatFragment breathingChat(String nickname) throws Exception {
        Backend.signUpFinished(nickname);
        Wysa.getInstance().startTool(app(), "t_breathing");
        BaseContainerActivity container = Robolectric.buildActivity(BaseContainerActivity.class,
                nextStarted(BaseContainerActivity.class)).setup().get();
        BaseChatFragment chat = container.baseChatFragment;
        settle(() -> tagged(chat.messagesView, YOUTUBE) != null, 200);
        assertNotNull(tagged(chat.messagesView, YOUTUBE));
        return chat;
    }

    /** A finished user whose last check-in scores high (so the stress shield shows), on the navigation screen. */
    private NavigationActivity highStressUser(String nickname) throws Exception {
        token = Backend.signUpFinished(nickname).getString("token");
        JSONArray answers = new JSONArray();
        for (int i = 0; i < 4; i++) answers.put(new JSONObject().put("level", 3));
        Backend.call("POST", "/assessment?type=phq2_gad2", token, new JSONObject().put("data", answers));
        NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class, new Intent()).setup().get();
        // The shield click ignores taps within a second of the last one (the clock of a fresh JVM host starts near 0).
        settle(() -> false, 20);
        shadowOf(app()).clearNextStartedActivities();
        return navigation;
    }

    private String token;

    /** The server's stress-shield item with the given action, as the shield card holds it. */
    private PlansModel.Item shieldItem(String action) throws Exception {
        JSONObject shield = Backend.call("GET", "/v2/stressshield", token, null);
        assertTrue(shield.getBoolean("show"));
        JSONArray items = shield.getJSONArray("data");
        for (int i = 0; i < items.length(); i++) {
            if (action.equals(items.getJSONObject(i).optString("action"))) {
                return new Gson().fromJson(items.getJSONObject(i).toString(), PlansModel.Item.class);
            }
        }
        throw new AssertionError("no shield item " + action);
    }

    /** The host's part of binding: Android creates the bound service and hands its binder to the connection. */
    private static ExoAudioService.PlaybackBinder hostAudioService() {
        ExoAudioService service = Robolectric.buildService(ExoAudioService.class).create().get();
        ExoAudioService.PlaybackBinder binder = (ExoAudioService.PlaybackBinder) service.onBind(new Intent());
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), ExoAudioService.class), binder);
        return binder;
    }

    private static final String NO_HOST_AUDIO = "breath.mp3";

    /** An inline chat audio that the host's player plays (hostChatAudio). */
    private static String chatAudio() {
        return Backend.url() + "/media/breath.mp3";
    }

    /** A new user's chat, with a pushed turn of inline audio players for these URLs. */
    private static ActivityController<BaseContainerActivity> chatWithInlineAudio(String nickname, String... audios) throws Exception {
        Backend.signUp(nickname);
        Wysa.getInstance().openWysaChat(app(), false, null);
        ActivityController<BaseContainerActivity> controller =
                Robolectric.buildActivity(BaseContainerActivity.class, nextStarted(BaseContainerActivity.class)).setup();
        BaseChatFragment chat = controller.get().baseChatFragment;
        settle(() -> ChatTest.option(chat, "Pretty good") != null, 200);
        JSONArray content = new JSONArray();
        for (String audio : audios) content.put(new JSONObject().put("type", "media").put("value", audio).put("play_mode", "inline"));
        chat.chatMessageListener.call(new JSONObject().put("questionId", "media").put("question_type", "text")
                .put("target_url", "/chat/reply").put("content", content)
                .put("options", new JSONArray().put(new JSONObject().put("content", "Ok").put("type", "text"))));
        settle(() -> tagged(chat.messagesView, audios[audios.length - 1]) != null, 100);
        return controller;
    }

    /** The host's part for the chat's audio service: Android creates it and hands its binder to the chat's bind. The
     *  player acts as a device's (a call in the wrong state throws), plays chatAudio as a 2-second clip (Robolectric's
     *  player reads no file), and fails to open NO_HOST_AUDIO as a device's fails on a path it can't read. */
    private static ServiceController<AudioService> hostChatAudio() {
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app(), Uri.parse(chatAudio())), new ShadowMediaPlayer.MediaInfo(2000, 0));
        ShadowMediaPlayer.addException(DataSource.toDataSource(app(), Uri.parse(NO_HOST_AUDIO)), new IOException("setDataSource failed."));
        ServiceController<AudioService> service = Robolectric.buildService(AudioService.class).create();
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), AudioService.class), service.get().onBind(new Intent()));
        return service;
    }

    /** The host's part of the chat's startService: the service gets the start intent (other services the app
     *  started before are skipped). */
    private static void startChatAudio(AudioService service) {
        Intent start;
        do start = shadowOf(app()).getNextStartedService();
        while (!AudioService.class.getName().equals(start.getComponent().getClassName()));
        service.onStartCommand(start, 0, 1);
    }

    /** The next activity the app started, which must be of the given class. */
    private static Intent nextStarted(Class<? extends Activity> type) throws InterruptedException {
        settle(() -> shadowOf(app()).peekNextStartedActivity() != null, 100);
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertNotNull("nothing started, expected " + type.getSimpleName(), next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Clicks the view showing the text, or its nearest clickable parent. */
    private static void clickText(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text + " in " + texts(activity), view);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        assertTrue(view.performClick());
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Runs the main looper (its clock too, for posted delays) until done says so or the rounds run out. */
    private static void settle(BooleanSupplier done, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
