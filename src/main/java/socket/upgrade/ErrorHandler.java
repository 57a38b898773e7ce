/*
 * Forwards an error event to the engine.io socket's onError.
 */
package socket.upgrade;

import io.socket.emitter.Emitter;
import io.socket.engineio.client.Socket;

public final class ErrorHandler implements Emitter.Listener {
    public final Socket engineSocket;

    public ErrorHandler(Socket socket) {
        this.engineSocket = socket;
    }

    @Override
    public final void call(Object... args) {
        Exception error;
        Socket socket = this.engineSocket;
        // The first argument is cast to Exception; with no arguments, onError receives null.
        if (args.length > 0) {
            error = (Exception) args[0];
        } else {
            error = null;
        }
        socket.onError(error);
    }
}
