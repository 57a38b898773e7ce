/*
 * Holds the home screen's state as LiveData and fills it from the bot API. loadHomeScreen fetches
 * the home data, caches it as JSON and passes it to applyHomeData. For fresh data, applyHomeData
 * enqueues a stress-shield request whose StressShieldCallback builds the cards. On a non-200 reply
 * or a failed request, the cached JSON is read back and applyHomeData builds the cards at once,
 * putting any cached shield card first. cardList is shared with StressShieldCallback and refilled
 * in place. Resume session, SOS and privacy terms values are written by their own callback
 * classes.
 */
package app.home;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.api.ApiClient;

import base.wysa.db.ContentPreference;
import base.wysa.model.CardsItem;
import base.wysa.model.HomeScreen;
import base.wysa.model.PrivacyTermsModel;
import base.wysa.model.ResumeSession;
import base.wysa.model.SosModel;
import base.wysa.model.StressShield;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeViewModel extends ViewModel {
    /**
     * Last home data applied, whether from the network or the cache. getFeedBanner reads it.
     */
    public final MutableLiveData<HomeScreen.Data> homeData = new MutableLiveData<>();
    /**
     * Receives cardList itself rather than a copy, so each rebuild republishes the same list
     * object.
     */
    public final MutableLiveData<List<CardsItem>> cards = new MutableLiveData<>();
    /**
     * Replaced on each loadResumeSession call. ResumeSessionCallback writes to whichever instance
     * the field holds when its reply arrives.
     */
    public MutableLiveData<ResumeSession> resumeSession;
    public MutableLiveData<List<SosModel>> sosList;

    public MutableLiveData<PrivacyTermsModel> privacyTerms;

    /**
     * Cards held back behind a load_more entry. Each rebuild reassigns it to the list of the last
     * element that has more cards.
     */
    public List<CardsItem> moreCards = new ArrayList<>();
    /**
     * Final and rebuilt in place, so it stays the same object across refreshes.
     */
    public final List<CardsItem> cardList = new ArrayList<>();
    /**
     * Set only after a successful network load.
     */
    public String displayName;
    /**
     * Indexes the built list, which includes the shield and load_more entries, so position must be
     * within that combined size.
     */
    public CardsItem getCard(int position) {
        return cardList.get(position);
    }


    /**
     * Returns a new LiveData on each call. It later holds the session, or null when the request
     * fails.
     */
    public LiveData<ResumeSession> loadResumeSession() {
        resumeSession = new MutableLiveData<>();
        Call<ResumeSession> sessionData = ApiClient.instance.botApi.getResumeSessionData();
        sessionData.enqueue(new ResumeSessionCallback(this));
        return resumeSession;
    }

    public void loadHomeScreen() {

        Call<HomeScreen.Data> call = ApiClient.instance.botApi.getHomeScreenData("default",false);
        call.enqueue(new Callback<HomeScreen.Data>() {
            @Override
            public void onResponse(@NonNull Call<HomeScreen.Data> call, @NonNull Response<HomeScreen.Data> response) {
                // Only an HTTP 200 with a body is cached and applied. A 200 with no body leaves
                // all state as it was.
                if (response.raw().code() == 200) {
                    if (response.body() != null) {

                        // The body is re-serialized and stored under HOME_DATA before it is used,
                        // so a later failure can rebuild from it in loadCachedHomeScreen.
                        Gson gson = new Gson();
                        String data = gson.toJson(response.body());
                            ContentPreference.getInstance().putString(ContentPreference.PreferenceKey.HOME_DATA,data);

                        // Passing false makes applyHomeData fetch the stress shield before any
                        // cards are built.
                        applyHomeData(response.body(),false);

                        // A nickname such as "Alex" is saved as USER_NAME and gives "Alex's
                        // Space". A null or empty nickname gives "My Space".
                        if(!TextUtils.isEmpty(response.body().getNickName())){
                            ContentPreference.getInstance().putString(ContentPreference.PreferenceKey.USER_NAME,response.body().getNickName());
                            displayName = response.body().getNickName().concat("'s Space");
                        }else{
                            displayName = "My Space";
                        }


                    }
                } else {
                    if(response.code() != 200){
                        // Any non-200 reply falls back to the cached home data.
                        loadCachedHomeScreen(HomeViewModel.this);
                    }

                }
            }

            @Override
            public void onFailure(@NonNull Call<HomeScreen.Data> call, @NonNull Throwable t) {
                // Network failure also falls back to the cached home data.
                loadCachedHomeScreen(HomeViewModel.this);
                Objects.toString(call.request().url());
            }
        });
    }

    /**
     * Does nothing when HOME_DATA is absent or parses to null. Otherwise it applies the data with
     * showingCached true, so no network call follows.
     */
    public static void loadCachedHomeScreen(HomeViewModel homeViewModel) {
        if (ContentPreference.getInstance().contains(ContentPreference.PreferenceKey.HOME_DATA)) {
            Gson gson = new Gson();
            Type type = new HomeDataTypeToken(homeViewModel).getType();
            HomeScreen.Data data = gson.fromJson(ContentPreference.getInstance().getString(ContentPreference.PreferenceKey.HOME_DATA), type);
            if (data != null) {
                homeViewModel.applyHomeData(data,true);
            }
        }
    }

    /**
     * Method to calculate the new message header text
     *
     * @param numberOfMesasges number of new messages
     * @return the new messages string in specific format
     */
    public String newMessagesText(int numberOfMesasges) {
        // For example, 1 gives "1 new message", while 0 or 5 give "0 new messages" or "5 new
        // messages".
        if (numberOfMesasges == 1) {
            return numberOfMesasges + " new message";
        } else {
            return numberOfMesasges + " new messages";
        }
    }

    public HomeScreen.Data.FeedBanner getFeedBanner() {
        // Null until homeData holds a value.
        if(homeData.getValue() != null){
            return homeData.getValue().getFeedBanner();
        }
        return null;
    }

    /**
     * With showingCached true, the cards are built here straight away. With false, this only
     * enqueues the shield request, and homeData and the cards are set when StressShieldCallback
     * runs. setValue requires the main thread.
     */
    public final void applyHomeData(HomeScreen.Data data,boolean showingCached) {
        if(showingCached) {
            // A fresh list is assigned before clearing, so a list taken earlier from an element's
            // getMoreCards is not emptied.
            moreCards = new ArrayList<>();
            homeData.setValue(data);
            cardList.clear();
            moreCards.clear();

            // The shield card that StressShieldCallback cached goes first in the list.
            if (ContentPreference.getInstance().contains(ContentPreference.PreferenceKey.STRESS_SHIELD_DATA)) {
                Gson gson = new Gson();
                Type type = new TypeToken<CardsItem>() {
                }.getType();
                CardsItem stressShield = gson.fromJson(ContentPreference.getInstance().getString(ContentPreference.PreferenceKey.STRESS_SHIELD_DATA), type);
                cardList.add(stressShield);
            }

            // Each element's cards are appended in order. If several elements have more cards,
            // only the last element's list is kept.
            if (data != null && data.getElements() != null && data.getElements().size() > 0) {
                for (HomeScreen.ElementsItem elementsItem : data.getElements()) {
                    if (elementsItem.getCards() != null) {
                        cardList.addAll(elementsItem.getCards());
                    }
                    if (elementsItem.isHasMoreCards()) {
                        moreCards = elementsItem.getMoreCards();
                    }
                }
            }
            // entry for loading the remaining cards
            if (moreCards.size() > 0) {
                // Appends one placeholder for the held-back cards. For example, 4 cards plus a
                // non-empty moreCards give 5 entries.
                CardsItem cardsItem = new CardsItem();
                cardsItem.setCardType("load_more");
                cardList.add(cardsItem);
            }
            cards.setValue(cardList);

        }else{
            // The element cards are built in the callback, which receives data so it can apply the
            // cards after the shield reply.
            Call<StressShield> call = ApiClient.instance.botApi.getShieldData(false, "default");
            call.enqueue(new StressShieldCallback(this, data));
        }
    }

    /**
     * Returns the current SOS value, which SosCallback sets to the list or to null.
     */
    public List<SosModel> getSosList() {
        return sosList.getValue();
    }

}
