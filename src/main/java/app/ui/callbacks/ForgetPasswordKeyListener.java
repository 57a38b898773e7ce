/*
 * Key listener for the forget-password screen that, on Enter, posts a ViewTaskRunnable for the
 * screen to run 100 ms later instead of acting inside the key callback.
 */
package app.ui.callbacks;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import app.ViewTaskRunnable;

import base.wysa.ui.ForgetPassword;

/**
 * Forget password key listener
 */
public final class ForgetPasswordKeyListener implements View.OnKeyListener {
    public final ForgetPassword screen;

    public ForgetPasswordKeyListener(ForgetPassword screen) {
        this.screen = screen;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Enter pressed: run the screen's action shortly after
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Because only ACTION_DOWN matches, one Enter press schedules the task once and not
            // again on key up. new Handler() posts to the calling thread's looper.
            new Handler().postDelayed(new ViewTaskRunnable(screen, 5), 100L);
        }
        // Returning false leaves the event unconsumed, so the view's own Enter handling still
        // runs.
        return false;
    }
}
