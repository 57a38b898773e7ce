package app.ui.callbacks;

import android.view.View;

import base.wysa.ui.BaseChatFragment;

public final class FocusChangeListener implements View.OnFocusChangeListener
{

    public final BaseChatFragment fragment;


    public FocusChangeListener(final BaseChatFragment fragment)
    {
        this.fragment = fragment;
    }


    @Override
    public final void onFocusChange(final View v, final boolean hasFocus)
    {
        // Both pending input tasks are cancelled on every focus change, gained or lost. Gaining
        // focus marks the user as typing, so emptying the input no longer schedules the send.
        fragment.speechHandler.removeCallbacks(fragment.sendPendingRunnable);
        fragment.speechHandler.removeCallbacks(fragment.idleRunnable);
        if (hasFocus)
            fragment.isTyping = true;
    }

}
