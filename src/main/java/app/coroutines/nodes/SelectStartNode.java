/*
 * Job completion node for a select clause that fires when a job finishes. If trySelect claims the
 * select, the node starts the block as a cancellable coroutine whose completion is the select's
 * completion, so the block's result becomes the select's result.
 */
package app.coroutines.nodes;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.JobNode;
import kotlinx.coroutines.intrinsics.CancellableKt;
import kotlinx.coroutines.selects.SelectInstance;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SelectStartNode<R> extends JobNode {

	@NotNull
	public final SelectInstance<R> selectInstance;

	@NotNull
	public final Function1<Continuation<? super R>, Object> block;

	public SelectStartNode(@NotNull SelectInstance<? super R> selectInstance, @NotNull Function1<? super Continuation<? super R>, ? extends Object> block) {
		this.selectInstance = (SelectInstance<R>) selectInstance;
		this.block = (Function1<Continuation<? super R>, Object>) block;
	}

	// Bridges Function1.invoke to the typed handler.
	@Override
	public final Object invoke(Object o) {
		invoke((Throwable) o);
		return Unit.INSTANCE;
	}

	@Override
	public void invoke(@Nullable Throwable cause) {
		if (this.selectInstance.trySelect()) {
			// The job's cause is not passed on; the block receives only the select's completion
			// continuation.
			CancellableKt.startCoroutineCancellable(this.block, this.selectInstance.getCompletion());
		}
	}
}
