/*
 * Detaches the listeners registered for one transport upgrade attempt. The open, error and close
 * listeners come off the probe transport, and the close and upgrading listeners come off the
 * socket.
 */
package socket.upgrade;

import io.socket.emitter.Emitter;
import io.socket.engineio.client.Socket;
import io.socket.engineio.client.Transport;

public final class UpgradeCleanup implements Runnable {
    public final Transport[] newTransports;
    public final Emitter.Listener openListener;
    public final Emitter.Listener errorListener;
    public final Emitter.Listener closeListener;
    public final Socket engineSocket;
    public final Emitter.Listener socketCloseListener;
    public final Emitter.Listener upgradeListener;

    public UpgradeCleanup(Transport[] transports, Emitter.Listener openListener, Emitter.Listener errorListener, Emitter.Listener closeListener, Socket socket, Emitter.Listener socketCloseListener, Emitter.Listener upgradeListener) {
        this.newTransports = transports;
        this.openListener = openListener;
        this.errorListener = errorListener;
        this.closeListener = closeListener;
        this.engineSocket = socket;
        this.socketCloseListener = socketCloseListener;
        this.upgradeListener = upgradeListener;
    }

    @Override
    public final void run() {
        // Reads the transport from the shared slot, so the slot must still hold a transport; a
        // null slot makes this call throw a NullPointerException.
        this.newTransports[0].off(Transport.EVENT_OPEN, this.openListener);
        this.newTransports[0].off(Transport.EVENT_ERROR, this.errorListener);
        this.newTransports[0].off(Transport.EVENT_CLOSE, this.closeListener);
        // Each off call needs the same listener instance that was registered, which is why all
        // five listeners are kept as fields.
        this.engineSocket.off(Socket.EVENT_CLOSE, this.socketCloseListener);
        this.engineSocket.off(Socket.EVENT_UPGRADING, this.upgradeListener);
    }
}
