/*
 * A Runnable that defers a call to JourneyFragment.loadSessionWithProgress with the stored model
 * and position, so the call can be posted and run later.
 */
package app.ui.callbacks2;

import app.journey.JourneyFragment;

import base.wysa.model.BaseModel;

public final class SessionRunnable implements Runnable {
    public final JourneyFragment fragment;
    public final BaseModel model;
    public final int position;

    public SessionRunnable(JourneyFragment journeyFragment, BaseModel baseModel, int position) {
        this.fragment = journeyFragment;
        this.model = baseModel;
        this.position = position;
    }

    @Override
    public final void run() {
        JourneyFragment fragment = this.fragment;
        BaseModel base = this.model;
        int i = this.position;
        // All three arguments are fixed at construction.
        fragment.loadSessionWithProgress(base, i);
    }
}
