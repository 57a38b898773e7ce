/*
 * Forwards a socket acknowledgement's response to the UI thread, where AckResponseRunnable handles
 * it with kind 1.
 */
package app.ui.callbacks;

import app.handlers.AckResponseRunnable;

import base.wysa.ui.BaseChatFragment;

import io.socket.client.Ack;

public final class SocketAck implements Ack
{

    public final BaseChatFragment fragment;


    public SocketAck(final BaseChatFragment fragment)
    {
        this.fragment = fragment;
    }


    @Override
    public final void call(final Object[] response)
    {
        // Acks may arrive off the UI thread, so the work is posted through the host activity.
        fragment.hostActivity.runOnUiThread(new AckResponseRunnable(fragment, response, 1));
    }

}
