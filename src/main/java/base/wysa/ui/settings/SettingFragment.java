/*
 * Drives a settings screen's rows. initViews records the activity and preference store, looks up
 * views in the given root and wires their listeners. It then calls applySettingOptions, which
 * calls applyStatusOptions; together they show, hide or relabel rows from server-provided setting
 * options. Most rows send clicks back to onClick, which dispatches on the view id to open dialogs,
 * web views or other screens, or to start a lock check. Lock setup, lock removal and logout behind
 * a lock use startActivityForResult with the request codes declared here, so their outcomes return
 * to the activity's onActivityResult. Most instance methods read fields that stay null until
 * initViews has run.
 */
package base.wysa.ui.settings;

import app.network.BindingAdapters;
import app.data.reset.LogoutHelper;
import app.MultiActionClickListener;
import app.MultiActionClickListener3;
import app.common.Flags;
import app.common2.AppUtils;
import app.notifications.DialogActionListener;
import app.ui.callbacks2.DialogClickListener;
import app.listeners.ClickHandler;
import app.settings.actions.DataSharingToggleListener;
import app.settings.actions.ResearchOptOutListener;
import app.settings.actions.SettingClickListener;
import app.settings.actions.TourFinishClickListener;
import app.settings.actions.GoogleFitClickListener;
import app.settings.actions.CopyIdLongClickListener;
import callbacks.ViewModelUserCallback;

import android.app.KeyguardManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentActivity;

import base.wysa.R;
import base.wysa.application.BaseChatApplication;
import base.wysa.application.Constants;
import base.wysa.db.ContentPreference;
import base.wysa.interfaceCallbacks.GoFitCallback;
import base.wysa.model.StatusModel;
import base.wysa.model.SubscriptionStatus;
import base.wysa.storage.ConfigPreferences;
import base.wysa.ui.ApplicationPinScreen;
import base.wysa.ui.BaseChatFragment;
import base.wysa.ui.notification_pack.NotificationActivity;
import base.wysa.utils.ExpandableLayout;

import com.google.gson.Gson;

import dialogs.DialogListeners;

import java.text.MessageFormat;

import eventlog.EventLogToggleListener;

/**
 * Extends nothing, so its views and context come only from the root view and activity passed to
 * initViews.
 */
public class SettingFragment implements View.OnClickListener {
    /**
     * Request codes for startActivityForResult. Whatever handles the results matches on these, so
     * they must stay distinct from each other and from the codes 1302 and BaseChatFragment.PIN_REMOVE
     * used in startPinCheck.
     */
    public static final int LOGOUT = 9912;
    public static final int DISABLE_CODE_AUTHENTICATION_VERIFICATION = 1089;
    public static final int ENABLE_CODE_AUTHENTICATION_VERIFICATION = 5634;
    public static final int RESET_CODE_AUTHENTICATION_VERIFICATION = 4532;
    /**
     * Static, so every instance shares it for the life of the process. It is written through
     * setResearchOptOut and read in applySettingOptions to decide how the research row is shown.
     */
    public static boolean researchOptOut = false;
    public TextView dataSharingText, pinText, researchOutView, googleFitText;
    public ImageView arrowView, ceMarkIcon;
    public TextView ceMarkText;
    public FragmentActivity activity;
    public View dtextFourView, ceMarkBorder, ceMarkView;
    public ContentPreference preferences;
    public EditText referralInput;
    public boolean eventLogEnabled;
    /**
     * Measured with SystemClock.elapsedRealtime, which does not jump when the wall clock changes.
     * Starting at 0 lets the first click through once the device has been up for more than a
     * second.
     */
    public long lastClickTime = 0;
    /**
     * dismissProgress closes this dialog and resets the field to null in every case.
     */
    public ProgressDialog progressDialog = null;
    /**
     * The four texts form two title/message pairs. showDataSharingDialog picks one pair from the
     * stored DATA_SHARING flag.
     */
    public String revokeMessage = "Access to your data including sleep, activities, moods, assessments, alerts and tools will be revoked from your Acme Coach. Are you sure?";
    public String stopSharingTitle = "Stop sharing data with Acme Coach?";
    public String grantMessage = "Access to your data including sleep, activities, moods, assessments, alerts and tools will be available to your Acme Coach. Are you sure?";
    public String startSharingTitle = "Start sharing data with Acme Coach?";

    /**
     * Has the shape of DialogInterface.OnClickListener.onClick, so it can be passed as a method
     * reference. The button index is ignored.
     */
    public static void dismissDialog(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }

    public static void dismissAlert(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    public static void dismissPrompt(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    /**
     * Applies the opt, ce_marking, share and reset options from BindingAdapters.getStatus(). A key
     * that is missing or maps to null leaves its view as initViews set it. This must run after
     * initViews, because it uses the CE views and dtextFourView found there.
     */
    public final void applySettingOptions(View view) {
        SubscriptionStatus.SettingOptions settingOptions = (SubscriptionStatus.SettingOptions) BindingAdapters.getStatus().getSettings().get("opt");
        if (BindingAdapters.getStatus().getSettings().containsKey("opt") && settingOptions != null) {
            researchOutView = (TextView) view.findViewById(R.id.research_out_out);
            researchOutView.setVisibility(View.VISIBLE);
            // Once the user has opted out, either by the server status or by the static flag set
            // in this process, the row is drawn at half opacity and gets SettingClickListener
            // instead of the active row's MultiActionClickListener.
            if (BindingAdapters.getStatus().isClinicalProgramOptedOut() || SettingFragment.researchOptOut) {
                researchOutView.setAlpha(0.5f);
                researchOutView.setOnClickListener(new SettingClickListener(this, 0));
            } else {
                researchOutView.setAlpha(1f);
                researchOutView.setOnClickListener(new MultiActionClickListener(this, 5));

            }
        }
        SubscriptionStatus.SettingOptions ceOptions = (SubscriptionStatus.SettingOptions) BindingAdapters.getStatus().getSettings().get("ce_marking");
        // An option with empty text is treated like an absent one, so the CE row and its border
        // keep their layout state.
        if (!BindingAdapters.getStatus().getSettings().containsKey("ce_marking") || ceOptions == null || TextUtils.isEmpty(ceOptions.getText())) {
            BaseChatApplication.getInstance();
        } else {
            boolean b = ceOptions.isVisible();
            // Only the row and its border follow isVisible. Text, click handler and icon are set
            // even when the row is hidden.
            ceMarkView.setVisibility(!b ? View.GONE : View.VISIBLE);
            ceMarkBorder.setVisibility(!b ? View.GONE : View.VISIBLE);
            ceMarkText.setText(ceOptions.getText());
            ceMarkView.setOnClickListener(new MultiActionClickListener3(this, ceOptions, 4));
            AppUtils.loadImageUrl(ceMarkIcon, ceOptions.getIconUrl(), false);
        }

        SubscriptionStatus.SettingOptions shareOptions = (SubscriptionStatus.SettingOptions) BindingAdapters.getStatus().getSettings().get("share");
        if (BindingAdapters.getStatus().getSettings().containsKey("share") && shareOptions != null) {
            boolean b = shareOptions.isVisible();
            dtextFourView.setVisibility(b == false ? View.GONE : View.VISIBLE);
        }

        SubscriptionStatus.SettingOptions rstOptions = (SubscriptionStatus.SettingOptions) BindingAdapters.getStatus().getSettings().get("reset");
        if (BindingAdapters.getStatus().getSettings().containsKey("reset") && rstOptions != null) {
            String ctxt = rstOptions.getConfirmationText();
            if (!TextUtils.isEmpty(ctxt)) {
                // This is a static field, so the text applies to every later logout confirmation
                // in the process. An empty confirmation text keeps whatever message was set
                // before.
                LogoutHelper.confirmMessage = ctxt;
            }
        }

        // Runs last. Its options come from the locally cached STATUS_DATA JSON, not from
        // BindingAdapters.getStatus().
        applyStatusOptions(view);
    }

    public void showPinProtectedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
        // Builds the message around the app name from resources. The single OK button uses the
        // shared positive listener from DialogListeners.
        builder.setMessage("You are now protected! You can now use your phone's pin, pattern or password to unlock " + activity.getString(R.string.app_name) + ". This lock can be removed from the settings anytime.").setCancelable(true).setPositiveButton(R.string.ok, DialogListeners.POSITIVE);
        AlertDialog alert = builder.create();
        alert.show();
    }

    public final void showOptOutResearchDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
        // Yes hands the opt-out to ResearchOptOutListener. No uses the shared negative listener
        // from DialogListeners.
        builder.setTitle(activity.getString(R.string.opt_out_research_title)).setMessage(activity.getString(R.string.opt_out_research_message)).setCancelable(true).setPositiveButton(R.string.yes, new ResearchOptOutListener(this)).setNegativeButton(R.string.no, DialogListeners.NEGATIVE);
        AlertDialog alert = builder.create();
        alert.show();
    }

    public void showConsentRevokeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
        // The decline listener comes from app.ui.callbacks2. It is not the DialogActionListener
        // imported from app.notifications, which is used for the referral dialog.
        builder.setMessage("Are you sure you want to stop sharing data with your Acme Coach?").setCancelable(true).setPositiveButton("Yes", new DialogClickListener(this, 1)).setNegativeButton("No", app.ui.callbacks2.DialogActionListener.DECLINE);
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Toggles the lock. With neither an in-app PIN nor the system lock enabled, it starts enabling
     * the lock; otherwise it starts removing it. Which screen opens depends on the SDK level and
     * on the stored lock flag. Nothing is changed here; the result arrives in the activity's
     * onActivityResult under the request code chosen below.
     */
    public void startPinCheck() {
        boolean systemLock = AppUtils.hasLockPin();
        if (!systemLock && !preferences.getBoolean(ContentPreference.PreferenceKey.SYSTEM_LOCK_ENABLE)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                KeyguardManager km = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
                // isKeyguardSecure is false when the device has no PIN, pattern or password. In
                // that case createConfirmDeviceCredentialIntent would return null, so the user
                // only gets a toast.
                if (km != null && km.isKeyguardSecure()) {
                    Intent i = km.createConfirmDeviceCredentialIntent(activity.getString(R.string.pinscreen_title), activity.getString(R.string.pinscreen_desc));
                    try {
                        activity.startActivityForResult(i, ENABLE_CODE_AUTHENTICATION_VERIFICATION);
                    } catch (Exception e) {
                    }
                } else {
                    Toast.makeText(activity, R.string.pinscreen_not_availble, Toast.LENGTH_SHORT).show();
                }

            } else {
                Intent intent = new Intent(activity, ApplicationPinScreen.class);
                // Before Lollipop, enabling falls back to the in-app PIN screen under the literal
                // request code 1302, which is not one of the named constants.
                activity.startActivityForResult(intent, 1302);
            }
        } else {
            // Reached when some lock exists. If the system lock flag is set on Lollipop or later,
            // the device credential must be confirmed before removal. Otherwise the in-app PIN
            // screen is asked to check and remove the PIN.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && preferences.getBoolean(ContentPreference.PreferenceKey.SYSTEM_LOCK_ENABLE)) {
                KeyguardManager km = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
                if (km != null && km.isKeyguardSecure()) {
                    Intent i = km.createConfirmDeviceCredentialIntent(activity.getString(R.string.pinscreen_title), activity.getString(R.string.pinscreen_desc));
                    try {
                        activity.startActivityForResult(i, DISABLE_CODE_AUTHENTICATION_VERIFICATION);
                    } catch (Exception e) {
                    }
                } else {
                    Toast.makeText(activity, R.string.pinscreen_not_availble, Toast.LENGTH_SHORT).show();
                }
            } else {
                Intent intent = new Intent(activity, ApplicationPinScreen.class);
                // The logout path in onClick sends the same CHECK_REMOVE extra but uses the LOGOUT
                // request code, so the two results can be told apart.
                intent.putExtra("REQUEST", "CHECK_REMOVE");
                // Request PIN_REMOVE is the in-app "remove pin" result.
                activity.startActivityForResult(intent, BaseChatFragment.PIN_REMOVE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Ignore clicks that come within a second of the previous one
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        // The time is recorded before dispatch. A click on an id that matches no branch still
        // starts the one-second window.
        lastClickTime = SystemClock.elapsedRealtime();
        if (v.getId() == R.id.redeem_referral_tv) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Redeem code");
            builder.setMessage(activity.getString(R.string.referral_popup_title));
            LayoutInflater inflater = LayoutInflater.from(activity);
            View layout = inflater.inflate(R.layout.editor, null);
            // Stored in a field, replacing any earlier dialog's input, so code outside this method
            // can reach the current entry. The Redeem button is handled by DialogActionListener
            // with code 1.
            referralInput = (EditText) layout.findViewById(R.id.message_sm);
            referralInput.setBackgroundResource(R.drawable.grey_round);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                referralInput.setElevation(4f);
            referralInput.setHint("Referral code");
            // Puts the cursor after any existing text. With a freshly inflated editor the length
            // is 0.
            referralInput.setSelection(referralInput.getText().length());
            builder.setView(layout);
            builder.setPositiveButton("Redeem", new DialogActionListener(this, 1));
            builder.setNegativeButton("Later", (dialog, whichButton) -> dialog.dismiss());
            AlertDialog dialog = builder.create();
            dialog.show();
            // AlertDialog.getButton only returns the buttons once the dialog has been shown, so
            // the colors are applied after show().
            Button negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            negative.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
            Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            positive.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
        } else if (v.getId() == R.id.dtext_one) {
            BaseChatApplication.logMessage("FEEDBACK_CLICKED");
            AppUtils.sendFeedbackEmail(activity);
        } else if (v.getId() == R.id.dtext_two) {
            BaseChatApplication.logMessage("DRAWER_PRIVACY_POLICY");
            AppUtils.showWebView(activity.getResources().getString(R.string.privacy_link), activity.getSupportFragmentManager(), null, true);
        } else if (v.getId() == R.id.dtext_three) {
            BaseChatApplication.logMessage("DRAWER_TNC");
            AppUtils.showWebView(activity.getResources().getString(R.string.terms_link), activity.getSupportFragmentManager(), null, true);
        } else if (v.getId() == R.id.ce_mark) {
            AppUtils.showWebView("https://legal.acme.example/ce", activity.getSupportFragmentManager(), null, true);
        } else if (v.getId() == R.id.manage_subscriptions) {
            // initViews hides this row, so this branch runs only if the row is shown again.
            // ActivityNotFoundException means no installed app can open the view intent; the user
            // then gets a toast.
            BaseChatApplication.logMessage("MANAGE_SUBSCRIPTION");
            try {
                final String url = "https://play.google.com/store/account/subscriptions?package=sdk";
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                activity.startActivity(intent);
            } catch (ActivityNotFoundException exception) {
                Toast.makeText(v.getContext(), "Something went wrong", Toast.LENGTH_LONG).show();
                exception.getMessage();
            }
        } else if (v.getId() == R.id.dtext_four) {
            BaseChatApplication.logMessage("SHARE_CLICKED");
            Toast.makeText(activity, "open referral Activity", Toast.LENGTH_SHORT).show();
        } else if (v.getId() == R.id.dtext_five) {
            // Logout first clears whatever lock is active. An in-app PIN goes through
            // ApplicationPinScreen with LOGOUT. An enabled system lock goes through the device
            // credential screen with RESET_CODE_AUTHENTICATION_VERIFICATION. With no lock, the
            // logout confirmation is shown at once.
            if (AppUtils.hasLockPin()) {
                Intent intent = new Intent(activity, ApplicationPinScreen.class);
                intent.putExtra("REQUEST", "CHECK_REMOVE");
                activity.startActivityForResult(intent, LOGOUT);
            } else {
                if (preferences.getBoolean(ContentPreference.PreferenceKey.SYSTEM_LOCK_ENABLE)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        KeyguardManager km = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
                        if (km != null && km.isKeyguardSecure()) {
                            Intent i = km.createConfirmDeviceCredentialIntent(activity.getString(R.string.pinscreen_title), activity.getString(R.string.pinscreen_desc));
                            activity.startActivityForResult(i, RESET_CODE_AUTHENTICATION_VERIFICATION);
                        } else {
                            Toast.makeText(activity, R.string.pinscreen_not_availble, Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    LogoutHelper.showLogoutConfirm(activity);

                }
            }
        } else if (v.getId() == R.id.pin_setting) {
            startPinCheck();
        } else if (v.getId() == R.id.pin_update) {
            // The update row shares the toggle. startPinCheck decides between enabling and
            // removing from the stored state, not from which row was tapped.
            startPinCheck();
        } else if (v.getId() == R.id.consent_out) {
            showConsentRevokeDialog();
        } else if (v.getId() == R.id.setting) {
        } else if (v.getId() == R.id.stop_data_sharing) {
            showDataSharingDialog();
        } else if (v.getId() == R.id.dtext_insta) {
            try {
                // If no app can handle the follow intent, the exception is caught and nothing
                // visible happens.
                activity.startActivity(AppUtils.instagramFollowIntent(activity.getPackageManager(), "example_handle"));
            } catch (ActivityNotFoundException ane) {
                ane.getMessage();
            }
        } else if (v.getId() == R.id.notification_setting) {
            // Logs the screen-opened event with source "settings" before NotificationActivity
            // starts.
            Bundle args = app.AppUtils.createBundle("source", "settings");
            BaseChatApplication.logEvent(new Constants.EventProperty("NOTIFICATION_SCREEN_OPENED", args));
            Intent notificationIntent = new Intent(activity, NotificationActivity.class);
            activity.startActivity(notificationIntent);
        }
    }

    /**
     * The direction comes from the DATA_SHARING flag as stored when the dialog opens. If sharing
     * is on, the dialog asks to stop; otherwise it asks to start. Yes hands the change to
     * DataSharingToggleListener.
     */
    public void showDataSharingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
        boolean datashare = ContentPreference.getInstance().getBoolean(ContentPreference.PreferenceKey.DATA_SHARING);
        builder.setTitle(datashare ? stopSharingTitle : startSharingTitle);
        builder.setMessage(datashare ? revokeMessage : grantMessage).setCancelable(true).setPositiveButton("Yes", new DataSharingToggleListener(this)).setNegativeButton("No", (dialog, whichButton) -> dialog.dismiss());
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Deserializes the cached STATUS_DATA JSON with Gson, or uses a new StatusModel when nothing
     * is stored. The faq option then controls the FAQ row and the health option controls the
     * health-permission row.
     */
    public void applyStatusOptions(View root) {
        String statusData = ContentPreference.getInstance().getString(ContentPreference.PreferenceKey.STATUS_DATA);
        StatusModel statusModel;
        if (!TextUtils.isEmpty(statusData)) {
            statusModel = new Gson().fromJson(statusData, StatusModel.class);
        } else {
            statusModel = new StatusModel();
        }

        SubscriptionStatus.SettingOptions options = (SubscriptionStatus.SettingOptions) statusModel.getSettings().get("faq");
        LinearLayout faq = (LinearLayout) root.findViewById(R.id.lytFaq);

        // With no faq option, the row keeps its layout visibility. It still gets a ClickHandler
        // below, created with a null option.
        if (options != null) {
            if (options.isVisible()) {
                faq.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(options.getText()))
                    ((TextView) root.findViewById(R.id.txtFaq)).setText(options.getText());
            } else {
                faq.setVisibility(View.GONE);

            }
        }
        faq.setOnClickListener(new ClickHandler(this, options, 1));


        SubscriptionStatus.SettingOptions gfitOptions = (SubscriptionStatus.SettingOptions) statusModel.getSettings().get("health");
        if (gfitOptions != null) {
            if (gfitOptions.isVisible()) {
                // The row appears only when a GoFitCallback is registered and reports that
                // permissions are not yet granted. With no callback the row stays hidden. Option
                // text, if present, replaces the label either way.
                googleFitText.setVisibility(BaseChatApplication.goFitCallback == null || BaseChatApplication.goFitCallback.hasFitPermissions() ? View.GONE : View.VISIBLE);
                if (!TextUtils.isEmpty(gfitOptions.getText()))
                    googleFitText.setText(gfitOptions.getText());
            } else {
                googleFitText.setVisibility(View.GONE);
            }
        } else {
            // Without a health option the same permission rule decides, so the row can still
            // appear.
            googleFitText.setVisibility(BaseChatApplication.goFitCallback == null || BaseChatApplication.goFitCallback.hasFitPermissions() ? View.GONE : View.VISIBLE);
        }


    }

    /**
     * Shows the lock row's label for the current SYSTEM_LOCK_ENABLE state, as initViews does.
     */
    public void updateLockView() {
        // Reads only the system lock flag. initViews' pre-Lollipop labels also take the in-app PIN
        // into account.
        boolean locked = preferences.getBoolean(ContentPreference.PreferenceKey.SYSTEM_LOCK_ENABLE);
        pinText.setText(locked ? "Remove lock" : "Set lock");
        pinText.setContentDescription(locked ? "Remove lock" : "Set lock");
    }

    public void updateDataSharingLabel(boolean b) {
        // b is the current sharing state: true offers to unauthorize, false to authorize. Text and
        // content description are set together so screen readers match the visible label.
        dataSharingText.setText(b ? "Unauthorize data sharing" : "Authorize data sharing");
        dataSharingText.setContentDescription(!b ? "Authorize data sharing" : "Unauthorize data sharing");
    }

    /**
     * Returns the value it stored, so a caller can set the flag and use the value in one
     * expression.
     */
    public static boolean setResearchOptOut(boolean optOut) {
        SettingFragment.researchOptOut = optOut;
        return optOut;
    }

    /**
     * Stores the activity and the preference instance and looks up every view field the other
     * methods use. isTablet hides the share row, the theme layer and the data-sharing row. It ends
     * with applySettingOptions, which needs the CE and share views found here.
     */
    public void initViews(View root, FragmentActivity activity, boolean isTablet) {
        this.activity = activity;
        root.findViewById(R.id.dtext_one).setOnClickListener(this);
        root.findViewById(R.id.redeem_referral_tv).setOnClickListener(this);
        root.findViewById(R.id.dtext_two).setOnClickListener(this);
        root.findViewById(R.id.dtext_three).setOnClickListener(this);
        dtextFourView = root.findViewById(R.id.dtext_four);
        dtextFourView.setOnClickListener(this);
        root.findViewById(R.id.dtext_five).setOnClickListener(this);
        root.findViewById(R.id.dtext_insta).setOnClickListener(this);
        ceMarkBorder = root.findViewById(R.id.ce_mark_border);
        ceMarkView = root.findViewById(R.id.ce_mark);
        ceMarkIcon = (ImageView) root.findViewById(R.id.ce_mark_icon);
        ceMarkText = (TextView) root.findViewById(R.id.ce_mark_text);
        ExpandableLayout expanded = (ExpandableLayout) root.findViewById(R.id.expanded_menu);
        pinText = (TextView) root.findViewById(R.id.pin_setting);
        TextView notificationSettings = (TextView) root.findViewById(R.id.notification_setting);
        notificationSettings.setOnClickListener(this);
        TextView pin_update_text = (TextView) root.findViewById(R.id.pin_update);
        preferences = ContentPreference.getInstance();
        dataSharingText = (TextView) root.findViewById(R.id.stop_data_sharing);
        root.findViewById(R.id.manage_subscriptions).setVisibility(View.GONE);
        // For the partner flavour the data-sharing row is hidden. An empty or missing flavour
        // value counts as not partner.
        String flavour = ConfigPreferences.getInstance().getValue(ConfigPreferences.PreferenceKey.FLAVOUR_TO_SHOW);
        if (!TextUtils.isEmpty(flavour) && flavour.equals("partner")) {
            dataSharingText.setVisibility(View.GONE);
            root.findViewById(R.id.manage_subscriptions).setVisibility(View.GONE);
        }
        // Without a stored DATA_SHARING value the label keeps the layout's text instead of
        // assuming a default.
        if (preferences.contains(ContentPreference.PreferenceKey.DATA_SHARING)) {
            updateDataSharingLabel(preferences.getBoolean(ContentPreference.PreferenceKey.DATA_SHARING));
        }
        dataSharingText.setOnClickListener(this);
        arrowView = (ImageView) root.findViewById(R.id.arrow_settings);
        TextView consent_out = (TextView) root.findViewById(R.id.consent_out);
        expanded.setOnChildToggleListener(new ViewModelUserCallback(this));
        consent_out.setOnClickListener(this);
        pinText.setOnClickListener(this);

        // Pre-Lollipop labels: "set" when neither an in-app PIN nor the system lock is active,
        // otherwise "remove" with the update row shown. On Lollipop and later these are
        // overwritten below.
        if (!AppUtils.hasLockPin() && !preferences.getBoolean(ContentPreference.PreferenceKey.SYSTEM_LOCK_ENABLE)) {
            pin_update_text.setVisibility(View.GONE);
            pinText.setText(R.string.set_pin);
            pinText.setContentDescription(this.activity.getResources().getString(R.string.set_pin));
        } else {
            pinText.setText(R.string.remove_pin);
            pinText.setContentDescription(this.activity.getResources().getString(R.string.remove_pin));
            pin_update_text.setVisibility(View.VISIBLE);
            pin_update_text.setOnClickListener(this);
        }
        googleFitText = (TextView) root.findViewById(R.id.google_fit);

        GoFitCallback i = BaseChatApplication.goFitCallback;
        if (i != null) {
            // The row only gets a listener when a GoFitCallback exists. Without one, this method
            // attaches nothing to it.
            googleFitText.setOnClickListener(new GoogleFitClickListener(this, i, root, activity));
        }
        // On Lollipop and later the update row is hidden and the label depends only on
        // SYSTEM_LOCK_ENABLE, the same rule updateLockView uses.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            pin_update_text.setVisibility(View.GONE);
            pinText.setText(preferences.getBoolean(ContentPreference.PreferenceKey.SYSTEM_LOCK_ENABLE) ? "Remove lock" : "Set lock");
            pinText.setContentDescription(preferences.getBoolean(ContentPreference.PreferenceKey.SYSTEM_LOCK_ENABLE) ? "Remove lock" : "Set lock");
        }

        TextView version_tv_view = (TextView) root.findViewById(R.id.version_tv);
        // MessageFormat fills the version_format resource's placeholders with fixed values.
        String version = MessageFormat.format(activity.getString(R.string.version_format), Integer.valueOf(18), "1.0.1.3");
        version_tv_view.setText(version);
        version_tv_view.setContentDescription(version);

        Switch theme = (Switch) root.findViewById(R.id.switch_theme);

        // Swallow drag gestures so the switch only changes through its click listener
        theme.setOnTouchListener((v, event) -> event.getActionMasked() == MotionEvent.ACTION_MOVE);
        // IS_DAY is rewritten on every init to mirror the default night mode. Any mode other than
        // MODE_NIGHT_YES, including follow-system, is stored as day.
        int currentUIMode = AppCompatDelegate.getDefaultNightMode();

        if (currentUIMode == AppCompatDelegate.MODE_NIGHT_YES) {
            theme.setChecked(true);
            ContentPreference.getInstance().putBoolean(ContentPreference.PreferenceKey.IS_DAY, false);
        } else {
            theme.setChecked(false);
            ContentPreference.getInstance().putBoolean(ContentPreference.PreferenceKey.IS_DAY, true);
        }

        // The listener receives the mode read at init time, together with the switch and the
        // version view.
        theme.setOnClickListener(new TourFinishClickListener(this, currentUIMode, version_tv_view, theme));


        // Runs only when Flags.TRUE is false. It adds a long-press on the version text, shows the
        // event-log row and its border, and loads the current event-log state.
        if (!Flags.TRUE) {
            version_tv_view.setOnLongClickListener(new CopyIdLongClickListener(this));
            Context context = this.activity;
            ConfigPreferences configPreferences;
            // Creates the shared ConfigPreferences lazily under the class lock, so concurrent
            // callers end up with one instance. The application context keeps the instance from
            // holding this activity.
            synchronized (ConfigPreferences.class) {
                if (ConfigPreferences.instance == null) {
                    ConfigPreferences.instance = new ConfigPreferences(context.getApplicationContext());
                }
                configPreferences = ConfigPreferences.instance;
            }
            // Defaults to false when the key has never been written.
            eventLogEnabled = configPreferences.preferences.getBoolean(ConfigPreferences.PreferenceKey.ENABLE_EVENT_LOG.toString(), false);
            View txtEventLog = root.findViewById(R.id.enable_event);
            txtEventLog.setVisibility(View.VISIBLE);
            txtEventLog.setOnClickListener(new EventLogToggleListener(this, configPreferences, 2));
            View toggleLoggerView = root.findViewById(R.id.toggleLoggerBorder);
            toggleLoggerView.setVisibility(View.VISIBLE);
        }

        if (isTablet) {
            root.findViewById(R.id.dtext_four).setVisibility(View.GONE);
            root.findViewById(R.id.theme_layer).setVisibility(View.GONE);
            root.findViewById(R.id.stop_data_sharing).setVisibility(View.GONE);

        }
        applySettingOptions(root);
    }

    /**
     * Any exception from isShowing or dismiss is swallowed. The finally block clears the field
     * every time, so a repeated call does nothing.
     */
    public final void dismissProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {

        } finally {
            progressDialog = null;
        }

    }

}
