/*
 * Copies a stored ID to the clipboard when the view this listener is attached to is long-pressed,
 * and shows a short toast through the fragment's activity.
 */
package app.settings.actions;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import base.wysa.db.ContentPreference;
import base.wysa.ui.settings.SettingFragment;

public final class CopyIdLongClickListener implements View.OnLongClickListener {
    public final SettingFragment fragment;

    public CopyIdLongClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        Context context = this.fragment.activity;
        // The toast appears before the clipboard lookup, so it shows even when no clipboard
        // service is returned and nothing gets copied.
        Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copied Id", ContentPreference.getInstance().getString(ContentPreference.PreferenceKey.ID));
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
        }
        // Returning false leaves the long press unconsumed, so the view's other handling may still
        // run.
        return false;
    }
}
