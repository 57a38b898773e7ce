/*
 * Stand-in for play-services-fitness (Google Fit), which no registry serves. Written from the
 * app's calls only: a plain in-memory store of the device's fitness data that returns the data
 * points and sessions put into it.
 */
package com.google.android.gms.fitness;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Turns the app's access to the fitness data off. */
public class ConfigClient {

    /** Forgets every stored data point and session. */
    public Task<Void> disableFit() {
        synchronized (HistoryClient.STORE) {
            HistoryClient.STORE.clear();
        }
        synchronized (SessionsClient.STORE) {
            SessionsClient.STORE.clear();
        }
        return Tasks.forResult(null);
    }
}
