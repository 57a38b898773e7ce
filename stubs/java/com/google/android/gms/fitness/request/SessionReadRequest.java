/*
 * Stand-in for play-services-fitness (Google Fit), which no registry serves. Written from the
 * app's calls only: a plain in-memory store of the device's fitness data that returns the data
 * points and sessions put into it.
 */
package com.google.android.gms.fitness.request;

import java.util.concurrent.TimeUnit;

/** The time range of a session read. */
public final class SessionReadRequest {

    private final long startMillis;
    private final long endMillis;

    private SessionReadRequest(long startMillis, long endMillis) {
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    public static final class Builder {
        private long startMillis;
        private long endMillis;

        public Builder setTimeInterval(long start, long end, TimeUnit unit) {
            startMillis = unit.toMillis(start);
            endMillis = unit.toMillis(end);
            return this;
        }

        public SessionReadRequest build() {
            if (endMillis <= startMillis) throw new IllegalStateException("Invalid time range");
            return new SessionReadRequest(startMillis, endMillis);
        }
    }
}
