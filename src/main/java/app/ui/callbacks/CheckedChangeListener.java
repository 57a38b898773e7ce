/*
 * Keeps the fragment's selectedOptions in step with checkable buttons, using each button's tag as
 * the entry to add or remove.
 */
package app.ui.callbacks;

import android.widget.CompoundButton;

import base.wysa.ui.BaseChatFragment;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener
{

    public final BaseChatFragment fragment;


    public CheckedChangeListener(final BaseChatFragment fragment)
    {
        this.fragment = fragment;
    }


    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked)
    {
        // The tag must be the same object for the check and the uncheck, or the remove call will
        // not find the entry.
        if (isChecked)
            fragment.selectedOptions.add(buttonView.getTag());
        else
            fragment.selectedOptions.remove(buttonView.getTag());
    }

}
