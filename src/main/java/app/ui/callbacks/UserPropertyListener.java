/*
 * When the socket event arrives, requests the user's properties from the bot API and ignores the
 * event's arguments.
 */
package app.ui.callbacks;

import app.api.ApiClient;

import base.wysa.ui.BaseChatFragment;

import io.socket.emitter.Emitter;

public final class UserPropertyListener implements Emitter.Listener
{

    public final BaseChatFragment fragment;


    public UserPropertyListener(final BaseChatFragment fragment)
    {
        this.fragment = fragment;
    }


    @Override
    public final void call(final Object[] response)
    {
        // enqueue queues the call asynchronously, and UserPropertyCallback receives its result.
        ApiClient.instance.botApi.getUserProperty().enqueue(new BaseChatFragment.UserPropertyCallback(fragment));
    }

}
