/*
 * Ignores its arguments and calls the wrapped listener with the single reason "socket closed".
 */
package socket.upgrade;

import io.socket.emitter.Emitter;

public final class ForwardSocketClosed implements Emitter.Listener {
    public final Emitter.Listener listener;

    public ForwardSocketClosed(Emitter.Listener listener) {
        this.listener = listener;
    }

    @Override
    public final void call(Object... args) {
        this.listener.call("socket closed");
    }
}
