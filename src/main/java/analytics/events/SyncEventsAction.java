/*
 * Reads one batch of stored events from the local event table and uploads them through the bot
 * API. The batch size comes from the EventLogger, and each row is mapped column by column into an
 * Event. The upload's reply goes to a CacheClearCallback that wraps the same logger. Nothing is
 * sent when the table is empty.
 */
package analytics.events;

import app.api.ApiClient;
import app.cache.CacheClearCallback;
import app.cache.EventLogger;
import app.network.BindingAdapters;
import app.shared.repository.EventDao;
import app.shared.repository.EventDaoImpl;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import base.wysa.storage.Event;

import io.reactivex.functions.Action;

import java.util.ArrayList;

public final class SyncEventsAction implements Action {
    public final EventLogger callback;
    public final boolean throttle;

    public SyncEventsAction(EventLogger cacheCallback, boolean claimed) {
        this.callback = cacheCallback;
        this.throttle = claimed;
    }

    @Override
    public final void run() {
        EventLogger callback = this.callback;
        EventDao dao = BindingAdapters.getEventDao();
        int limit = callback.batchSize;
        EventDaoImpl daoImpl = (EventDaoImpl) dao;
        // Uses Room's pooled query with one bound argument; a batch size of 50 returns at most 50
        // rows, and with no ORDER BY, SQLite decides which rows come first.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM event LIMIT (?)", 1);
        query.bindLong(1, limit);
        daoImpl.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(daoImpl.__db, query, false, null);
        ArrayList<Event> events;
        try {
            // Each column index is looked up once by name and throws if that column is missing, so
            // a schema mismatch fails here instead of producing wrong fields.
            int eventIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_id");
            int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int paramsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "params");
            int inSyncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "in_sync");
            events = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Event event = new Event();
                event.event_id = cursor.getString(eventIdIndex);
                event.time = cursor.getDouble(timeIndex);
                event.name = cursor.getString(nameIndex);
                event.params = cursor.getString(paramsIndex);
                // in_sync is stored as an integer; any nonzero value reads as true.
                event.inSync = cursor.getInt(inSyncIndex) != 0;
                events.add(event);
            }
        } finally {
            // The cursor is closed and the query returned to Room's pool even if mapping throws.
            cursor.close();
            query.release();
        }
        // An empty batch makes no network call and never reaches the callback.
        if (events.size() > 0) {
            ApiClient.instance.botApi.insertEvent(events).enqueue(new CacheClearCallback(callback));
        }
    }
}
