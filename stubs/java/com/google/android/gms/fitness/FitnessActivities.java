/*
 * Stand-in for play-services-fitness (Google Fit), which no registry serves. Written from the
 * app's calls only: the activity names that sessions carry for sleep.
 */
package com.google.android.gms.fitness;

/** Activity names of sessions. */
public final class FitnessActivities {
    public static final String SLEEP_LIGHT = "sleep.light";
    public static final String SLEEP_DEEP = "sleep.deep";
    public static final String SLEEP_REM = "sleep.rem";
    public static final String SLEEP_AWAKE = "sleep.awake";

    private FitnessActivities() {
    }
}
