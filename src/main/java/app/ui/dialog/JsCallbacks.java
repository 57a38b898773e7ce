package app.ui.dialog;

import androidx.fragment.app.DialogFragment;

/**
 * Types shared by the web dialogs' script callbacks.
 */
public final class JsCallbacks {

    /**
     * Carries the dialog a delayed callback has to close (ActionRunnable3 kind 1 dismisses it).
     */
    public static final class DialogHolder {
        public final DialogFragment dialog;

        public DialogHolder(DialogFragment dialog) {
            this.dialog = dialog;
        }
    }
}
