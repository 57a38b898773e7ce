/*
 * Copies the system accessibility on/off state into the fragment's accessibilityEnabled field
 * whenever the AccessibilityManager reports a change.
 */
package app.ui.callbacks2;

import android.view.accessibility.AccessibilityManager;

import app.journey.JourneyFragment;

public final class AccessibilityListener implements AccessibilityManager.AccessibilityStateChangeListener {
    public final JourneyFragment fragment;

    public AccessibilityListener(JourneyFragment journeyFragment) {
        this.fragment = journeyFragment;
    }

    @Override
    public final void onAccessibilityStateChanged(boolean enabled) {
        this.fragment.accessibilityEnabled = enabled;
    }
}
