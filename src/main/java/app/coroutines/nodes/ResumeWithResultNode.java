/*
 * Job completion node that hands a finished job's outcome to a waiting continuation. When invoked,
 * it reads the job's state instead of the cause argument. It resumes with a failure if that state
 * is CompletedExceptionally, and with the unboxed value otherwise. The Function1 bridge casts its
 * argument and forwards it to the typed invoke.
 */
package app.coroutines.nodes;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.JobNode;
import kotlinx.coroutines.JobSupportKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ResumeWithResultNode<T> extends JobNode {

	@NotNull
	public final CancellableContinuationImpl<T> continuation;

	public ResumeWithResultNode(@NotNull CancellableContinuationImpl<? super T> continuation) {
		this.continuation = (CancellableContinuationImpl<T>) continuation;
	}

	// Bridges Function1.invoke to the typed handler.
	@Override
	public final Object invoke(Object o) {
		invoke((Throwable) o);
		return Unit.INSTANCE;
	}

	@Override
	public void invoke(@Nullable Throwable cause) {
		// The job's state decides success or failure, so a null or non-null cause changes nothing
		// here.
		final Object state = getJob().getState$kotlinx_coroutines_core();
		if (state instanceof CompletedExceptionally) {
			Continuation continuation = this.continuation;
			Throwable ex = ((CompletedExceptionally) state).cause;
			Result.Companion companion = Result.Companion;
			// createFailure wraps the stored cause, so resumeWith rethrows it at the suspension
			// point.
			continuation.resumeWith(Result.constructor_impl(ResultKt.createFailure(ex)));
		} else {
			Continuation continuation = this.continuation;
			// unboxState strips any internal box around the completed value before it is resumed
			// as a success.
			Object result = JobSupportKt.unboxState(state);
			Result.Companion companion = Result.Companion;
			continuation.resumeWith(Result.constructor_impl(result));
		}
	}
}
