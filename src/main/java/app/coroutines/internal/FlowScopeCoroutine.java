/*
 * A scope coroutine for flow operators that keeps running when a child is cancelled with
 * ChildCancelledException, and cancels itself for any other child cause.
 */
package app.coroutines.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.flow.internal.ChildCancelledException;
import kotlinx.coroutines.internal.ScopeCoroutine;

import org.jetbrains.annotations.NotNull;

public final class FlowScopeCoroutine<T> extends ScopeCoroutine<T> {

    public FlowScopeCoroutine(@NotNull CoroutineContext context, @NotNull Continuation<? super T> continuation) {
        super(context, continuation);
    }

    @Override
    public final boolean childCancelled(@NotNull Throwable cause) {
        // Returning true reports the child's cancellation as handled without cancelling this
        // scope.
        if (cause instanceof ChildCancelledException) return true;
        return cancelImpl$kotlinx_coroutines_core(cause);
    }
}
