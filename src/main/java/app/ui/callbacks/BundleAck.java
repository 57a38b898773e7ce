/*
 * Handles a socket acknowledgement by posting ChatStartupRunnable, with the captured bundle and
 * kind 1, to the chat fragment's UI thread.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.os.Bundle;

import app.ChatStartupRunnable;

import base.wysa.ui.BaseChatFragment;

import io.socket.client.Ack;

public final class BundleAck implements Ack
{

    public final BaseChatFragment fragment;

    public final Bundle bundle;


    public BundleAck(final BaseChatFragment fragment, final Bundle bundle)
    {
        this.fragment = fragment;
        this.bundle = bundle;
    }


    @Override
    public final void call(final Object[] args)
    {
        final Activity activity = fragment.getActivity();
        // When the fragment is no longer attached, getActivity returns null and the
        // acknowledgement is dropped. The ack arguments are never read.
        if (activity != null)
            activity.runOnUiThread(new ChatStartupRunnable(fragment, bundle, 1));
    }

}
