/*
 * One deferred change to a dot indicator, applied when update is called.
 */
package app.pager.dots;

public interface DotStateUpdater {

    void update();
}
