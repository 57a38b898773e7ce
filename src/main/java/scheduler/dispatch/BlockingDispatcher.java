/*
 * A coroutine dispatcher that hands every task to the shared default scheduler tagged with the
 * blocking task context, so the scheduler treats each task as one that may block.
 */
package scheduler.dispatch;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.InternalCoroutinesApi;
import kotlinx.coroutines.scheduling.DefaultScheduler;
import kotlinx.coroutines.scheduling.TasksKt;

import org.jetbrains.annotations.NotNull;

public final class BlockingDispatcher extends CoroutineDispatcher {
	@NotNull
	public static final BlockingDispatcher instance = new BlockingDispatcher();

	@Override
	public final void dispatch(@NotNull CoroutineContext coroutineContext, @NotNull Runnable runnable) {
		DefaultScheduler.INSTANCE.dispatchWithContext$kotlinx_coroutines_core(runnable, TasksKt.BlockingContext, false);
	}

	@Override
	@InternalCoroutinesApi
	public final void dispatchYield(@NotNull CoroutineContext coroutineContext, @NotNull Runnable runnable) {
		// Same as dispatch except that the tail-dispatch flag is true, which is the path the
		// scheduler takes for yields.
		DefaultScheduler.INSTANCE.dispatchWithContext$kotlinx_coroutines_core(runnable, TasksKt.BlockingContext, true);
	}
}
