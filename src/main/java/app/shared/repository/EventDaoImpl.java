/*
 * Room-style implementation that writes Event rows. An insertion adapter maps each Event to the
 * five columns of the Event table, and insert writes a batch inside one transaction. A shared
 * statement deleting every event row is prepared in the constructor.
 */
package app.shared.repository;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import base.wysa.storage.Event;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EventDaoImpl implements EventDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<Event> __insertionAdapterOfEvent;

    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public EventDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfEvent = new EntityInsertionAdapter<Event>(__db) {
            @Override
            public String createQuery() {
                // With OR ABORT, a row that breaks a constraint makes the statement fail with an
                // exception.
                return "INSERT OR ABORT INTO `Event` (`event_id`,`time`,`name`,`params`,`in_sync`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Event value) {
                // Bind indexes start at 1 and follow the column order in the query. Null strings
                // are bound as SQL NULL.
                if (value.event_id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.event_id);
                }
                stmt.bindDouble(2, value.time);
                if (value.name == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.name);
                }
                if (value.params == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.params);
                }
                final int _tmp;
                // inSync is stored as 1 or 0.
                _tmp = value.inSync ? 1 : 0;
                stmt.bindLong(5, _tmp);
            }
        };
        // Compiles DELETE FROM event once and reuses that statement.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM event";
                return _query;
            }
        };
    }

    public void insert(Event... entities) {
        // Throws if called inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        // An exception skips setTransactionSuccessful, so endTransaction rolls back the whole
        // batch. For example, if the second of three events fails, none are saved.
        try {
            __insertionAdapterOfEvent.insert(entities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

}
