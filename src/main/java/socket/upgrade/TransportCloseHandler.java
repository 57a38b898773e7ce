/*
 * Closes the engine.io socket with the reason "transport close" and no error, ignoring the event
 * arguments.
 */
package socket.upgrade;

import io.socket.emitter.Emitter;
import io.socket.engineio.client.Socket;

public final class TransportCloseHandler implements Emitter.Listener {
    public final Socket engineSocket;

    public TransportCloseHandler(Socket socket) {
        this.engineSocket = socket;
    }

    @Override
    public final void call(Object... args) {
        this.engineSocket.onClose("transport close", null);
    }
}
