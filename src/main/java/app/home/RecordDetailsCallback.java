/*
 * Loads one record into the details screen. On HTTP 200 it stores the body on the screen. If the
 * body or its list is missing, it toasts "record not found" and closes the screen; otherwise it
 * stamps the caller's card type onto the model and binds it. Other status codes and network
 * failures close the screen after a toast.
 */
package app.home;

import android.app.ProgressDialog;
import android.os.Handler;
import android.widget.Toast;

import base.wysa.model.BaseModel;
import base.wysa.ui.ListDetails;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecordDetailsCallback implements Callback<BaseModel> {
    public final String cardType;
    public final ListDetails details;
    public final ProgressDialog dialog;

    public RecordDetailsCallback(ListDetails details, ProgressDialog dialog, String cardType)
    {
        this.details = details;
        this.dialog = dialog;
        this.cardType = cardType;
    }

    @Override
    public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
        if (response.code() == 200) {
            details.runOnUiThread(dialog::dismiss);
            // The body is stored before the null check, so the screen's model is null when the
            // response has no body.
            details.model = response.body();
            if(details.model == null || details.model.getList() == null) {
                Toast.makeText(details, "record not found", Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(details::finish, 500);
            }else {
                // The card type comes from the constructor argument, not from the response.
                details.model.setCardType(cardType);
                details.bindData();
            }
        } else {
            details.runOnUiThread(dialog::hide);
            Toast.makeText(details.getApplicationContext(), "Some problem with the server, try again later", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(details::finish, 500);
        }
    }

    @Override
    public void onFailure(Call<BaseModel> call, Throwable t) {
        dialog.dismiss();
        Toast.makeText(details.getApplicationContext(), "Check for internet connection and try again", Toast.LENGTH_SHORT).show();
        // Unlike the status-error path, a network failure closes the screen at once, with no 500
        // ms delay.
        details.finish();
    }
}
