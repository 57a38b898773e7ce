/*
 * Reacts when a transport reports that it works. If a different probe transport is still pending,
 * it logs at FINE and calls the failure listener to abort that probe.
 */
package socket.upgrade;

import io.socket.emitter.Emitter;
import io.socket.engineio.client.Socket;
import io.socket.engineio.client.Transport;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class ProbeSuccessListener implements Emitter.Listener {
	public final Transport[] newTransports;
	public final Emitter.Listener failureListener;

	public ProbeSuccessListener(Transport[] transports, Emitter.Listener listener) {
		this.newTransports = transports;
		this.failureListener = listener;
	}

	@Override
	public final void call(Object... args) {
		Transport transport = (Transport) args[0];
		// A null slot means the probe has already ended, and a matching name means the reported
		// transport is the probe itself; in either case nothing is aborted.
		if (this.newTransports[0] != null && !transport.name.equals(this.newTransports[0].name)) {
			Logger logger = Socket.logger;
			if (logger.isLoggable(Level.FINE)) {
				logger.fine(String.format("'%s' works - aborting '%s'", new Object[]{transport.name, this.newTransports[0].name}));
			}
			this.failureListener.call();
		}
	}
}
