/*
 * On an Enter key-down, posts DelayedRunnable kind 2 for the screen 100 ms later, on a Handler
 * bound to the calling thread's looper. Key-up events are ignored. Returning false leaves the
 * event to the view's normal handling.
 */
package app.ui.callbacks;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import app.DelayedRunnable;

import base.wysa.ui.ForgetPassword;

public final class ForgetPasswordSubmitListener implements View.OnKeyListener {
    public final ForgetPassword fragment;

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        ForgetPassword forgetPassword = this.fragment;
        // Enter key pressed down
        if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            new Handler().postDelayed(new DelayedRunnable(forgetPassword, 2), 100L);
        }
        return false;
    }

    public ForgetPasswordSubmitListener(ForgetPassword forgetPassword) {
        this.fragment = forgetPassword;
    }
}
