package app.events;

/**
 * EventBus event with no payload. ElreVoFragment reloads its tool packs when it receives this event while visible.
 */
public class ElreVoUpdateEvent {
}
