package app.event;

/**
 * EventBus event with no payload. Posted when the full-screen media dialog is dismissed; PrivacyAndTermsActivity closes on it.
 */
public class DismissEvent {
}
