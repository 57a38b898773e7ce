/*
 * Shared dialog button listeners: ACCEPT forwards the click to JourneyFragment.dismissDialog, and
 * DECLINE (like any kind other than 0) forwards it to SettingFragment.dismissPrompt, passing the
 * dialog and button index unchanged.
 */
package app.ui.callbacks2;

import android.content.DialogInterface;

import app.journey.JourneyFragment;

import base.wysa.ui.settings.SettingFragment;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    public static final DialogActionListener ACCEPT = new DialogActionListener(0);
    public static final DialogActionListener DECLINE = new DialogActionListener(1);
    public final int kind;

    public DialogActionListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                JourneyFragment.dismissDialog(dialogInterface, i);
                return;
            // Every non-zero kind lands here.
            default:
                SettingFragment.dismissPrompt(dialogInterface, i);
        }
    }
}
