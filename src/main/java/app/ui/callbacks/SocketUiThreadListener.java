/*
 * Socket event listener that posts ChatUpdateRunnable kind 1 to the UI thread, which marks the
 * session inactive and calls onSessionStart. The event arguments are ignored, and events that
 * arrive while the fragment is detached are dropped.
 */
package app.ui.callbacks;

import android.app.Activity;

import base.wysa.ui.BaseChatFragment;

import io.socket.emitter.Emitter;

public final class SocketUiThreadListener implements Emitter.Listener {
    public final BaseChatFragment fragment;

    @Override
    public final void call(Object... args) {
        BaseChatFragment fragment = this.fragment;
        final Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new ChatUpdateRunnable(fragment, 1));
        }
    }

    public SocketUiThreadListener(BaseChatFragment fragment) {
        this.fragment = fragment;
    }
}
