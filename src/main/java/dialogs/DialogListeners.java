package dialogs;

import android.content.DialogInterface;

import base.wysa.ui.settings.SettingFragment;

/**
 * Shared dialog buttons of the settings screen: POSITIVE closes the "you are now protected"
 * message, NEGATIVE the research opt-out prompt. Both only dismiss.
 */
public final class DialogListeners implements DialogInterface.OnClickListener {
    public static final DialogListeners POSITIVE = new DialogListeners(0);
    public static final DialogListeners NEGATIVE = new DialogListeners(1);
    public final int kind;

    public DialogListeners(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (kind) {
            case 0:
                SettingFragment.dismissDialog(dialogInterface, which);
                return;
            default:
                SettingFragment.dismissAlert(dialogInterface, which);
        }
    }
}
