/*
 * Handles the keyboard Done action for two screens: sending a chat message, or submitting the
 * nickname form.
 */
package app.ui.callbacks;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import base.wysa.ui.BaseChatFragment;
import base.wysa.ui.onBoarding.NickNameActivity;

public final class EditorActionListener implements TextView.OnEditorActionListener
{

    /**
     * This selects the screen and is not an IME action: 0 means a BaseChatFragment target, and any
     * other value a NickNameActivity target.
     */
    public final int actionId;

    public final Object target;


    public EditorActionListener(final Object target,
                                final int     actionId)
    {
        this.actionId = actionId;
        this.target = target;
    }


    @Override
    public final boolean onEditorAction(final TextView view,
                                        final int      actionId,
                                        final KeyEvent event)
    {

        boolean consumed = false;

        // This uses the mode field; the actionId parameter shadows it and holds the IME action.
        switch (this.actionId)
        {

            case 0:
            {
                final BaseChatFragment fragment = (BaseChatFragment) target;
                if (actionId == EditorInfo.IME_ACTION_DONE)
                {
                    fragment.sendMessage(fragment.messageInput.getText().toString(), false);
                    consumed = true;
                }
                break;
            }

            default:
            {
                final NickNameActivity activity = (NickNameActivity) target;
                // An empty name is not consumed, so the keyboard falls back to its default
                // handling and nothing is submitted.
                if (actionId == EditorInfo.IME_ACTION_DONE
                        && !TextUtils.isEmpty(activity.binding.nameInput.getText().toString()))
                {
                    activity.onClickName(activity.binding.submitButton);
                    consumed = true;
                }
                break;
            }

        }

        // Returning false for any action other than Done lets the system handle it as usual.
        return consumed;
    }

}
