/*
 * Callback for a raw-body request whose outcome is ignored. The response code is read and
 * discarded, failures do nothing, and the activity argument is not kept.
 */
package app.home;

import base.wysa.ui.BaseToolActivity;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SilentResponseCallback implements Callback<ResponseBody> {
    public SilentResponseCallback(BaseToolActivity baseToolActivity) {


    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        response.code();
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {

    }
}
