/*
 * Socket event listener that moves the work to the UI thread by posting ActivityRunnable kind 2
 * for the fragment. The event arguments are ignored, and an event that arrives while the fragment
 * has no activity is dropped.
 */
package app.ui.callbacks;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import app.ActivityRunnable;

import base.wysa.ui.BaseChatFragment;

import io.socket.emitter.Emitter;

public final class FragmentSocketListener implements Emitter.Listener {
    public final BaseChatFragment fragment;

    @Override
    public final void call(Object... args) {
        Fragment fragment = this.fragment;
        final Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new ActivityRunnable(fragment, 2));
        }
    }

    public FragmentSocketListener(BaseChatFragment fragment) {
        this.fragment = fragment;
    }
}
