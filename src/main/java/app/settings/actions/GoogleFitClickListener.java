/*
 * Logs a Google Fit event on click and starts Google sign-in through the supplied callback. That
 * callback later reports to a SettingsCallbackHandler, which refreshes the fragment's status
 * options and shows a success toast.
 */
package app.settings.actions;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import base.wysa.application.BaseChatApplication;
import base.wysa.interfaceCallbacks.GoFitCallback;
import base.wysa.ui.settings.SettingFragment;

public final class GoogleFitClickListener implements View.OnClickListener {
    public final SettingFragment fragment;
    public final GoFitCallback fitCallback;
    public final View rootView;
    public final FragmentActivity activity;

    public GoogleFitClickListener(SettingFragment fragment, GoFitCallback fitCallback, View rootView, FragmentActivity activity) {
        this.fragment = fragment;
        this.fitCallback = fitCallback;
        this.rootView = rootView;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BaseChatApplication.logMessage("GOOGLEFIT_SYNCED");
        // The arguments go in the order fragment, rootView, activity because
        // SettingsCallbackHandler.callBack casts its three slots in exactly that order.
        this.fitCallback.signIntoGoogle(new SettingsCallbackHandler(this.fragment, this.rootView, this.activity));
    }
}
