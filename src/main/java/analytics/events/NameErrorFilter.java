package analytics.events;

import app.cache.EventLogger;

import io.reactivex.functions.Predicate;

/**
 * Error filter of EventLogger.trackEvent: a constraint violation on insert (a repeated event id)
 * ends the chain as complete.
 */
public final class NameErrorFilter implements Predicate<Throwable> {
    public static final NameErrorFilter filter = new NameErrorFilter();

    @Override
    public boolean test(Throwable throwable) throws Exception {
        return EventLogger.isConstraintException(throwable);
    }
}
