/*
 * Runnable that, when run, resumes a Unit continuation through resumeUndispatched with the stored
 * dispatcher, so the continuation resumes in the thread that runs this task.
 */
package app.coroutines.nodes;

import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;

import org.jetbrains.annotations.NotNull;

public final class ResumeUndispatchedTask implements Runnable {

	@NotNull
	public final CoroutineDispatcher dispatcher;

	@NotNull
	public final CancellableContinuation<Unit> continuation;

	public ResumeUndispatchedTask(@NotNull CoroutineDispatcher dispatcher, @NotNull CancellableContinuation<? super Unit> continuation) {
		this.dispatcher = dispatcher;
		// An unchecked cast narrows the wildcard type so that Unit.INSTANCE can be passed on
		// resume.
		this.continuation = (CancellableContinuation<Unit>) continuation;
	}

	@Override
	public void run() {
		this.continuation.resumeUndispatched(this.dispatcher, Unit.INSTANCE);
	}
}
