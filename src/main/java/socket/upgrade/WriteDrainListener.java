/*
 * Handles a drain from the transport by dropping the packets just written from the socket's write
 * buffer, then either announces drain or flushes what remains.
 */
package socket.upgrade;

import io.socket.emitter.Emitter;
import io.socket.engineio.client.Socket;

public final class WriteDrainListener implements Emitter.Listener {
    public final Socket engineSocket;

    public WriteDrainListener(Socket socket) {
        this.engineSocket = socket;
    }

    @Override
    public final void call(Object... args) {
        Socket socket = this.engineSocket;
        // prevBufferLen counts the packets handed over in the last write. Polling that many from
        // the head leaves only unsent packets, so dropping 3 of 5 leaves 2 to flush.
        for (int i = 0; i < socket.prevBufferLen; i++) {
            socket.writeBuffer.poll();
        }
        // Reset so that a later drain does not drop packets it never wrote.
        socket.prevBufferLen = 0;
        if (socket.writeBuffer.size() == 0) {
            socket.emit("drain");
        } else {
            socket.flush();
        }
    }
}
