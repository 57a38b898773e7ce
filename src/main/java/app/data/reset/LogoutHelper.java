/*
 * Drives the user-started data reset. A confirmation dialog leads to performLogout, which shows a
 * progress dialog the user cannot dismiss, cancels calls already on the shared OkHttp client and
 * sends the logout request with a LogoutCallback. On acceptance the callback calls clearAllData,
 * which empties the Glide disk cache, both preference stores and the database records.
 * onLogoutResult then closes the progress dialog and either finishes the activity or shows a
 * connectivity toast.
 */
package app.data.reset;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;

import app.api.ApiClient;

import base.wysa.R;
import base.wysa.application.BaseChatApplication;
import base.wysa.db.ContentPreference;
import base.wysa.storage.DatabaseHelper;

import com.bumptech.glide.Glide;

public class LogoutHelper {
    /**
     * Text of the confirmation dialog. It is a non-final static that showLogoutConfirm reads each
     * time the dialog is built.
     */
    public static String confirmMessage = "This will erase all your data. Are you sure?";

    public interface LogoutListener {
        void onResult(boolean success);
    }

    /**
     * The progress dialog is built here but only shown after the user taps yes. It is not
     * cancellable, so it stays up until onLogoutResult dismisses it.
     */
    public static void showLogoutConfirm(Activity activity) {
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("please wait...");
        progressDialog.setCancelable(false);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
        builder.setMessage(confirmMessage)
                .setCancelable(true)
                .setPositiveButton(R.string.yes, (DialogInterface dialog, int id) -> performLogout(progressDialog, activity, dialog, id))
                .setNegativeButton(R.string.no, LogoutHelper::dismissDialog);
        AlertDialog alert = builder.create();
        alert.show();
    }

    public static void performLogout(ProgressDialog progressDialog, Activity activity, DialogInterface dialog, int id) {
        dialog.dismiss();
        progressDialog.show();
        // The same listener receives both the network result and the failure path below. Either
        // way it ends in onLogoutResult with this progress dialog and activity.
        LogoutListener runable = success -> onLogoutResult(progressDialog, activity, success);
        try {
            // Every queued and running call is cancelled before the logout call is enqueued. Doing
            // it afterwards would cancel the logout request too.
            ApiClient.instance.httpClient.dispatcher().cancelAll();
            ApiClient.instance.apiServices.logout()
                    .enqueue(new LogoutCallback(activity, runable));
        } catch (Exception exception) {
            runable.onResult(false);
        }
    }

    public static void onLogoutResult(ProgressDialog progressDialog, Activity activity, boolean success) {
        progressDialog.dismiss();
        // On success it revokes fitness access through the application's callback, forces light
        // mode, logs APP_DATA_RESET and finishes the activity.
        if (success) {
            BaseChatApplication.goFitCallback.revokeAccess();
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            BaseChatApplication.logMessage("APP_DATA_RESET");
            activity.finish();
        } else {
            Toast.makeText(activity, "Please check internet connection.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The Glide and preference steps each have their own try block, so an exception in one of them
     * does not stop the later steps.
     */
    public static void clearAllData(Context context) {
        try {
            // Glide requires the disk cache to be cleared off the main thread.
            Glide glide = Glide.get(context);
            // clearDiskCache runs on a new thread, so this method can return before the disk cache
            // is actually empty.
            new Thread(() -> {
                try {
                    glide.clearDiskCache();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).start();
        } catch (Exception e) {
            e.getStackTrace();
        }
        try {
            // Clear ContentPreference
            ContentPreference preference = ContentPreference.getInstance();
            // The primary preferences are cleared asynchronously with apply and the secondary ones
            // synchronously with commit. A failure on the secondary set is swallowed without
            // affecting the database step.
            preference.primaryPreferences.edit().clear().apply();
            try {
                preference.secondaryPreferences.edit().clear().commit();
            } catch (Exception ignored) {
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
        try {
            // Clear Database
            DatabaseHelper databaseHelper = DatabaseHelper.instance;
            if (databaseHelper == null) {
                throw new ExceptionInInitializerError("initialize in application class first");
            }
            databaseHelper.clearRecords();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dismissDialog(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
