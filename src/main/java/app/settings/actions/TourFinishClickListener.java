/*
 * Finishes the tour: it marks the tour done, closes the current activity, and 10 ms later runs a
 * ThemeSwitchRunnable that toggles the theme and reopens the container activity.
 */
package app.settings.actions;

import android.os.Handler;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import base.wysa.db.ContentPreference;
import base.wysa.ui.settings.SettingFragment;

public final class TourFinishClickListener implements View.OnClickListener {
    public final SettingFragment fragment;
    public final int mode;
    public final TextView label;
    public final Switch themeSwitch;

    public TourFinishClickListener(SettingFragment fragment, int mode, TextView label, Switch themeSwitch) {
        this.fragment = fragment;
        this.mode = mode;
        this.label = label;
        this.themeSwitch = themeSwitch;
    }

    @Override
    public final void onClick(View view) {
        ContentPreference.getInstance().putBoolean(ContentPreference.PreferenceKey.TOUR_FINISHED, true);
        this.fragment.activity.finish();
        // new Handler() binds to the calling thread's looper, which is the main thread for a
        // click. The delayed post makes the theme switch run after this handler returns, once
        // finish() has been requested.
        new Handler().postDelayed(new ThemeSwitchRunnable(this.fragment, this.mode, this.label, this.themeSwitch), 10L);
    }
}
