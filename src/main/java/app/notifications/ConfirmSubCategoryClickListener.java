/*
 * Confirms a pending sub-category change from an alert dialog: dismisses the dialog, shows the
 * sub-category's progress bar and submits the changes. A JSONException from the submit is caught,
 * so the dialog stays dismissed and the progress bar stays visible.
 */
package app.notifications;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import base.wysa.ui.notification_pack.NotificationSubCategory;

import java.util.Objects;

import org.json.JSONException;

public final class ConfirmSubCategoryClickListener implements View.OnClickListener {
    public final NotificationSubCategory subCategory;
    public final AlertDialog dialog;

    public ConfirmSubCategoryClickListener(NotificationSubCategory notificationSubCategory, AlertDialog alertDialog) {
        this.subCategory = notificationSubCategory;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        NotificationSubCategory subCategory = this.subCategory;
        Dialog dialog = this.dialog;
        Objects.requireNonNull(subCategory);
        try {
            dialog.dismiss();
            subCategory.progressBar.setVisibility(View.VISIBLE);
            subCategory.submitChanges();
        } catch (JSONException unused) {
        }
    }
}
