/*
 * On a dialog button tap, posts a research opt-out request whose JSON body is
 * {"clinicalProgramOptedOut": true}, and a ResearchOptOutCallback for the fragment handles the
 * response.
 */
package app.settings.actions;

import android.content.DialogInterface;

import base.wysa.ui.settings.SettingFragment;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;
import app.network.BindingAdapters;
import app.settings.network.ResearchOptOutCallback;

public final class ResearchOptOutListener implements DialogInterface.OnClickListener {
    public final SettingFragment fragment;

    public ResearchOptOutListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        try {
            JSONObject body = new JSONObject();
            body.put("clinicalProgramOptedOut", true);
            ApiClient.instance.botApi.researchOpt(BindingAdapters.toRequestBody(body)).enqueue(new ResearchOptOutCallback(this.fragment));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
