package bot.wysa.swissre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import app.cache.EventLogger;
import app.network.BindingAdapters;
import app.shared.repository.EventDaoImpl;

import base.wysa.application.BaseChatApplication;
import base.wysa.storage.Event;

import bot.wysa.swissre.acitivities.NavigationActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app's events are kept in its Room store and sent to the server in batches; screens opened are reported too. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostApplicationShadow.class)
public class AnalyticsTest {
    /** Room refuses queries on the main thread, as the app's own event actions run on io threads. */
    private final ExecutorService io = Executors.newSingleThreadExecutor();

    /** The logger as a new process has it (Robolectric keeps the app's static fields from one test to the next). */
    @Before
    public void freshLogger() {
        SettingsTest.freshInstall();
    }

    @After
    public void stop() {
        io.shutdownNow();
        SettingsTest.closeAll();
    }

    private int storedEvents() {
        try {
            return io.submit(() -> {
                try (Cursor cursor = BindingAdapters.database.query("SELECT COUNT(*) FROM event", null)) {
                    cursor.moveToFirst();
                    return cursor.getInt(0);
                }
            }).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs events as the app does until a batch is counted (APP_OPENED is the first); the next event sends it. */
    private void logABatch(String prefix) throws InterruptedException {
        for (int i = 0; EventLogger.sharedInstance.pendingCount < EventLogger.sharedInstance.batchSize; i++) {
            BaseChatApplication.logMessage(prefix + "_" + i);
        }
    }

    @Test
    public void eventsAreStoredThenSentAndRemovedOnceTheServerHasThem() throws Exception {
        JSONObject user = Backend.signUp("Ana");
        logABatch("SCREEN");
        Backend.settle(() -> storedEvents() >= 10);
        BaseChatApplication.logMessage("SCREEN_LAST");
        Backend.settle(() -> storedEvents() == 0);
        assertEquals(0, storedEvents());
        assertTrue(Backend.call("GET", "/user/segments", user.getString("token"), null).getInt("app_events") >= 11);
    }

    @Test
    public void aBacklogOfMoreThanABatchIsSentWhole() throws Exception {
        Backend.signUp("Ana");
        // Events kept from earlier batches that did not go out.
        for (int i = 0; i < 15; i++) {
            Event old = new Event();
            old.event_id = "OLD_" + i;
            old.name = "OLD";
            io.submit(() -> ((EventDaoImpl) BindingAdapters.getEventDao()).insert(old)).get();
        }
        logABatch("SCREEN");
        Backend.settle(() -> storedEvents() >= 25);
        BaseChatApplication.logMessage("SCREEN_LAST");
        Backend.settle(() -> storedEvents() == 0);
        assertEquals(0, storedEvents());
    }

    @Test
    public void aBatchTheServerRefusesWipesTheStore() throws Exception {
        JSONObject user = Backend.signUp("Ana");
        // A stored event without an id, which the server refuses (HTTP 400).
        Event broken = new Event();
        broken.event_id = "";
        broken.name = "BROKEN";
        io.submit(() -> ((EventDaoImpl) BindingAdapters.getEventDao()).insert(broken)).get();
        logABatch("TAP");
        Backend.settle(() -> storedEvents() >= 11);
        BaseChatApplication.logMessage("TAP_LAST");
        Backend.settle(() -> storedEvents() == 0);
        assertEquals(0, storedEvents());
        assertEquals(0, Backend.call("GET", "/user/segments", user.getString("token"), null).getInt("app_events"));
    }

    @Test
    public void openingTheSosScreenIsReportedToTheServer() throws Exception {
        JSONObject user = Backend.signUpFinished("Ana");
        NavigationActivity activity = SettingsTest.home();
        SettingsTest.homeFragment(activity).binding.footer.performClick();
        Backend.settle(() -> screenEvents(user) > 0);
        assertEquals(1, screenEvents(user));
    }

    private static int screenEvents(JSONObject user) {
        try {
            return Backend.call("GET", "/user/segments", user.getString("token"), null).getInt("screen_events");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
