/*
 * Ignores its arguments and calls the wrapped listener with the single reason "transport closed".
 */
package socket.upgrade;

import io.socket.emitter.Emitter;

public final class ForwardTransportClosed implements Emitter.Listener {
    public final Emitter.Listener listener;

    public ForwardTransportClosed(Emitter.Listener listener) {
        this.listener = listener;
    }

    @Override
    public final void call(Object... args) {
        this.listener.call("transport closed");
    }
}
