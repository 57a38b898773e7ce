/*
 * Handles the result of a journey delete request for SavedChatActivity: a 200 response finishes
 * the activity with RESULT_OK, while any other status or a network failure dismisses the progress
 * dialog and shows an error toast, leaving the screen open.
 */
package app.journey;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import androidx.annotation.NonNull;

import base.wysa.ui.journey.SavedChatActivity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeleteJourneyCallback implements Callback<Map<String, String>> {
    public final SavedChatActivity activity;
    public final ProgressDialog progressDialog;

    public DeleteJourneyCallback(SavedChatActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(@NonNull Call<Map<String, String>> call, @NonNull Response<Map<String, String>> response) {
        int code = response.code();
        // Only a 200 closes the screen; any other status dismisses the dialog and shows an error.
        if(response.code() == 200){
            progressDialog.dismiss();
            Intent intent = new Intent();
            // The "index" extra the screen was started with is returned only when it was given, so
            // the result names the same item the caller passed in.
            if(activity.getIntent().hasExtra("index")){
                intent.putExtra("index", activity.getIntent().getIntExtra("index", -1));
            }
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            progressDialog.dismiss();
            Toast.makeText(activity, "Error while deleting the journey",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(@NonNull Call<Map<String, String>> call, @NonNull Throwable t) {
        progressDialog.dismiss();
        Toast.makeText(activity, "Error while deleting the journey",Toast.LENGTH_SHORT).show();
    }
}
