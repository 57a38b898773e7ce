/*
 * Aborts a transport upgrade probe at most once, using one-element arrays shared with the other
 * upgrade listeners as mutable holders.
 */
package socket.upgrade;

import io.socket.emitter.Emitter;
import io.socket.engineio.client.Transport;

public final class ProbeAbortListener implements Emitter.Listener {
	public final boolean[] doneHolder;
	public final Runnable[] onUpgradeHolder;
	public final Transport[] newTransports;

	public ProbeAbortListener(boolean[] done, Runnable[] onUpgrade, Transport[] transports) {
		this.doneHolder = done;
		this.onUpgradeHolder = onUpgrade;
		this.newTransports = transports;
	}

	@Override
	public final void call(Object... args) {
		// The shared done flag blocks a second abort. The stored upgrade runnable runs before the
		// probe transport is closed and its slot is set to null.
		if (!this.doneHolder[0]) {
			this.doneHolder[0] = true;
			this.onUpgradeHolder[0].run();
			this.newTransports[0].close();
			this.newTransports[0] = null;
		}
	}
}
