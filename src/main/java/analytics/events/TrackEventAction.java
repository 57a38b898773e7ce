/*
 * Builds one analytics event from an EventProperty, inserts it into the local event table, and
 * then tells the EventLogger that an event was stored.
 */
package analytics.events;

import app.cache.EventLogger;
import app.network.BindingAdapters;
import app.shared.repository.EventDao;
import app.shared.repository.EventDaoImpl;

import base.wysa.application.Constants;
import base.wysa.storage.Event;

import io.reactivex.functions.Action;

public final class TrackEventAction implements Action {
    public final EventLogger callback;
    public final Constants.EventProperty eventProperty;

    public TrackEventAction(EventLogger cacheCallback, Constants.EventProperty eventProp) {
        this.callback = cacheCallback;
        this.eventProperty = eventProp;
    }

    @Override
    public final void run() {
        EventLogger callback = this.callback;
        Constants.EventProperty eventProperty = this.eventProperty;
        Event event = new Event();
        event.name = eventProperty.getEventKey();
        event.time = System.currentTimeMillis();
        // The id is the event key followed by a second reading of the clock, so it can differ from
        // time by a millisecond. Two events with the same key in the same millisecond get the same
        // id.
        event.event_id = eventProperty.getEventKey() + System.currentTimeMillis();
        // params stays unset when the property has no params.
        if (eventProperty.getParams() != null) {
            event.params = eventProperty.getParamsStr();
        }
        EventDao dao = BindingAdapters.getEventDao();
        Event[] events = {event};
        ((EventDaoImpl) dao).insert(events);
        // Called only after the insert returns.
        callback.onEventStored();
    }
}
