package app.ui.callbacks;

import androidx.fragment.app.Fragment;

import app.ActivityRunnable;

import base.wysa.ui.BaseChatFragment;

import io.socket.emitter.Emitter;

public final class FragmentSocketListener implements Emitter.Listener {
    public final BaseChatFragment fragment;

    @Override
    public final void call(Object... args) {
        Fragment fragment = this.fragment;
        // Posts ActivityRunnable kind 2 to the UI thread for each event. Nothing is posted once
        // the fragment has no activity.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new ActivityRunnable(fragment, 2));
        }
    }

    public FragmentSocketListener(BaseChatFragment fragment) {
        this.fragment = fragment;
    }
}
