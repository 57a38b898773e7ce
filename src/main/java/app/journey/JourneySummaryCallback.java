/*
 * Applies the result of a session-summary request for one card to JourneyAdapter. On a 200 with
 * items for the key, it stores them in the adapter's session summary and inserts the response
 * lists after the card. With no items, it drops the key from the calendar and object maps. In
 * every case it removes the key from pendingKeys and removes the loader row, which lets
 * scheduleLoad accept the next key.
 */
package app.journey;

import androidx.annotation.NonNull;

import app.ui.adapters.JourneyAdapter;

import base.wysa.model.JourneyItemModel;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JourneySummaryCallback implements Callback<Map<String, List<JourneyItemModel>>> {
    public final JourneyFragment fragment;
    public final int position;
    public final String key;

    public JourneySummaryCallback(JourneyFragment fragment, int position, String key) {
        this.fragment = fragment;
        this.position = position;
        this.key = key;
    }

    @Override
    public void onResponse(@NonNull Call<Map<String, List<JourneyItemModel>>> call,
                           @NonNull Response<Map<String, List<JourneyItemModel>>> response) {
        if (response.code() == 200) {
            JourneyAdapter adapter = fragment.adapter;
            Map<String, List<JourneyItemModel>> summaryMap = response.body();
            // Turns off adapter.animate before the rows are inserted.
            adapter.animate = false;
            // Rows up to position + 2 are not animated, for example 7 for a card at 4.
            adapter.animateFromPosition = position + 3;
            List<JourneyItemModel> summaries = summaryMap.get(key);
            if (summaries != null && summaries.size() > 0) {
                adapter.sessionSummary.getSummaries().put(key, summaryMap.get(key));
                // The inserted count is taken after all entries are added. For example, 10 items
                // growing to 13 notifies 3 insertions starting at position + 1.
                int sizeBefore = adapter.items.size();
                // insert the loaded items right after the clicked card
                for (Map.Entry<String, List<JourneyItemModel>> entry : summaryMap.entrySet()) {
                    int insertAt = position + 1;
                    // The loader row sits at insertAt, so insertAt is inside the list even for
                    // the last card.
                    if (insertAt < adapter.items.size()) {
                        adapter.items.addAll(insertAt, entry.getValue());
                    }
                }
                // Redraws the clicked card itself before the range insert is announced.
                adapter.notifyItemChanged(position);
                adapter.notifyItemRangeInserted(position + 1, adapter.items.size() - sizeBefore);
            } else {
                adapter.sessionSummary.getCalendar().remove(key);
                adapter.sessionSummary.getStringObjectMap().remove(key);
            }
        }
        fragment.pendingKeys.remove(key);
        fragment.adapter.removeLoader();
    }

    @Override
    public void onFailure(@NonNull Call<Map<String, List<JourneyItemModel>>> call, @NonNull Throwable t) {
        fragment.pendingKeys.remove(key);
        fragment.adapter.removeLoader();
    }
}
