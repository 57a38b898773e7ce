package app.core.events;

/**
 * EventBus event with no payload. WelcomeActivity reloads the referral brand when it receives it.
 */
public class ReferralEvent {
}
