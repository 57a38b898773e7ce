/*
 * A shared no-op continuation: it drops any result passed to resumeWith, and its context is always
 * the empty coroutine context.
 */
package app.coroutines.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.jetbrains.annotations.NotNull;

public final class EmptyContinuation implements Continuation<Object> {
    @NotNull
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();
    @NotNull
    public static final EmptyCoroutineContext EMPTY_CONTEXT = EmptyCoroutineContext.INSTANCE;

    /**
     * Both success and failure results are ignored, so resuming through INSTANCE has no effect.
     */
    @Override
    public final void resumeWith(@NotNull Object result) {
    }

    @Override
    @NotNull
    public final CoroutineContext getContext() {
        return EMPTY_CONTEXT;
    }
}
