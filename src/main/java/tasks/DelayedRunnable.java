package tasks;

import app.dialog.FullScreenMediaDialog;

import base.wysa.ui.onBoarding.WelcomeActivity;

/**
 * Kind 0 needs the web dialog's JsActionListener and 4 a WelcomeActivity.
 */
public final class DelayedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // The coach inbox tab has been opened; the web dialog closes shortly after.
                ((FullScreenMediaDialog.JsActionListener) target).close();
                break;
            default:
                // The intro's fade-out has finished; onboarding moves to its next step.
                ((WelcomeActivity) target).continueOnboarding();
                break;
        }
    }
}
