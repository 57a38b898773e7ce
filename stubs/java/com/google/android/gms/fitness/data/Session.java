/*
 * Stand-in for play-services-fitness (Google Fit), which no registry serves. Written from the
 * app's calls only: a plain in-memory store of the device's fitness data that returns the data
 * points and sessions put into it.
 */
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

/** A stretch of time with one activity, such as "sleep" or "running". */
public final class Session {

    private String identifier;
    private String name;
    private String activity;
    private long startMillis;
    private long endMillis;

    private Session() {
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }

    public String getActivity() {
        return activity;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    /** The end, or 0 while the session is still going on. */
    public long getEndTime(TimeUnit unit) {
        return unit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    public boolean isOngoing() {
        return endMillis == 0;
    }

    public static final class Builder {
        private final Session session = new Session();

        public Builder setIdentifier(String identifier) {
            session.identifier = identifier;
            return this;
        }

        public Builder setName(String name) {
            session.name = name;
            return this;
        }

        public Builder setActivity(String activity) {
            session.activity = activity;
            return this;
        }

        public Builder setStartTime(long time, TimeUnit unit) {
            session.startMillis = unit.toMillis(time);
            return this;
        }

        public Builder setEndTime(long time, TimeUnit unit) {
            session.endMillis = unit.toMillis(time);
            return this;
        }

        public Session build() {
            if (session.identifier == null) session.identifier = java.util.UUID.randomUUID().toString();
            return session;
        }
    }
}
