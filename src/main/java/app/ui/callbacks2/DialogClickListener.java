/*
 * A dialog click listener whose action depends on kind: kind 0 hands a Runnable target to
 * JourneyFragment.runConfirmed, and any other kind treats target as a SettingFragment and sends a
 * revoke-consent request.
 */
package app.ui.callbacks2;

import android.content.DialogInterface;

import app.api.ApiClient;
import app.journey.JourneyFragment;

import base.wysa.ui.settings.SettingFragment;

import java.util.Objects;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                JourneyFragment.runConfirmed((Runnable) this.target, dialogInterface, i);
                return;
            default:
                SettingFragment settingFragment = (SettingFragment) this.target;
                Objects.requireNonNull(settingFragment);
                // The call is enqueued asynchronously, and the SettingFragmentCallback built
                // around the fragment receives the response.
                ApiClient.instance.botApi.revokeConsent().enqueue(new base.wysa.ui.settings.SettingFragmentCallback(settingFragment));
        }
    }
}
