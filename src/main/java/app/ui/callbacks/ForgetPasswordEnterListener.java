/*
 * On an Enter key-down, posts ActionRunnable kind 5 for the screen 100 ms later, on a Handler
 * bound to the calling thread's looper. Key-up events are ignored. Returning false leaves the
 * event to the view's normal handling.
 */
package app.ui.callbacks;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import app.ActionRunnable;

import base.wysa.ui.ForgetPassword;

public final class ForgetPasswordEnterListener implements View.OnKeyListener {
    public final ForgetPassword fragment;

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        ForgetPassword forgetPassword = this.fragment;
        // Enter key pressed down
        if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            new Handler().postDelayed(new ActionRunnable(forgetPassword, 5), 100L);
        }
        return false;
    }

    public ForgetPasswordEnterListener(ForgetPassword forgetPassword) {
        this.fragment = forgetPassword;
    }
}
