/*
 * Receives whether the drawer is now open (true) or closed (false).
 */
package base.wysa.interfaceCallbacks;

public interface SettingsCallback {
    void drawerOpen(boolean isDrawerOpen);
}
