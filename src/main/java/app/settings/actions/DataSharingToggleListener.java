/*
 * Sends a data-sharing toggle request when a dialog button is tapped, and hands the asynchronous
 * response to a DataSharingCallback bound to the same fragment.
 */
package app.settings.actions;

import android.content.DialogInterface;

import base.wysa.ui.settings.SettingFragment;

import org.json.JSONObject;

import app.api.ApiClient;
import app.network.BindingAdapters;
import app.settings.network.DataSharingCallback;

public final class DataSharingToggleListener implements DialogInterface.OnClickListener {
    public final SettingFragment fragment;

    public DataSharingToggleListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The body is an empty JSON object, and the request is sent whatever button index i is.
        JSONObject body = new JSONObject();
        ApiClient.instance.botApi.toggleDataSharing(BindingAdapters.toRequestBody(body)).enqueue(new DataSharingCallback(this.fragment));
    }
}
