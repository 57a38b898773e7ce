/*
 * Runnable that clears the chat input and then sends a request through the fragment's
 * emitPostPayload. It wraps the target url and the payload in one JSON object and passes it on
 * with the acknowledgement and result callback.
 */
package app.ui.callbacks;

import base.wysa.interfaceCallbacks.GenericCallback;
import base.wysa.ui.BaseChatFragment;

import io.socket.client.Ack;

import org.json.JSONObject;

/**
 * Socket Emit Task
 */
public final class SocketEmitTask implements Runnable {
    public final BaseChatFragment fragment;
    public final String url;
    public final JSONObject data;
    public final Ack ack;
    public final GenericCallback callback;

    public SocketEmitTask(BaseChatFragment fragment, String url, JSONObject data, Ack ack, GenericCallback callback) {
        this.fragment = fragment;
        this.url = url;
        this.data = data;
        this.ack = ack;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            fragment.messageInput.setText("");
            // The wrapper has two keys, "url" and "data", with the data nested as its own object.
            JSONObject object = new JSONObject();
            object.put("url", url);
            object.put("data", data);
            fragment.emitPostPayload(object, ack, callback);
        } catch (Exception e) {
            e.getStackTrace();
        }
    }
}
