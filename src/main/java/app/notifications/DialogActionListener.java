/*
 * Handles a dialog button press for one of two screens, chosen by the action code fixed at
 * construction. The sub-category path checks the nickname rule and then submits. The settings path
 * reads the typed code, shows a one-time progress dialog, and either sends the code for validation
 * or stores it locally and recreates the activity.
 */
package app.notifications;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import app.api.ApiClient;
import app.network.BindingAdapters;
import app.settings.network.AccessCodeCallback;

import base.wysa.R;
import base.wysa.db.ContentPreference;
import base.wysa.model.SubCategoryListModel;
import base.wysa.storage.ConfigPreferences;
import base.wysa.ui.notification_pack.NotificationSubCategory;
import base.wysa.ui.settings.SettingFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Action 0 saves a notification sub-category; any other action redeems an access code from the settings screen.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    /**
     * Chooses the branch in onClick. The target must be a NotificationSubCategory for 0 and a
     * SettingFragment for any other value.
     */
    public final int action;
    public final Object target;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (action) {
            case 0:
                NotificationSubCategory notificationSubCategory = (NotificationSubCategory) target;
                SubCategoryListModel subCategoryListModel = notificationSubCategory.model;
                // Submits unless the model exists, requires a title, and the nickname spinner
                // still sits on its hint position. Only that combination blocks saving and shows
                // the toast instead. A JSONException from the submit is swallowed.
                if (subCategoryListModel == null || !subCategoryListModel.isForceTitle() || !notificationSubCategory.isHintAt(notificationSubCategory.nicknameSpinner.getSelectedItemPosition())) {
                    try {
                        notificationSubCategory.submitChanges();
                        return;
                    } catch (JSONException e) { e.getMessage(); return; }
                }
                Toast.makeText(notificationSubCategory, "Enter a medicine nickname to save", Toast.LENGTH_SHORT).show();
                return;
            default:
                SettingFragment settingFragment = (SettingFragment) target;
                String obj = settingFragment.referralInput.getText().toString();
                // An empty code shows a toast and returns before the dismiss below, so the dialog
                // stays open for another try.
                if (TextUtils.isEmpty(obj)) {
                    Toast.makeText(settingFragment.activity, "Please enter correct code.", Toast.LENGTH_SHORT).show();
                    return;
                }
                dialogInterface.dismiss();
                try {
                    // The progress dialog is created only once and never for a finishing activity.
                    // Any failure while showing it is ignored, so the redeem request still goes
                    // ahead.
                    if (settingFragment.progressDialog == null && !settingFragment.activity.isFinishing()) {
                        settingFragment.progressDialog = new ProgressDialog(settingFragment.activity);
                        settingFragment.progressDialog.setMessage(settingFragment.activity.getString(R.string.redeeming_code));
                        settingFragment.progressDialog.setCancelable(false);
                        settingFragment.progressDialog.show();
                    }
                } catch (Exception e2) { e2.getMessage(); }
                try {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("code", obj);
                    // The request always carries the code and the fixed version value 832. It adds
                    // the sid only when one is stored.
                    if (ConfigPreferences.getInstance().contains(ConfigPreferences.PreferenceKey.SID)) {
                        jSONObject.put("sid", ConfigPreferences.getInstance().getValue(ConfigPreferences.PreferenceKey.SID));
                    }
                    jSONObject.put("version", 832);
                    // With a stored chat token, the code is validated through the API, and
                    // AccessCodeCallback handles the response on the fragment. Without a token,
                    // the progress dialog is dismissed, the code is saved as the invited referral,
                    // and the activity is recreated.
                    if (ContentPreference.getInstance().contains(ContentPreference.PreferenceKey.CHAT_TOKEN)) {
                        ApiClient.instance.botApi.validateAccessCode(BindingAdapters.toRequestBody(jSONObject)).enqueue(new AccessCodeCallback(settingFragment));
                        return;
                    }
                    settingFragment.dismissProgress();
                    ContentPreference.getInstance().setValue(ContentPreference.PreferenceKey.INVITED_REFERRAL, obj);
                    settingFragment.activity.recreate();
                    return;
                } catch (Exception e3) { e3.getMessage(); return; }
        }
    }

    /**
     * Note the argument order: target first, action second.
     */
    public DialogActionListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }
}
