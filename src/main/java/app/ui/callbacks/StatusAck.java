/*
 * Handles a socket acknowledgement: it first passes the response to an optional inner ack, then
 * reports success or failure to a callback from the response's statusCode.
 */
package app.ui.callbacks;

import android.text.TextUtils;

import base.wysa.interfaceCallbacks.GenericCallback;
import base.wysa.ui.BaseChatFragment;

import io.socket.client.Ack;

import org.json.JSONObject;

public final class StatusAck implements io.socket.client.Ack
{

    public final BaseChatFragment fragment;

    public final Ack ack;

    public final GenericCallback callback;


    public StatusAck(final BaseChatFragment fragment, final Ack ack, final GenericCallback callback)
    {
        this.fragment = fragment;
        this.ack = ack;
        this.callback = callback;
    }


    @Override
    public final void call(final Object[] response)
    {
        // The inner ack always runs before the status check, whatever the status.
        if (ack != null)
            ack.call(response);

        // response[0] must be a JSONObject. optString returns an empty string for a missing key
        // and the text form of a number, so a numeric 200 also counts as success.
        final String statusCode = ((JSONObject) response[0]).optString("statusCode");
        // Only the text "200" counts as success; {"statusCode":"500"} or a missing code gives
        // FALSE.
        if (!TextUtils.isEmpty(statusCode) && statusCode.equals("200"))
        {
            callback.callBack(Boolean.TRUE);
            // postPayload is cleared only on success, so it is kept after any other status.
            fragment.postPayload = null;
        }
        else
        {
            callback.callBack(Boolean.FALSE);
        }
    }

}
