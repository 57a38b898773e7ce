/*
 * On a socket acknowledgement, posts a BundleBuilder with kind 1 to the UI thread and ignores the
 * response.
 */
package app.ui.callbacks;

import base.wysa.ui.BaseChatFragment;

import io.socket.client.Ack;

public final class SocketRefreshAck implements Ack
{

    public final BaseChatFragment fragment;


    public SocketRefreshAck(final BaseChatFragment fragment)
    {
        this.fragment = fragment;
    }


    @Override
    public final void call(final Object[] response)
    {
        // hostActivity must be set when the ack arrives.
        fragment.hostActivity.runOnUiThread(new BundleBuilder(fragment, 1));
    }

}
