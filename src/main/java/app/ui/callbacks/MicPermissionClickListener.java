/*
 * Sends the user from the microphone permission dialog to this app's system settings page, so the
 * permission can be granted there.
 */
package app.ui.callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.StringBuilders;

import base.wysa.application.BaseChatApplication;
import base.wysa.ui.BaseChatFragment;

public final class MicPermissionClickListener implements DialogInterface.OnClickListener
{

    public final BaseChatFragment fragment;


    public MicPermissionClickListener(final BaseChatFragment fragment)
    {
        this.fragment = fragment;
    }


    @Override
    public final void onClick(final DialogInterface dialog, final int which)
    {
        // The log entry is written before the settings screen opens.
        BaseChatApplication.logMessage("REQUEST_MIC_PERMISSION_SETTINGS");
        // Open this app's system settings page so the user can grant the permission.
        final Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.addCategory("android.intent.category.DEFAULT");
        // Builds a URI of the form "package:" followed by the app's package name, which the
        // details-settings action requires. This needs the fragment to be attached.
        intent.setData(Uri.parse(StringBuilders.startBuilder("package:").append(fragment.getActivity().getApplicationContext().getPackageName())
                .toString()));
        fragment.startActivity(intent);
    }
}
