/*
 * Stand-in for play-services-fitness (Google Fit), which no registry serves. Written from the
 * app's calls only: a plain in-memory store of the device's fitness data that returns the data
 * points and sessions put into it.
 */
package com.google.android.gms.fitness.data;

/** The value of one field of a data point. */
public final class Value {

    private final int format;
    private boolean set;
    private int intValue;
    private float floatValue;

    Value(int format) {
        this.format = format;
    }

    public int getFormat() {
        return format;
    }

    public boolean isSet() {
        return set;
    }

    public int asInt() {
        if (format != Field.FORMAT_INT32) throw new IllegalStateException("Value is not in int format");
        return intValue;
    }

    public float asFloat() {
        if (format != Field.FORMAT_FLOAT) throw new IllegalStateException("Value is not in float format");
        return floatValue;
    }

    public void setInt(int value) {
        if (format != Field.FORMAT_INT32) throw new IllegalStateException("Value is not in int format");
        intValue = value;
        set = true;
    }

    public void setFloat(float value) {
        if (format != Field.FORMAT_FLOAT) throw new IllegalStateException("Value is not in float format");
        floatValue = value;
        set = true;
    }
}
