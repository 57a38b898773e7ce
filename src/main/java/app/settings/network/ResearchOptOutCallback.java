/*
 * Completes a research opt-out request started from the settings screen. On a 200 reply it dims
 * the opt-out view, confirms with a toast, records the opt-out in preferences and in
 * SettingFragment's static state, and rebinds the view's clicks. Other replies and transport
 * failures only show an error toast.
 */
package app.settings.network;

import android.widget.Toast;

import androidx.annotation.NonNull;

import app.MultiClickListener;
import app.network.BindingAdapters;

import base.wysa.R;
import base.wysa.db.ContentPreference;
import base.wysa.ui.settings.SettingFragment;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResearchOptOutCallback implements Callback<Map<String, Object>> {

    public final SettingFragment fragment;

    public ResearchOptOutCallback(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(@NonNull Call<Map<String, Object>> call, @NonNull Response<Map<String, Object>> response) {
        // The opt-out is persisted in two places, the RESEARCH_OPTED_OUT preference and
        // SettingFragment.setResearchOptOut, so both read true afterwards.
        if (response.code() == 200) {
            fragment.researchOutView.setAlpha(0.5f);
            Toast.makeText(fragment.activity, "You have opted out of research data sharing",
                    Toast.LENGTH_SHORT).show();
            ContentPreference.getInstance().putBoolean(ContentPreference.PreferenceKey.RESEARCH_OPTED_OUT, true);
            SettingFragment.setResearchOptOut(true);
            // The view's click listener is replaced with a MultiClickListener built from this
            // callback and the count 3.
            fragment.researchOutView.setOnClickListener(new MultiClickListener(this, 3));
        } else {
            Toast.makeText(fragment.activity, R.string.internal_server_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(@NonNull Call<Map<String, Object>> call, @NonNull Throwable t) {
        // Which string is shown depends on connectivity: internal_server_error when
        // BindingAdapters.isOnline reports a connection, server_error otherwise.
        String message;
        if (BindingAdapters.isOnline(fragment.activity))
            message = fragment.activity.getResources().getString(R.string.internal_server_error);
        else
            message = fragment.activity.getResources().getString(R.string.server_error);
        Toast.makeText(fragment.activity, message, Toast.LENGTH_SHORT).show();
    }
}
