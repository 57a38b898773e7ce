/*
 * Builds a right-side sliding menu attached to an activity, whose views are wired by a
 * SettingFragment. The context passed in must be an AppCompatActivity. configure() must run first,
 * because it creates settingFragment, which disablePin, enablePin, resetData and toggle all use.
 * On the first toggle that opens the menu, status options are applied once.
 */
package base.wysa.ui.settings;

import app.network.BindingAdapters;
import app.data.reset.LogoutHelper;
import app.ViewClickDispatcher;
import app.common2.AppUtils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import base.wysa.R;
import base.wysa.application.BaseChatApplication;
import base.wysa.db.ContentPreference;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class CustomDrawer extends SlidingMenu {

    public static final int ZERO = 0;

    public AppCompatActivity activity;

    public boolean pinEnabled = false;

    public boolean needsMenuSetup = true;

    public SettingFragment settingFragment;

    public CustomDrawer(Context context, boolean addPin) {
        super(context);
        // The cast throws ClassCastException for any other context.
        activity = (AppCompatActivity) context;
        pinEnabled = addPin;
    }

    /**
     * The menu layout must be set before getMenu is read. TOUCHMODE_NONE means swipes do not open
     * it, only calls such as toggle or showMenu. It returns this for chaining.
     */
    public CustomDrawer configure() {
        setMode(SlidingMenu.RIGHT);
        setMenu(R.layout.more_fragment);
        setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        attachToActivity(activity, SlidingMenu.SLIDING_CONTENT);
        View menu = getMenu();
        BindingAdapters.applyTint(menu, ContextCompat.getColor(getContext(), R.color.text_color_white_black));
        settingFragment = new SettingFragment();
        settingFragment.initViews(menu, activity, pinEnabled);
        ImageView button = menu.findViewById(R.id.back_more);
        button.setOnClickListener(new ViewClickDispatcher(CustomDrawer.this, 5));
        return this;
    }

    public void disablePin() {
        SettingFragment fragment = this.settingFragment;
        // Disabling removes both lock keys instead of writing false, and the app's own PIN.
        fragment.preferences.remove(ContentPreference.PreferenceKey.SYSTEM_LOCK_ENABLE);
        fragment.preferences.remove(ContentPreference.PreferenceKey.DEFAULT_LOCK);
        AppUtils.saveLockPin("");
        fragment.pinText.setText("Set Lock");
        fragment.pinText.setContentDescription("Set Lock");
    }

    /**
     * Both lock keys are set to true and the saved PIN is reset to empty, then updateLockView
     * refreshes the fragment's lock display.
     */
    public void enablePin() {
        SettingFragment fragment = this.settingFragment;
        fragment.preferences.put(ContentPreference.PreferenceKey.SYSTEM_LOCK_ENABLE, true);
        fragment.preferences.put(ContentPreference.PreferenceKey.DEFAULT_LOCK, true);
        fragment.pinText.setText("Remove Lock");
        fragment.pinText.setContentDescription("Remove Lock");
        AppUtils.saveLockPin("");
        fragment.updateLockView();
    }

    public void resetData() {
        LogoutHelper.clearAllData(settingFragment.activity);
    }

    @Override
    public void showMenu() {
        super.showMenu();
    }

    @Override
    public void toggle() {
        super.toggle();
        // isMenuShowing is read after super.toggle, so it reports the new state.
        BaseChatApplication.logMessage(isMenuShowing() ? "DRAWER_OPENED" : "DRAWER_CLOSED");
        // needsMenuSetup limits applyStatusOptions to the first opening.
        if (isMenuShowing() && needsMenuSetup) {
            settingFragment.applyStatusOptions(getMenu());
            needsMenuSetup = false;
        }
    }
}
