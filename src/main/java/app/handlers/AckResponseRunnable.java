package app.handlers;

import org.json.JSONObject;

import base.wysa.ui.BaseChatFragment;

/**
 * Kind 1 handles the server's acknowledgement of an energy level: the placeholder row inserted
 * while the request was in flight stays until the bot answers, unless the server did not accept
 * the level (no statusCode "200"), in which case it is removed.
 */
public final class AckResponseRunnable implements Runnable {
    public final int kind;
    public final BaseChatFragment fragment;
    public final Object[] response;

    public AckResponseRunnable(BaseChatFragment fragment, Object[] response, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.response = response;
    }

    @Override
    public final void run() {
        String statusCode = "";
        if (response != null && response.length > 0 && response[0] instanceof JSONObject) {
            statusCode = ((JSONObject) response[0]).optString("statusCode");
        }
        if (!"200".equals(statusCode)) {
            fragment.messageAdapter.removeTypingIndicator();
        }
    }
}
