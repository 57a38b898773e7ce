/*
 * Stand-in for play-services-fitness (Google Fit), which no registry serves. Written from the
 * app's calls only: a plain in-memory store of the device's fitness data that returns the data
 * points and sessions put into it.
 */
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.request.SessionReadRequest;
import com.google.android.gms.fitness.result.SessionReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Reads and stores the device's sessions (sleep, workouts). */
public class SessionsClient {

    static final List<Session> STORE = new ArrayList<>();

    /** Keeps the session; later reads return it. */
    public Task<Void> insertSession(Session session) {
        synchronized (STORE) {
            STORE.add(session);
        }
        return Tasks.forResult(null);
    }

    /** Returns the stored sessions that overlap the request's time range. */
    public Task<SessionReadResponse> readSession(SessionReadRequest request) {
        long start = request.getStartTime(TimeUnit.MILLISECONDS);
        long end = request.getEndTime(TimeUnit.MILLISECONDS);
        List<Session> sessions = new ArrayList<>();
        synchronized (STORE) {
            for (Session session : STORE) {
                if (session.getStartTime(TimeUnit.MILLISECONDS) < end
                        && (session.isOngoing() || session.getEndTime(TimeUnit.MILLISECONDS) > start)) {
                    sessions.add(session);
                }
            }
        }
        return Tasks.forResult(new SessionReadResponse(sessions));
    }
}
