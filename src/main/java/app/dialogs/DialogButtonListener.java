/*
 * Serves as one dialog button listener for three screens, selecting the behaviour by an integer
 * kind fixed at construction. The target must have the type that its kind expects.
 */
package app.dialogs;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

import app.common2.AppUtils;
import app.pinscreen.PinEnableDialog;

import base.wysa.model.ForgetPasswordModel;
import base.wysa.ui.ForgetPassword;
import base.wysa.ui.notification_pack.NotificationSubCategory;

public final class DialogButtonListener implements DialogInterface.OnClickListener
{

    /**
     * 0 means a PinEnableDialog target and 1 a ForgetPassword target; every other value means a
     * NotificationSubCategory target.
     */
    public final int kind;

    public final Object target;


    public DialogButtonListener(final Object target, final int kind)
    {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final void onClick(final DialogInterface dialog, final int which)
    {
        // The clicked button index is ignored, so every button of the dialog does the same thing.
        switch (kind) {

            case 0:
            {
                // Closes both the clicked dialog and the pin dialog fragment. A target of another
                // type throws ClassCastException here.
                final DialogFragment pinDialog = (PinEnableDialog) target;
                dialog.dismiss();
                pinDialog.dismiss();
                break;
            }

            case 1:
            {
                final Activity activity = (ForgetPassword) target;
                ForgetPasswordModel.clearAll();
                // Without a token there is nothing to go back to, so open the login flow instead.
                if (AppUtils.getAccessToken() == null)
                    AppUtils.openLoginScreen("");
                else
                    activity.finish();
                break;
            }

            // Dismissing the dialog before finishing the activity keeps it from outliving its
            // screen.
            default:
            {
                final Activity activity = (NotificationSubCategory) target;
                dialog.dismiss();
                activity.finish();
                break;
            }

        }

    }

}
