/*
 * A press of the prompt's button sends the delete request for the chosen session. It builds a JSON
 * body holding the session id, shows a progress dialog and hands that dialog to
 * DeleteJourneyCallback along with the response.
 */
package listeners;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import app.api.ApiClient;
import app.journey.DeleteJourneyCallback;
import app.network.BindingAdapters;

import base.wysa.adapter.SessionAdapter;
import base.wysa.ui.journey.SavedChatActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "Delete" in the delete-session prompt: POST /session/delete with the session id while a
 * progress dialog shows; DeleteJourneyCallback closes the screen on success.
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final SavedChatActivity activity;
    public final SessionAdapter.Model model;

    public DeleteConfirmListener(SavedChatActivity activity, SessionAdapter.Model model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("sessionId", model.getSessionId());
        } catch (JSONException e) {
            // If the id cannot be put into the body, the click does nothing: no dialog appears and
            // no request is sent.
            e.getMessage();
            return;
        }
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Deleting...");
        // Not cancelable, so the user cannot close the dialog by back or touch while the request
        // is pending.
        progressDialog.setCancelable(false);
        progressDialog.show();
        ApiClient.instance.botApi.deleteSession(BindingAdapters.toRequestBody(payload))
                .enqueue(new DeleteJourneyCallback(activity, progressDialog));
    }
}
