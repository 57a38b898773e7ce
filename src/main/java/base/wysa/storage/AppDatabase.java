package base.wysa.storage;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.shared.repository.EventDao;
import app.shared.repository.EventDaoImpl;

/**
 * The Room database "eventDb" (built in BaseChatApplication.init) that holds the local event log.
 * Room generates the schema side; the DAO is the hand-written EventDaoImpl, created once per
 * database.
 */
@Database(entities = {Event.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    private volatile EventDao eventDao;

    public EventDao eventDao() {
        if (eventDao == null) {
            synchronized (this) {
                if (eventDao == null)
                    eventDao = new EventDaoImpl(this);
            }
        }
        return eventDao;
    }
}
