package app.common2;

import android.content.DialogInterface;

/**
 * Listeners of the feedback dialog's pop-ups.
 */
public final class FeedbackDialogListeners {

    /**
     * A tap on an issue in the "Report an issue" list: the host gets the chosen issue together
     * with the reported message, and the list and the feedback dialog close.
     */
    public static final class IssueClickListener implements DialogInterface.OnClickListener {
        public final FeedbackDialog dialog;

        public IssueClickListener(FeedbackDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public final void onClick(DialogInterface dialogInterface, int which) {
            String issue = dialog.issueAdapter.getItem(which);
            dialog.issueListener.issueSelected(issue, dialog.content.getValue());
            dialogInterface.dismiss();
            dialog.dismiss();
        }
    }
}
