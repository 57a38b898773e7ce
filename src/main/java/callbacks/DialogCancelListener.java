package callbacks;

import android.content.DialogInterface;

import base.wysa.ui.ForgetPassword;

/**
 * Shared "no" button of the leave-PIN-setup prompt: it only closes the prompt, so the user stays
 * in the PIN setup.
 */
public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public static final DialogCancelListener instance = new DialogCancelListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ForgetPassword.dismissDialog(dialogInterface, which);
    }
}
