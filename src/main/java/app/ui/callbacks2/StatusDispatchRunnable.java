/*
 * A Runnable that requests an extended journey from the bot API, using the stored map as the
 * request body, and passes the response together with code and name to a JourneySummaryCallback.
 */
package app.ui.callbacks2;

import android.os.Bundle;

import androidx.core.location.LocationManagerCompat;

import app.api.ApiClient;
import app.journey.JourneySummaryCallback;
import app.journey.JourneyFragment;

import java.util.Map;
import java.util.Objects;

/**
 * The constructor fixes kind. The JourneyFragment form requests an extended journey; code and
 * name hold its int and string.
 */
public final class StatusDispatchRunnable implements Runnable {
    /**
     * The only constructor always sets this to 0, so run always takes case 0.
     */
    public final int kind;
    /**
     * Declared as Object and cast back to JourneyFragment in run.
     */
    public final Object fragment;
    public final Object requestBody;
    public final int code;
    public final String name;

    public StatusDispatchRunnable(JourneyFragment journeyFragment, Map map, int code, String name) {
        this.kind = 0;
        this.fragment = journeyFragment;
        this.requestBody = map;
        this.code = code;
        this.name = name;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                JourneyFragment fragment = (JourneyFragment) this.fragment;
                Map map = (Map) this.requestBody;
                int i = this.code;
                String str = this.name;
                Objects.requireNonNull(fragment);
                // The request is enqueued asynchronously, and JourneySummaryCallback handles the
                // reply.
                ApiClient.instance.botApi.getExtendJourney(map).enqueue(new JourneySummaryCallback(fragment, i, str));
                return;
        }
    }
}
