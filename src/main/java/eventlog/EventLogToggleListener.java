package eventlog;

import android.view.View;
import android.widget.Toast;

import base.wysa.storage.ConfigPreferences;
import base.wysa.ui.settings.SettingFragment;

/**
 * Kind 2 is the settings row of the debug event log: each tap turns the log on or off, stores
 * the choice under ENABLE_EVENT_LOG and says which way it went.
 */
public final class EventLogToggleListener implements View.OnClickListener {
    public final int kind;
    public final SettingFragment fragment;
    public final ConfigPreferences configPreferences;

    public EventLogToggleListener(SettingFragment fragment, ConfigPreferences configPreferences, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.configPreferences = configPreferences;
    }

    @Override
    public final void onClick(View view) {
        fragment.eventLogEnabled = !fragment.eventLogEnabled;
        configPreferences.preferences.edit()
                .putBoolean(ConfigPreferences.PreferenceKey.ENABLE_EVENT_LOG.toString(), fragment.eventLogEnabled)
                .apply();
        Toast.makeText(view.getContext(), fragment.eventLogEnabled ? "Event log enabled" : "Event log disabled",
                Toast.LENGTH_SHORT).show();
    }
}
