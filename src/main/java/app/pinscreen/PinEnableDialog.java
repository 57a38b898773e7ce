/*
 * Full-screen dialog that offers to protect the app with the device's lock-screen credential. It
 * blurs the host activity's activityRoot while shown and removes the blur in onDestroy. The enable
 * button, the later button and taps on the root view are wired to listener classes with numeric
 * action codes. enablePinLock starts the system confirm-credential screen when the device is
 * secured, otherwise shows a toast, and dismisses the dialog in either case. When a lock pin
 * already exists, the texts invite switching to the phone's own pin.
 */
package app.pinscreen;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import app.ActionClickListener;
import app.CloseClickListener;
import app.MultiClickListener;
import app.common2.AppUtils;
import app.dialogs.DialogButtonListener;

import base.wysa.R;
import base.wysa.ui.settings.SettingFragment;

import jp.wasabeef.blurry.Blurry;

public class PinEnableDialog extends DialogFragment {
    /**
     * Passed to DialogButtonListener as the index for the Ok button in showMessage.
     */
    public static final int defaultIndex = 0;
    /**
     * Holds the value returned by commitAllowingStateLoss in show.
     */
    public int showResult;
    public View rootView;
    public ViewGroup blurTarget;

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // Committing with state loss allowed means showing the dialog after the host has saved its
        // state does not throw, but the add can be lost if that state is restored.
        transaction.add(this, tag);
        showResult = transaction.commitAllowingStateLoss();
        return showResult;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Removing the title bar and clearing the window background leaves only the inflated
        // layout visible.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The view is inflated without a parent, so its root layout parameters are dropped.
        // onStart then sizes the window to the full screen.
        rootView = inflater.inflate(R.layout.enable_pin_dialog, null);
        blurTarget = getActivity().findViewById(R.id.activityRoot);
        // Blurs the host's activityRoot view group with radius 5 and sampling 1, meaning no
        // downscaling. The same view is unblurred in onDestroy.
        Blurry.with(getActivity()).radius(5).sampling(1)
                .onto(blurTarget);
        rootView.findViewById(R.id.enable_button).setOnClickListener(new MultiClickListener(this, 4));
        rootView.findViewById(R.id.later).setOnClickListener(new ActionClickListener(this, 3));

        TextView title = rootView.findViewById(R.id.title_enable_pin);
        TextView desc = rootView.findViewById(R.id.desc_enable_pin);
        TextView button = rootView.findViewById(R.id.later);

        // When a lock pin already exists, the title, description and later button are reworded to
        // offer moving to the phone's pin.
        if (AppUtils.hasLockPin()) {
            title.setText("Update your current pin to your phone's pin");
            desc.setText("Keep your conversation private by enabling your phone\u2019s pin, pattern or password for Mindpal.");
            button.setText("No thanks");
        }

        // Taps on the root view outside the inner controls go to a CloseClickListener with code 2.
        rootView.setOnClickListener(new CloseClickListener(this, 2));
        return rootView;

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (blurTarget != null) Blurry.delete(blurTarget);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Setting MATCH_PARENT in onStart, once the dialog window exists, makes the dialog cover
        // the whole screen instead of its default wrapped size.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    public void showMessage(String message) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle);
        dialog.setMessage(message);
        dialog.setCancelable(true);
        // The Ok button is handled by DialogButtonListener with index 0; the dialog can also be
        // cancelled by back or an outside tap.
        dialog.setPositiveButton("Ok", new DialogButtonListener(this, defaultIndex));

        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }

    public static void enablePinLock(PinEnableDialog pinEnableDialog) {

        KeyguardManager keyguardManager;
        // Below Lollipop no confirm screen is started and the dialog is only dismissed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            keyguardManager = (KeyguardManager) pinEnableDialog.getActivity().getSystemService(Context.KEYGUARD_SERVICE);
            // isKeyguardSecure is true only when the device has a PIN, pattern or password.
            // Otherwise the user gets the not-available toast.
            if (keyguardManager != null && keyguardManager.isKeyguardSecure()) {
                Intent intent = keyguardManager.createConfirmDeviceCredentialIntent(pinEnableDialog.getActivity().getString(R.string.pinscreen_title),
                        pinEnableDialog.getActivity().getString(R.string.pinscreen_desc));
                // The request code is delivered to the activity's onActivityResult, not to this
                // dialog, which is dismissed right after.
                pinEnableDialog.getActivity().startActivityForResult(intent, SettingFragment.ENABLE_CODE_AUTHENTICATION_VERIFICATION);
            } else
                Toast.makeText(pinEnableDialog.getActivity(), R.string.pinscreen_not_availble, Toast.LENGTH_SHORT).show();
        }

        // Dismissal runs in every branch, so the dialog closes while the confirm-credential screen
        // is opening.
        pinEnableDialog.dismiss();

    }
}
