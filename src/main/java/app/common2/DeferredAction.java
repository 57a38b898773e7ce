/*
 * Runnable that defers a call to execute with the action, direction and playing values captured at
 * construction; setting enabled to false before it runs makes the run do nothing.
 */
package app.common2;

public abstract class DeferredAction<T> implements Runnable {

    public T action;
    public boolean direction;
    public int playing;
    public boolean enabled = true;
    public int hasRun = 0;

    public DeferredAction(T action, boolean direction, int playing) {
        this.action = action;
        this.direction = direction;
        this.playing = playing;
    }

    @Override
    public void run() {
        if (enabled) {
            execute(action, direction, playing);
        }
    }

    public abstract void execute(T action, boolean direction, int playing);
}
