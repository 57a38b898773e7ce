/*
 * Applies the server's reply with a shared list to the details screen. On HTTP 200 it wraps the
 * returned items in a new BaseModel, marks the screen's intent as a list with sharing enabled, and
 * rebinds the screen. Any other status, or a network failure, removes the progress dialog, shows a
 * server-problem toast and closes the screen.
 */
package app.home;

import android.app.ProgressDialog;
import android.os.Handler;
import android.widget.Toast;

import base.wysa.model.BaseModel;
import base.wysa.ui.ListDetails;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListDetailsShareCallback implements Callback<List<BaseModel.ShareDataModel>> {
    public final ListDetails details;
    public final ProgressDialog dialog;

    public ListDetailsShareCallback(ListDetails details, ProgressDialog dialog)
    {
        this.details = details;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Call<List<BaseModel.ShareDataModel>> call, Response<List<BaseModel.ShareDataModel>> response) {
        // Only exactly 200 counts as success; any other status, including other 2xx codes, takes
        // the error branch.
        if (response.code() == 200) {
            details.runOnUiThread(dialog::dismiss);
            BaseModel model = new BaseModel();
            model.setList(response.body());
            details.model = model;
            // These extras are written onto the screen's own intent before bindData runs.
            details.getIntent().putExtra("type", "list");
            details.getIntent().putExtra("disable_shareable", false);
            details.bindData();
        } else {
            // Here the dialog is hidden rather than dismissed, unlike the success and failure
            // paths.
            details.runOnUiThread(dialog::hide);
            Toast.makeText(details.getApplicationContext(), "Some problem with the server, try again later", Toast.LENGTH_SHORT).show();
            // new Handler() binds to the calling thread's looper, so finish runs there after 500
            // ms and the toast shows before the screen goes.
            new Handler().postDelayed(details::finish, 500);
        }
    }

    @Override
    public void onFailure(Call<List<BaseModel.ShareDataModel>> call, Throwable t) {
        dialog.dismiss();
        Toast.makeText(details.getApplicationContext(), "Some problem with the server, try again later", Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(details::finish, 500);
    }
}
