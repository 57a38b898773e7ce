/*
 * Retrofit callback for a call that returns a String array, tied to the EventLogger whose pending
 * Rx subscriptions it cancels as soon as the call ends, on success or failure. A 200 reply with a
 * body hands the callback and response to DeleteSyncedEvents, and a 400 reply runs clearDatabase.
 * Both run fire-and-forget on the io scheduler, with SQLiteException swallowed. Other codes, and a
 * 200 with a null body, change nothing.
 */
package app.cache;

import analytics.events.DeleteSyncedEvents;

import android.database.sqlite.SQLiteException;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.network.BindingAdapters;
import app.shared.repository.EventDaoImpl;

import com.google.gson.Gson;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CacheClearCallback implements Callback<String[]> {

    public final EventLogger owner;

    public CacheClearCallback(EventLogger owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(@NonNull Call<String[]> call, @NonNull Response<String[]> response) {
        // Disposes and drops every subscription in the owner's composite, including flush jobs
        // started by EventLogger.flush, before any follow-up work starts.
        owner.disposables.clear();

        // timing, code and body are read but their values are not used
        response.raw().sentRequestAtMillis();
        response.raw().receivedResponseAtMillis();
        response.code();
        new Gson().toJson(response.body());

        // A null body skips all cleanup, except on 400, whose reply carries no list.
        if (response.body() != null || response.code() == 400) {
            switch (response.code()) {
                case 200:// record sync finished
                    // subscribe() has no error handler, so any error other than SQLiteException
                    // goes to RxJava's global error handler.
                    Completable.fromAction(new DeleteSyncedEvents(CacheClearCallback.this, response))
                            .onErrorComplete(CacheClearCallback::isSqlException)
                            .subscribeOn(Schedulers.io())
                            .subscribe();
                    break;
                case 400:
                    Completable.fromAction(CacheClearCallback::clearDatabase)
                            .onErrorComplete(CacheClearCallback::isSqliteException)
                            .subscribeOn(Schedulers.io())
                            .subscribe();
                    break;
                default:
                    break;
            }
        } else {
            response.code();
        }
    }

    public static boolean isSqlException(Throwable throwable) throws Exception {
        return throwable instanceof SQLiteException;
    }

    public static boolean isSqliteException(Throwable throwable) throws Exception {
        return throwable instanceof SQLiteException;
    }

    /**
     * Runs the DAO's __preparedStmtOfDeleteAll statement inside a transaction. endTransaction
     * commits only after setTransactionSuccessful was reached, so a failing update rolls back. The
     * finally block returns the statement to the DAO even when the update throws.
     */
    public static void clearDatabase() throws Exception {
        final EventDaoImpl eventDao = (EventDaoImpl) BindingAdapters.getEventDao();
        eventDao.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement statement = eventDao.__preparedStmtOfDeleteAll.acquire();
        eventDao.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            eventDao.__db.setTransactionSuccessful();
        } finally {
            eventDao.__db.endTransaction();
            eventDao.__preparedStmtOfDeleteAll.release(statement);
        }
    }

    @Override
    public void onFailure(@NonNull Call<String[]> call, @NonNull Throwable t) {
        owner.disposables.clear();

        t.getMessage();
    }
}
