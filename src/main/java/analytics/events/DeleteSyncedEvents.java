/*
 * Deletes from the local event table every row whose event_id is in the string array carried by
 * the Retrofit response body, then calls flush(true) on the owner of the given cache callback. It
 * builds the IN clause with one placeholder per id, binds the ids in array order, and runs the
 * delete inside a transaction on the DAO's own database.
 */
package analytics.events;

import app.cache.CacheClearCallback;
import app.shared.repository.EventDao;
import app.shared.repository.EventDaoImpl;
import app.network.BindingAdapters;

import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.functions.Action;

import retrofit2.Response;

public final class DeleteSyncedEvents implements Action {
    public final CacheClearCallback callback;
    public final Response response;

    public DeleteSyncedEvents(CacheClearCallback cacheCallback, Response response) {
        this.callback = cacheCallback;
        this.response = response;
    }

    @Override
    public final void run() {
        CacheClearCallback callback = this.callback;
        Response response = this.response;
        EventDao dao = BindingAdapters.getEventDao();
        // The response body holds the ids of the events the server accepted
        String[] ids = (String[]) response.body();
        EventDaoImpl daoImpl = (EventDaoImpl) dao;
        daoImpl.__db.assertNotSuspendingTransaction();
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("DELETE FROM event WHERE event_id in (");
        // Appends one placeholder per id, so three ids give "in (?,?,?)".
        StringUtil.appendPlaceholders(builder, ids.length);
        String sql = builder.append(")").toString();
        SupportSQLiteStatement statement = daoImpl.__db.compileStatement(sql);
        // SQLite bind indexes start at 1, so the id at array position 0 fills placeholder 1; a
        // null id is bound as SQL NULL, which never matches under IN.
        int index = 1;
        for (String id : ids) {
            if (id == null) {
                statement.bindNull(index);
            } else {
                statement.bindString(index, id);
            }
            index++;
        }
        // The delete is committed only if executeUpdateDelete returns normally; otherwise
        // endTransaction in the finally block ends it without the success mark and the delete is
        // rolled back.
        daoImpl.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            daoImpl.__db.setTransactionSuccessful();
        } finally {
            daoImpl.__db.endTransaction();
        }
        // Runs only after the transaction has ended, so the flush happens once the rows are gone.
        callback.owner.flush(true);
    }
}
