/*
 * Job completion node that resumes a waiting continuation with Unit when the job finishes. The
 * Function1 bridge forwards to the typed invoke, which ignores the cause, so a failed job and a
 * successful one both resume normally.
 */
package app.coroutines.nodes;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.JobNode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ResumeUnitNode extends JobNode {

	@NotNull
	public final Continuation<Unit> continuation;

	public ResumeUnitNode(@NotNull Continuation<? super Unit> continuation) {
		this.continuation = (Continuation<Unit>) continuation;
	}

	// Bridges Function1.invoke to the typed handler.
	@Override
	public final Object invoke(Object o) {
		invoke((Throwable) o);
		return Unit.INSTANCE;
	}

	@Override
	public void invoke(@Nullable Throwable cause) {
		Continuation continuation = this.continuation;
		Unit value = Unit.INSTANCE;
		Result.Companion companion = Result.Companion;
		// constructor_impl wraps Unit as a successful Result, the form that resumeWith expects.
		continuation.resumeWith(Result.constructor_impl(value));
	}
}
