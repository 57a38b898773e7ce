/*
 * Flips the app between day and night themes. It sets the switch state, the status-bar appearance
 * and the default night mode, and records the result under IS_DAY. It then starts a new
 * BaseContainerActivity so the UI is rebuilt with the new theme. The branch depends only on the
 * nightMode captured at construction, not on the setting at run time.
 */
package app.settings.actions;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import base.wysa.application.BaseChatApplication;
import base.wysa.db.ContentPreference;
import base.wysa.ui.BaseContainerActivity;
import base.wysa.ui.settings.SettingFragment;

public final class ThemeSwitchRunnable implements Runnable {
    public final SettingFragment fragment;
    /**
     * Any value other than AppCompatDelegate.MODE_NIGHT_YES, including MODE_NIGHT_FOLLOW_SYSTEM,
     * takes the else branch and switches to night mode.
     */
    public final int nightMode;
    public final TextView rootView;
    public final Switch themeSwitch;

    public ThemeSwitchRunnable(SettingFragment fragment, int nightMode, TextView rootView, Switch themeSwitch) {
        this.fragment = fragment;
        this.nightMode = nightMode;
        this.rootView = rootView;
        this.themeSwitch = themeSwitch;
    }

    @Override
    public final void run() {
        // Night mode is currently on: switch to day mode, otherwise switch to night mode
        if (this.nightMode == AppCompatDelegate.MODE_NIGHT_YES) {
            BaseChatApplication.logMessage("DAY_MODE");
            // The light status-bar flag needs API 23, so older devices and a null view skip this
            // step.
            if (Build.VERSION.SDK_INT >= 23 && this.rootView != null) {
                this.rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            this.themeSwitch.setChecked(false);
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            // Inside this branch the comparison is always true, so IS_DAY is stored as true; the
            // else branch stores false in the same way.
            ContentPreference.getInstance().putBoolean(ContentPreference.PreferenceKey.IS_DAY, this.nightMode == AppCompatDelegate.MODE_NIGHT_YES);
            // Restart the container so the new theme is applied
            Intent intent = new Intent(this.fragment.activity, BaseContainerActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.fragment.activity.startActivity(intent);
            // Calling overridePendingTransition(0, 0) right after startActivity suppresses the
            // transition animation, so the restart is not animated.
            this.fragment.activity.overridePendingTransition(0, 0);
        } else {
            this.themeSwitch.setChecked(true);
            // Passing 0 clears the light status-bar flag, which gives light status-bar icons for
            // the dark theme.
            this.rootView.setSystemUiVisibility(0);
            BaseChatApplication.logMessage("NIGHT_MODE");
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            ContentPreference.getInstance().putBoolean(ContentPreference.PreferenceKey.IS_DAY, this.nightMode == AppCompatDelegate.MODE_NIGHT_YES);
            Intent intent = new Intent(this.fragment.activity, BaseContainerActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.fragment.activity.startActivity(intent);
            this.fragment.activity.overridePendingTransition(0, 0);
        }
    }
}
