package analytics.events;

import app.cache.EventLogger;

import io.reactivex.functions.Predicate;

/**
 * Error filter of EventLogger.flush: any SQLite error while reading the batch ends the chain as
 * complete.
 */
public final class SqliteErrorFilter implements Predicate<Throwable> {
    public static final SqliteErrorFilter filter = new SqliteErrorFilter();

    @Override
    public boolean test(Throwable throwable) throws Exception {
        return EventLogger.isSqliteException(throwable);
    }
}
