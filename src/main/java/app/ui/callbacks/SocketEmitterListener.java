/*
 * Receives a socket event and ignores all of its arguments.
 */
package app.ui.callbacks;

import base.wysa.ui.BaseChatFragment;

import io.socket.emitter.Emitter;

public final class SocketEmitterListener implements Emitter.Listener
{

    public final BaseChatFragment fragment;


    public SocketEmitterListener(final BaseChatFragment fragment)
    {
        this.fragment = fragment;
    }


    @Override
    public final void call(final Object[] response)
    {
        // The event is received but needs no handling.
    }

}
