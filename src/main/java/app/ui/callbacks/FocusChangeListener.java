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
        // Both pending input tasks are cancelled on every focus change, gained or lost. Only
        // gaining focus calls onFocus.
        fragment.inputHandler.removeCallbacks(fragment.focusTask);
        fragment.inputHandler.removeCallbacks(fragment.idleTask);
        if (hasFocus)
            fragment.inputController.onFocus();
    }

}
