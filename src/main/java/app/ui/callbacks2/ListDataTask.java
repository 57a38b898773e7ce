/*
 * A Runnable that asks the bot API for the list data of listId and hands the asynchronous result
 * to a CardDetailCallback that carries the fragment, title and category.
 */
package app.ui.callbacks2;

import app.api.ApiClient;
import app.journey.CardDetailCallback;
import app.journey.JourneyFragment;

import java.util.Objects;

public final class ListDataTask implements Runnable {
    public final JourneyFragment presenter;
    public final String listId;
    public final String title;
    public final String category;

    public ListDataTask(JourneyFragment journeyFragment, String listId, String title, String category) {
        this.presenter = journeyFragment;
        this.listId = listId;
        this.title = title;
        this.category = category;
    }

    @Override
    public final void run() {
        JourneyFragment fragment = this.presenter;
        String listId = this.listId;
        String title = this.title;
        String category = this.category;
        Objects.requireNonNull(fragment);
        // The request is only enqueued here; run returns at once, and the callback handles success
        // or failure later.
        ApiClient.instance.botApi.getListData(listId).enqueue(new CardDetailCallback(fragment, title, category));
    }
}
