/*
 * Callback through which SmileyView reports the percentage each time updateFace recomputes it.
 */
package app.ui.smiley;

public interface PercentageListener {
    void onPercentageChanged(float percentage);
}
