/*
 * Watches global layout changes to detect the soft keyboard, and switches the free-text background
 * and speech input when it opens or closes.
 */
package app.ui.callbacks;

import android.speech.SpeechRecognizer;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

import base.wysa.ui.BaseChatFragment;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{

    public final BaseChatFragment fragment;

    public final View rootView;


    public KeyboardLayoutListener(final BaseChatFragment fragment, final View rootView)
    {
        this.fragment = fragment;
        this.rootView = rootView;
    }


    @Override
    public final void onGlobalLayout()
    {
        // The gap between the window root and the fragment's root view is taken as the keyboard
        // height. With no attached activity, no state changes.
        final int heightDiff = rootView.getRootView().getHeight() - fragment.rootView.getHeight();
        if (fragment.getActivity() != null)
        {
            // A height difference of more than 200dp means the soft keyboard is open.
            if (heightDiff > TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200.0F, fragment.getActivity().getResources().getDisplayMetrics()))
            {
                // The isKeyboardOpen flag makes these steps run once when the keyboard opens, not
                // on every layout pass. With a density of 2.0 the 200dp threshold is 400px.
                if (!fragment.isKeyboardOpen)
                {
                    fragment.freeTextContainer.getBackground().setAlpha(0);
                    fragment.scrollToLatest(true);
                    final SpeechRecognizer recognizer = fragment.speechRecognizer;
                    if (recognizer != null)
                        recognizer.stopListening();
                }
                fragment.isKeyboardOpen = true;
            }
            else if (fragment.isKeyboardOpen)
            {
                // Restores the opaque background once, when the keyboard closes.
                fragment.freeTextContainer.getBackground().setAlpha(255);
                fragment.isKeyboardOpen = false;
            }
        }
    }

}
