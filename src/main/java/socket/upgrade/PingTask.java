/*
 * Sends a ping packet on the engine.io socket and, once the send completes, emits a local "ping"
 * event on the same socket.
 */
package socket.upgrade;

import io.socket.engineio.client.Socket;
import io.socket.engineio.parser.Packet;

public final class PingTask implements Runnable {
	public final Socket socket;

	public PingTask(Socket socket) {
		this.socket = socket;
	}

	@Override
	public final void run() {
		Socket socket = this.socket;
		Runnable onSent = new Runnable() {

			@Override
			public final void run() {
				// Runs as the packet's completion callback, so listeners see "ping" only after the
				// send.
				PingTask.this.socket.emit("ping");
			}
		};
		Packet packet = new Packet("ping");
		socket.sendPacket(packet, onSent);
	}
}
