/*
 * Receives the card-detail response requested from JourneyFragment. When it succeeds while the
 * fragment is still attached, it opens ListDetails with the model, tagged with the card type, and
 * the type string as extras.
 */
package app.journey;

import android.content.Intent;

import androidx.annotation.NonNull;

import base.wysa.R;
import base.wysa.model.BaseModel;
import base.wysa.ui.ListDetails;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardDetailCallback implements Callback<BaseModel> {
    public final JourneyFragment fragment;
    public final String cardType;
    public final String type;

    public CardDetailCallback(JourneyFragment fragment, String cardType, String type) {
        this.fragment = fragment;
        this.cardType = cardType;
        this.type = type;
    }

    @Override
    public void onResponse(@NonNull Call<BaseModel> call, @NonNull Response<BaseModel> response) {
        // The isAdded check keeps the callback from starting an activity through a fragment that
        // was detached while the request was in flight.
        if (response.body() != null && response.code() == 200 && fragment.isAdded()) {
            Intent intent = new Intent(fragment.getActivity(), ListDetails.class);
            BaseModel model = response.body();
            model.setCardType(cardType);
            intent.putExtra("data_list", model);
            intent.putExtra("type", type);
            fragment.startActivity(intent);
            fragment.requireActivity().overridePendingTransition(R.anim.right_in, R.anim.right_out);
        }
        // The progress dialog that openCardWithProgress created is dismissed whatever the outcome,
        // including a non-200 code or an empty body.
        fragment.progressDialog.dismiss();
    }

    @Override
    public void onFailure(@NonNull Call<BaseModel> call, @NonNull Throwable t) {
        fragment.progressDialog.dismiss();
    }
}
