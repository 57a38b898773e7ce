/*
 * A Runnable that requests a session transcript from the bot API for the stored model and passes
 * the response to a SessionContentCallback along with the fragment, model and position.
 */
package app.ui.callbacks2;

import app.api.ApiClient;
import app.journey.SessionContentCallback;
import app.journey.JourneyFragment;

import base.wysa.model.BaseModel;

import java.util.HashMap;
import java.util.Objects;

public final class SessionTranscriptTask implements Runnable {
    public final JourneyFragment fragment;
    public final BaseModel model;
    public final int position;

    public SessionTranscriptTask(JourneyFragment journeyFragment, BaseModel baseModel, int position) {
        this.fragment = journeyFragment;
        this.model = baseModel;
        this.position = position;
    }

    @Override
    public final void run() {
        JourneyFragment fragment = this.fragment;
        BaseModel base = this.model;
        int i = this.position;
        Objects.requireNonNull(fragment);
        // The request body carries the model's summary id as sessionId and its type as type; both
        // are read when run is called, not at construction.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("sessionId", base.getSummaryId());
        hashMap.put("type", base.getType());
        ApiClient.instance.botApi.getSessionTranscript(hashMap).enqueue(new SessionContentCallback(fragment, base, i));
    }
}
