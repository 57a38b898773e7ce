/*
 * Completes the network path of HomeViewModel.applyHomeData. When the stress-shield request
 * returns, it publishes the held home data and rebuilds the view model's shared cardList. The list
 * gets an optional shield card first, then each element's cards, then a load_more entry, and is
 * then published. A shown shield is saved as JSON under STRESS_SHIELD_DATA for the cached path to
 * reuse, and a shield marked as not shown removes that key.
 */
package app.home;

import androidx.annotation.NonNull;

import base.wysa.db.ContentPreference;
import base.wysa.model.CardsItem;
import base.wysa.model.HomeScreen;
import base.wysa.model.StressShield;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StressShieldCallback implements Callback<StressShield> {
    public final HomeViewModel viewModel;
    public final HomeScreen.Data data;

    public StressShieldCallback(HomeViewModel viewModel, HomeScreen.Data data) {
        this.viewModel = viewModel;
        this.data = data;
    }

    @Override
    public void onResponse(@NonNull Call<StressShield> call, @NonNull Response<StressShield> response) {


        // homeData is set on every response, including non-200 ones.
        viewModel.homeData.setValue(data);


        // Both lists are emptied in place, so the list already published through cards is rebuilt
        // rather than appended to.
        viewModel.cardList.clear();
        viewModel.moreCards.clear();

        // A non-200 reply or an empty body leaves the stored shield untouched, and the cards are
        // built without one.
        if (response.raw().code() == 200) {
            if (response.body() != null) {
                if (!response.body().show()) {
                    ContentPreference.getInstance().remove(ContentPreference.PreferenceKey.STRESS_SHIELD_DATA);
                } else {
                    StressShield stressShield = response.body();
                    // The reply's items and header become a card of type shield.
                    CardsItem shieldCard = new CardsItem();
                    shieldCard.setCardType("shield");
                    shieldCard.setShieldList(stressShield.getItems());
                    shieldCard.setHeader(stressShield.getHeader());
                    ContentPreference.getInstance().putString(ContentPreference.PreferenceKey.STRESS_SHIELD_DATA, new Gson().toJson(shieldCard));
                    viewModel.cardList.add(shieldCard);
                }
            }
        }
        // Same element walk as the cached path: cards are appended in order, and only the last
        // element with more cards sets moreCards.
        if (data != null && data.getElements() != null && data.getElements().size() > 0) {
            for (HomeScreen.ElementsItem elementsItem : data.getElements()) {
                if (elementsItem.getCards() != null) {
                    viewModel.cardList.addAll(elementsItem.getCards());
                }
                if (elementsItem.isHasMoreCards()) {
                    viewModel.moreCards = elementsItem.getMoreCards();
                }
            }
        }
        // entry for loading the remaining cards
        if (viewModel.moreCards.size() > 0) {
            // A single load_more placeholder stands for all held-back cards.
            CardsItem cardsItem = new CardsItem();
            cardsItem.setCardType("load_more");
            viewModel.cardList.add(cardsItem);
        }
        viewModel.cards.setValue(viewModel.cardList);
    }

    @Override
    public void onFailure(@NonNull Call<StressShield> call, @NonNull Throwable t) {
        // On failure, cardList is republished unchanged and homeData is not updated.
        viewModel.cards.setValue(viewModel.cardList);
    }
}
