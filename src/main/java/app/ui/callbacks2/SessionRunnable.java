package app.ui.callbacks2;

import app.journey.JourneyFragment;

import base.wysa.model.BaseModel;

/**
 * Deferred call to loadSessionWithProgress for one model and its list position. It holds the
 * fragment until it runs.
 */
public final class SessionRunnable implements Runnable {
    public final JourneyFragment presenter;
    public final BaseModel model;
    public final int position;

    public SessionRunnable(JourneyFragment journeyFragment, BaseModel baseModel, int i) {
        this.presenter = journeyFragment;
        this.model = baseModel;
        this.position = i;
    }

    @Override
    public final void run() {
        JourneyFragment fragment = this.presenter;
        BaseModel base = this.model;
        int i = this.position;
        int i2 = JourneyFragment.index;
        fragment.loadSessionWithProgress(base, i);
    }
}
