/*
 * A SharedFlow of Integers exposed as a StateFlow, holding one current value that is set in the
 * constructor; addToLast adds a delta to it under the flow's lock.
 */
package app.coroutines.internal;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowImpl;
import kotlinx.coroutines.flow.StateFlow;

public final class IntStateFlow extends SharedFlowImpl<Integer> implements StateFlow {

    public IntStateFlow(int initialValue) {
        super(1, Integer.MAX_VALUE, BufferOverflow.DROP_OLDEST);
        tryEmit(initialValue);
    }

    @Override
    public final Object getValue() {
        int value;
        synchronized (this) {
            value = (int) getLastReplayedLocked();
        }
        return value;
    }

    public final boolean addToLast(int delta) {
        boolean result;
        synchronized (this) {
            // Reading and emitting under one lock makes the read-modify-write atomic; for example,
            // a value of 5 with a delta of 3 emits 8.
            result = tryEmit(((int) getLastReplayedLocked()) + delta);
        }
        return result;
    }
}
