package nav;

import android.view.View;

import base.wysa.ui.BaseChatFragment;

/**
 * Kind 1 is the chat's back arrow: it acts as the system back press of the host activity.
 */
public final class BackClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseChatFragment fragment;

    public BackClickListener(BaseChatFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }
}
