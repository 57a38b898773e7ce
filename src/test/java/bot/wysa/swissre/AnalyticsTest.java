package bot.wysa.swissre;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import app.cache.EventLogger;
import app.network.BindingAdapters;
import app.shared.repository.EventDaoImpl;

import base.wysa.application.BaseChatApplication;
import base.wysa.storage.Event;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Q1: the app's events are kept in its Room store and sent to the server in batches. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostApplicationShadow.class)
public class AnalyticsTest {
    /** Room refuses queries on the main thread, as the app's own event actions run on io threads. */
    private final ExecutorService io = Executors.newSingleThreadExecutor();

    /** The logger as a new process has it (Robolectric keeps the app's static fields from one test to the next). */
    @Before
    public void freshLogger() {
        EventLogger.sharedInstance = null;
    }

    @After
    public void stop() {
        io.shutdownNow();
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

    /** Logs a batch of events as the app does (ten); the next event sends the batch. */
    private void logABatch(String prefix) throws InterruptedException {
        for (int i = 0; i < 10; i++) BaseChatApplication.logMessage(prefix + "_" + i);
        assertEquals(EventLogger.sharedInstance.batchSize, EventLogger.sharedInstance.pendingCount);
    }

    @Test
    public void eventsAreStoredThenSentAndRemovedOnceTheServerHasThem() throws Exception {
        Backend.signUp("Ana");
        logABatch("SCREEN");
        Backend.settle(() -> storedEvents() >= 10);
        BaseChatApplication.logMessage("SCREEN_LAST");
        Backend.settle(() -> storedEvents() == 0);
        assertEquals(0, storedEvents());
    }

    @Test
    public void aBatchTheServerRefusesWipesTheStore() throws Exception {
        Backend.signUp("Ana");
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
    }
}
