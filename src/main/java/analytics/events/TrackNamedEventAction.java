/*
 * Stores an event that carries only a name, a timestamp and a derived id, with no params, and then
 * tells the EventLogger it was stored.
 */
package analytics.events;

import app.StringBuilders;
import app.cache.EventLogger;
import app.shared.repository.EventDao;
import app.shared.repository.EventDaoImpl;
import app.network.BindingAdapters;

import base.wysa.storage.Event;

import io.reactivex.functions.Action;

public final class TrackNamedEventAction implements Action {
    public final EventLogger callback;
    public final String eventName;

    public TrackNamedEventAction(EventLogger cacheCallback, String name) {
        this.callback = cacheCallback;
        this.eventName = name;
    }

    @Override
    public final void run() {
        EventLogger callback = this.callback;
        String name = this.eventName;
        Event event = new Event();
        event.time = System.currentTimeMillis();
        event.name = name;
        // The id is the name with a fresh clock reading appended, so "open" at 12345 ms gives
        // "open12345".
        event.event_id = StringBuilders.startBuilder(name).append(System.currentTimeMillis()).toString();
        EventDao dao = BindingAdapters.getEventDao();
        Event[] events = {event};
        ((EventDaoImpl) dao).insert(events);
        // Called only after the insert returns.
        callback.onEventStored();
    }
}
