package app.ui.events;

/**
 * EventBus event with no payload. On receipt HomeFragment reloads the home screen and the resume-session card on it.
 */
public class SessionRefreshEvent {
}
