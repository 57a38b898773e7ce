/*
 * Hides the soft keyboard whenever the attached view is touched.
 */
package app.ui.callbacks;

import android.view.MotionEvent;
import android.view.View;

import base.wysa.ui.BaseChatFragment;

public final class TouchListener implements View.OnTouchListener
{

    public final BaseChatFragment fragment;


    public TouchListener(final BaseChatFragment fragment)
    {
        this.fragment = fragment;
    }


    @Override
    public final boolean onTouch(final View v, final MotionEvent event)
    {
        fragment.hideKeyboard();
        // Returning false leaves the touch unconsumed, so the view still scrolls and receives
        // clicks. This runs for every event of a gesture.
        return false;
    }

}
