/*
 * Click listener for a session summary card. It logs an analytics event describing the item, then
 * opens the full-screen details screen with the same extras and animates the tapped card as a
 * shared element.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import base.wysa.R;
import base.wysa.application.BaseChatApplication;
import base.wysa.application.Constants;
import base.wysa.model.BaseModel;
import base.wysa.ui.FullscreenDetails;
import base.wysa.ui.ListDetails;

/**
 * Summary Item Click Listener
 */
public final class SummaryItemClickListener implements View.OnClickListener {
    public final ListDetails.DetailCardFragment item;
    public final Bundle extras;
    public final BaseModel.ShareDataModel model;
    public final CardView card;

    public SummaryItemClickListener(ListDetails.DetailCardFragment item, Bundle extras, BaseModel.ShareDataModel model, CardView card) {
        this.item = item;
        this.extras = extras;
        this.model = model;
        this.card = card;
    }

    @Override
    public final void onClick(View v) {
        Bundle bundle = new Bundle();
        // INDEX comes from the "currentCard" extra, which must hold a String for this cast.
        bundle.putString("INDEX", (String) extras.get("currentCard"));
        // SIZE is the trimmed text length as a string; for example, text "  hello " gives "5".
        bundle.putString("SIZE", String.valueOf(model.getText().trim().length()));
        BaseChatApplication.logEvent(new Constants.EventProperty("SESSION_SUMMARY_ITEM_OPENED", bundle));
        Intent intent = new Intent(item.getActivity(), FullscreenDetails.class);
        intent.putExtras(extras);
        String transitionName = item.getString(R.string.sub_category_list_model);
        // The tapped card is the shared element, under a transition name read from a string
        // resource.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(item.getActivity(), card, transitionName);
        ContextCompat.startActivity(item.getActivity(), intent, options.toBundle());
        // Sets fade-in and fade-out as the pending transition right after the activity starts.
        item.getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
